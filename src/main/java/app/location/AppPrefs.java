/*
 * Keeps app state in one private SharedPreferences file, either as plain values or as JSON text
 * that Gson produces for lists and model objects. Most save methods have a getter that reads the
 * same key. The clear methods remove JSON keys, so their getters then see an empty string and
 * return null. Methods without a Context parameter use the context given to the constructor; the
 * others use the one passed in, and both reach the same file. Writes made through commit block the
 * calling thread, while those made through apply return at once and reach disk later.
 */
package app.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Shifts;
import com.bellevan.app.models.dto.LoadoutDTO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPrefs extends PrefsBase {

    /**
     * Used by every method that takes no Context. saveOrderCustomers alone falls back to the
     * application context when this is null; the rest pass it to PrefsBase as it is.
     */
    private final Context appContext;

    public AppPrefs(Context context) {
        this.appContext = context;
    }
    /**
     * Gson writes the whole Shifts object as JSON, which getCurrentShift reads back. Passing null
     * stores the text null, which reads back as null.
     */
    public void saveCurrentShift(Shifts shift) {
        Gson gson = new Gson();

        String json = gson.toJson(shift);
        putString(appContext, "com.bellevan", "current_shift", json);

    }
    /**
     * Removing a key makes the matching getter read an empty string, which Gson turns into null;
     * the same holds for the other clear methods.
     */
    public void clearLoadOut() {
        remove(appContext, "com.bellevan", "loadOut");
    }
    public void clearArriveOrders() {
        remove(appContext, "com.bellevan", "alarm_arrive_orders");
    }
    public void clearAcceptedOrders() {
        remove(appContext, "com.bellevan", "alarm_accepted_orders");
    }
    public void clearBrand() {
        remove(appContext, "com.bellevan", "brand");
    }
    public void clearCategories() {
        remove(appContext, "com.bellevan", "categories");
    }
    /**
     * Written with commit, so the call blocks until the value is stored. isJpSettings reads it
     * back and defaults to true.
     */
    public void saveJpSettings(Context context, boolean jpSettings) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("jp_settings", jpSettings);
        editor.commit();
    }
    public void saveDriverStatus(Context context, boolean driver_status) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);

        // Check if the preferences are null
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("driver_status", driver_status);
        editor.commit();
    }
    public void saveLoadOut(LoadoutDTO loadOut) {
        Gson gson = new Gson();

        String json = gson.toJson(loadOut);
        putString(appContext, "com.bellevan", "loadOut", json);
    }
    /**
     * Arrive and accepted orders are separate lists under their own keys. Saving one replaces that
     * whole list instead of appending to it.
     */
    public void saveArriveOrders(List<Order> orders) {
        Gson gson = new Gson();

        String json = gson.toJson(orders);
        putString(appContext, "com.bellevan", "alarm_arrive_orders", json);
    }
    public void saveAcceptedOrders(List<Order> orders) {
        Gson gson = new Gson();

        String json = gson.toJson(orders);
        putString(appContext, "com.bellevan", "alarm_accepted_orders", json);
    }
    public void saveBrands(List<Brand> brands) {
        Gson gson = new Gson();

        String json = gson.toJson(brands);
        putString(appContext, "com.bellevan", "brand", json);
    }
    public void saveCategories(List<Category> categories) {
        Gson gson = new Gson();

        String json = gson.toJson(categories);
        putString(appContext, "com.bellevan", "categories", json);
    }
    public void savePreLoadOut(Loadout preLoadOut) {
        Gson gson = new Gson();

        String json = gson.toJson(preLoadOut);
        putString(appContext, "com.bellevan", "preloadOut", json);
    }
    /**
     * Falls back to the application context if the instance was built without one.
     */
    public void saveOrderCustomers(List<Customer> customer) {
        Gson gson = new Gson();

        String json = gson.toJson(customer);

        if (appContext == null) {
            putString(BaseApplication.getInstance().getApplicationContext(), "com.bellevan", "order_customer", json);
        } else {
            putString(appContext, "com.bellevan", "order_customer", json != null ? json : "");
        }
    }
    /**
     * Uses the passed context rather than the stored one, as getDriverCompany does when reading.
     */
    public void saveDriverCompany(Context context, Company driverCompany) {
        Gson gson = new Gson();

        String json = gson.toJson(driverCompany);
        putString(context, "com.bellevan", "driver_company", json);
    }
    /**
     * getStringPref with the key company_type reads this back and returns "0" if it was never
     * saved.
     */
    public void saveCompanyType(Context context, String type) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("company_type", type);
        editor.commit();
    }
    /**
     * Saved with apply, which returns at once and writes later; getTargetLanguage reads it back.
     */
    public void saveTargetLanguage(Context context, int lang) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("target_language", lang);
        editor.apply();
    }
    public void saveHelpStatus(Context context, boolean help_status) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("help_status", help_status);
        editor.apply();
    }
    public void saveAppLanguage(Context context, String lang) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_language", lang);
        editor.apply();
    }
    public void saveDriverSecurity(Context context, String security) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("driver_security", security);
        editor.apply();
    }
    /**
     * SharedPreferences has no double type, so each coordinate is stored as its raw 64-bit pattern
     * in a long, and getLatitude and getLongitude convert it back without loss. For example, 1.0
     * is stored as 0x3FF0000000000000. A null context makes the call do nothing.
     */
    public void saveLocation(Context context, double latitude, double longitude) {
        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("lat");
        editor.remove("lon");
        editor.putLong("lat", Double.doubleToRawLongBits(latitude));
        editor.putLong("lon", Double.doubleToRawLongBits(longitude));
        editor.commit();
    }
    /**
     * All three values go into one editor and one apply, so they become visible together.
     * getStringPref reads each one by key and defaults to "0".
     */
    public void saveCodLimits(Context context, String soft_limit,
                              String hard_limit,
                              String balance) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cod_soft_limit", soft_limit);
        editor.putString("cod_hard_limit", hard_limit);
        editor.putString("cod_balance", balance);
        editor.apply();
    }
    /**
     * Stored under logout_status, the same key that isLoggedIn reads.
     */
    public void saveLoggedIn(Context context, boolean loggedIn) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("logout_status", loggedIn);
        editor.commit();
    }
    /**
     * The confirmed and temporary odometer values live under separate keys, so saving one leaves
     * the other untouched.
     */
    public void saveOdometerReading(Context context, String odometer_reading) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("odometer_reading", odometer_reading);
        editor.commit();
    }
    public void saveOdometerTempReading(Context context, String odometer_temp_reading) {
        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("odometer_temp_reading", odometer_temp_reading);
        editor.commit();
    }

    /**
     * If the key was never saved, getString yields "" and Gson returns null for it. Callers then
     * get null, not an empty list, because the ArrayList created first is always replaced.
     */
    public List<Brand> getBrands() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "brand");

        Type type = new TypeToken<List<Brand>>(){}.getType();

        List<Brand> list = new ArrayList<Brand>();
        list = gson.fromJson(json, type);

        return list;
    }
    /**
     * Follows the same pattern as getBrands: a key that was never saved or was cleared gives null,
     * not an empty list.
     */
    public List<Category> getCategories() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "categories");

        Type type = new TypeToken<List<Category>>(){}.getType();

        List<Category> list = new ArrayList<Category>();
        list = gson.fromJson(json, type);

        return list;
    }
    public List<Customer> getOrderCustomers() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "order_customer");
        Type type = new TypeToken<List<Customer>>(){}.getType();

        List<Customer> list = new ArrayList<Customer>();
        list = gson.fromJson(json, type);

        return list;
    }
    public List<Order> getArriveOrders() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "alarm_arrive_orders");
        Type type = new TypeToken<List<Order>>(){}.getType();

        List<Order> list = new ArrayList<Order>();
        list = gson.fromJson(json, type);

        return list;
    }
    public List<Order> getAcceptedOrders() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "alarm_accepted_orders");
        Type type = new TypeToken<List<Order>>(){}.getType();

        List<Order> list = new ArrayList<Order>();
        list = gson.fromJson(json, type);

        return list;
    }
    /**
     * Unlike getPreLoadOut, this does not catch errors, so Gson's parse exception for malformed
     * stored text reaches the caller.
     */
    public LoadoutDTO getLoadOut() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "loadOut");

        Type type = new TypeToken<LoadoutDTO>(){}.getType();

        LoadoutDTO loadOut = gson.fromJson(json, type);

        return loadOut;
    }
    /**
     * Any parse error is swallowed and null is returned, the same result as a missing key.
     */
    public Loadout getPreLoadOut() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "preloadOut");

        Type type = new TypeToken<Loadout>(){}.getType();
        Loadout loadOut = null;
        try {
            loadOut = gson.fromJson(json, type);
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }


        return loadOut;
    }
    public Shifts getCurrentShift() {
        Gson gson = new Gson();

        String json = getString(appContext, "com.bellevan", "current_shift");

        Type type = new TypeToken<Shifts>(){}.getType();

        Shifts current_Shift = gson.fromJson(json, type);

        return current_Shift;
    }
    /**
     * Reads with the given context. A null context fails with a NullPointerException inside the
     * PrefsBase lookup.
     */
    public Company getDriverCompany(Context context) {
        Gson gson = new Gson();

        String json = getString(context, "com.bellevan", "driver_company");

        Type type = new TypeToken<Company>(){}.getType();
        Company driverCompany = gson.fromJson(json, type);

        return driverCompany;
    }
    /**
     * A missing context or a missing key both give true, the opposite of the default used by the
     * other boolean getters. Only a null SharedPreferences from a real context gives false.
     */
    public boolean isJpSettings(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return false;
        }

        if (prefs == null) return true;
        return prefs.getBoolean("jp_settings", true);
    }
    /**
     * A null context or a key that was never saved reads as false.
     */
    public boolean isDriverStatus(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return false;
        }

        if (prefs == null) return false;
        return prefs.getBoolean("driver_status", false);
    }
    public boolean isHelpStatus(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return false;
        }

        if (prefs == null) return false;
        return prefs.getBoolean("help_status", false);
    }
    /**
     * An empty string means either that no language was saved or that no context was given.
     */
    public String getAppLanguage(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return "";
        }

        if (prefs == null) return "";
        return prefs.getString("app_language", "");
    }
    /**
     * Returns -1 when no language was saved, which is getInt's default.
     */
    public int getTargetLanguage(Context context) {
        return getInt(context, "com.bellevan", "target_language");
    }
    /**
     * Reads any string key in the same file. It returns "0" for a missing key or a null context,
     * so callers cannot tell a stored "0" from no value.
     */
    public String getStringPref(Context context, String key) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return "0";
        }

        if (prefs == null) return "0";
        return prefs.getString(key, "0");
    }
    public boolean isLoggedIn(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return false;
        }

        if (prefs == null) return false;
        return prefs.getBoolean("logout_status", false);
    }
    /**
     * A null context or a missing key gives "0".
     */
    public String getDriverSecurity(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return "";
        }

        if (prefs == null) return "0";
        return prefs.getString("driver_security", "0");
    }
    /**
     * Returns an empty string when the reading is unset or no context is given.
     */
    public String getOdometerReading(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return  "";
        }

        if (prefs == null) return "";
        return prefs.getString("odometer_reading", "");
    }
    public String getOdometerTempReading(Context context) {
        SharedPreferences prefs = null;
        if (context != null) {
            prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
            if (prefs == null) return "";
        }

        if (prefs == null) return "";
        return prefs.getString("odometer_temp_reading", "");
    }
    /**
     * With no saved value, getLong returns Integer.MIN_VALUE widened to 0xFFFFFFFF80000000. Those
     * bits have an all-ones exponent and a non-zero fraction, so the result is NaN, not 0.0.
     */
    public double getLatitude() {
        return Double.longBitsToDouble(getLong(appContext, "com.bellevan", "lat"));
    }
    /**
     * Uses the same raw-bits decoding and the same NaN default as getLatitude.
     */
    public double getLongitude() {
        return Double.longBitsToDouble(getLong(appContext, "com.bellevan", "lon"));
    }
    /**
     * After this, both coordinate getters return NaN because their keys are gone.
     */
    public void clearLocation (Context context) {
        if (context == null) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences("com.bellevan", Context.MODE_PRIVATE);
        if (prefs == null) return;

        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("lat");
        editor.remove("lon");
        editor.commit();

    }
}
