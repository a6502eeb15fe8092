/*
 * The app's key-value settings: one SharedPreferences file (named by setPrefsName, the package
 * name) that BaseApplication opens once; objects (the logged-in User, a Customer) are kept as
 * Gson JSON.
 */
package app.receipt;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore {

    private static SharedPreferences prefs;
    private static final Gson gson = new Gson();

    private final Context context;
    private String prefsName;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public PreferenceStore setPrefsName(String prefsName) {
        this.prefsName = prefsName;
        return this;
    }

    /** Makes this file the one every static call reads and writes. */
    public void apply() {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Coordinates are kept as the raw long bits of their double value. */
    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** false when the key is absent. */
    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The object stored under the key, or null. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void putObject(String key, Object value) {
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
