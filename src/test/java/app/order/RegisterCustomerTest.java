/*
 * Exercises the customer registration form from the dashboard against an in-process backend.
 * Helpers open the form and fill the required fields. They also feed the place picker's result
 * back as the home address and read what the server stored under its lock. Tests cover a full
 * create with a photo, an edit, and loading a customer whose work address has no coordinates. They
 * also cover an offline save held in the local store until the sync service runs, and validation
 * that refuses to send.
 */
package app.order;

import static app.order.CustomerFlows.dashboard;
import static app.order.CustomerFlows.shown;
import static com.bellevan.app.activities.Driving.tapTile;
import static com.bellevan.app.activities.Driving.freshServer;
import static com.bellevan.app.activities.Driving.online;
import static com.bellevan.app.activities.Driving.runUntil;
import static com.bellevan.app.activities.Driving.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.app.akplacepicker.PlacePickerActivity;
import com.bellevan.app.activities.Driving;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.fragments.CustomersFragment;
import com.bellevan.app.models.Customer;
import com.bellevan.app.services.SyncDataService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milenow.aurel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.data.DatabaseManager;
import app.receipt.NetworkState;
import backend.BackendServer;

/** Registering a customer (the place picker for the address, a photo) and editing one; offline the new customer waits for the sync. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCustomerTest {
    private MainActivity main;

    @Before
    public void setUp() {
        freshServer();
        // Every helper and test taps through this activity, so it is built anew before each test.
        main = dashboard();
    }

    /**
     * Opens the customer list tile, taps create, and returns the registration fragment once it is
     * the one shown.
     */
    private RegisterCustomerFragment openForm() {
        tapTile(main, "Customer");
        shown(main, CustomersFragment.class).getView().findViewById(R.id.ll_create_customer).performClick();
        return shown(main, RegisterCustomerFragment.class);
    }

    /** Fills what the form asks for; the home address comes from the place picker. */
    private void fill(View form, String name) throws Exception {
        type(form, R.id.rg_customer_name, name);
        type(form, R.id.rg_contact_person, "Mariam");
        type(form, R.id.rg_contact_mobile, "971509998877");
        type(form, R.id.rg_work_address, "Office 7, JLT");
        form.findViewById(R.id.cv_home_select).performClick();
        // Tapping the home-address card starts the place picker for a result; the test takes that
        // intent so it can run the picker itself.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // These coordinates later appear in the form's address field as "25.2048, 55.2708" and are
        // sent to the server as the latitude.
        pick.putExtra(PlacePickerActivity.EXTRA_LATITUDE, 25.2048).putExtra(PlacePickerActivity.EXTRA_LONGITUDE, 55.2708);
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        pickerSelect(picker);
        // The picker's own result intent is handed back to the activity as if the system had
        // delivered it, which fills the form's home address.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // With the home-address box ticked, the server later holds the default address as "h".
        form.findViewById(R.id.cb_home_address).performClick();
        ((CheckBox) form.findViewById(R.id.rg_monday)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.rg_morning)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rbCash)).setChecked(true);
    }

    /**
     * Taps the second child of the picker's root layout, which the test uses as the picker's
     * confirm control; this depends on the picker's view order.
     */
    private static void pickerSelect(PlacePickerActivity picker) {
        LinearLayout root = (LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
    }

    private JsonObject serverCustomer(String name) {
        // Reading and the server's appends take this same lock, so the loop never sees the list
        // change under it.
        synchronized (BackendServer.state()) { // the server adds to its lists under this lock
            for (JsonElement e : BackendServer.state().list("customers")) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject();
            }
        }
        // Null means no customer with that exact name exists yet; callers poll on it.
        return null;
    }

    @Test
    public void aNewCustomerWithTheAddressFromThePickerAndAPhotoReachesTheServer() throws Exception {
        View form = openForm().getView();
        fill(form, "Harbour Cafe");
        // The address field holds the picked latitude and longitude joined by a comma and a space.
        assertEquals(25.2048 + ", " + 55.2708, ((EditText) form.findViewById(R.id.rg_customer_address)).getText().toString());

        form.findViewById(R.id.selectImage).performClick();
        // The photo button must ask for content through ACTION_GET_CONTENT; the test answers it
        // with a file it writes itself.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(main.getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One returned photo adds exactly one view to the images container.
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.imagesContainer)).getChildCount());

        form.findViewById(R.id.cvSave).performClick();
        // The save uploads asynchronously, and the customer can be seen on the server before its
        // attachments are. The wait therefore covers the name, the attachment list and its size of
        // one.
        assertTrue(runUntil(() -> serverCustomer("Harbour Cafe") != null
                && serverCustomer("Harbour Cafe").getAsJsonArray("attachment_urls") != null
                && serverCustomer("Harbour Cafe").getAsJsonArray("attachment_urls").size() == 1));
        JsonObject sent = serverCustomer("Harbour Cafe");
        assertEquals("25.2048", sent.get("latitude").getAsString());
        // With only Monday ticked, the days go out as "1,".
        assertEquals("1,", sent.get("customer_days").getAsString());
        assertEquals("h", sent.get("default_address").getAsString());
        // created and synced today
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
        assertEquals(today + " " + today, sent.get("mCreated_at").getAsString() + " " + sent.get("mSynced_at").getAsString());
        // The id the server gave must also exist in the local store, showing the saved customer
        // was written back locally.
        assertNotNull(new DatabaseManager().getCustomerById(sent.get("id").getAsLong()));
    }

    @Test
    public void editingACustomerSavesTheChange() {
        tapTile(main, "Customer");
        // Opens the first customer in the list and remembers its name, which is used to find it on
        // the server after the edit.
        Driving.row(shown(main, CustomersFragment.class).getView().findViewById(R.id.customers_list), 0).performClick();
        CustomerDetailFragment detail = shown(main, CustomerDetailFragment.class);
        String name = CustomerFlows.text(detail.getView(), R.id.customer_name);
        detail.getView().findViewById(R.id.ll_update_profile).performClick();
        View form = shown(main, RegisterCustomerFragment.class).getView();
        // The edit form opens prefilled with the stored name.
        assertEquals(name, ((EditText) form.findViewById(R.id.rg_customer_name)).getText().toString());
        type(form, R.id.rg_contact_person, "New Contact");
        type(form, R.id.rg_work_address, "Office 7, JLT");
        form.findViewById(R.id.cb_work_address).performClick();
        form.findViewById(R.id.cvSave).performClick();
        // The server is polled until the changed contact person arrives under the customer's
        // unchanged name.
        assertTrue(runUntil(() -> "New Contact".equals(serverCustomer(name).get("contact_person_name").getAsString())));
    }

    @Test
    public void aCustomerWithAWorkAddressButNoWorkPinOpensForEditing() {
        // Every stored customer gets a work address without a work latitude, so whichever row is
        // first has this shape.
        DatabaseManager store = new DatabaseManager();
        for (Customer customer : store.getCustomers()) {
            customer.setWork_address("Office 7, JLT");
            customer.setWork_latitude(null);
            store.saveCustomer(customer);
        }
        tapTile(main, "Customer");
        Driving.row(shown(main, CustomersFragment.class).getView().findViewById(R.id.customers_list), 0).performClick();
        shown(main, CustomerDetailFragment.class).getView().findViewById(R.id.ll_update_profile).performClick();
        View form = shown(main, RegisterCustomerFragment.class).getView();
        // The form must still open and show the typed work address even though it has no map pin.
        assertEquals("Office 7, JLT", ((EditText) form.findViewById(R.id.rg_work_address)).getText().toString());
    }

    @Test
    public void offlineANewCustomerIsKeptAndSyncedOnceOnline() throws Exception {
        View form = openForm().getView();
        fill(form, "Night Bakery");
        // The network goes down before the save, so nothing can reach the server.
        online(false);
        form.findViewById(R.id.cvSave).performClick();
        // Running queued main-thread work lets the save finish writing locally.
        shadowOf(Looper.getMainLooper()).idle();
        DatabaseManager store = new DatabaseManager();
        // Exactly one customer is marked unsynced locally, and the server has none by that name.
        assertEquals(1, store.getUnsyncedCustomers().size());
        assertNull(serverCustomer("Night Bakery"));

        online(true);
        // The looper then runs for 100 ms, so the service start triggered by this check is queued
        // before it is read.
        NetworkState.getInstance().checkConnection(); // the app hears the network is back and starts the sync
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The started-service intent is only recorded by Robolectric, so the test takes it and
        // runs the sync itself.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncDataService.class.getName(), sync.getComponent().getClassName());
        Driving.runSync(sync);
        assertTrue(runUntil(() -> serverCustomer("Night Bakery") != null));
        // Once uploaded, the local customer is no longer counted as unsynced.
        assertTrue(runUntil(() -> store.getUnsyncedCustomers().isEmpty()));
    }

    @Test
    public void theFormAsksForWhatIsMissingAndSendsNothing() {
        View form = openForm().getView();
        // This is the server's customer count before any save, used at the end to show nothing was
        // added.
        int before = BackendServer.state().list("customers").size();
        form.findViewById(R.id.cvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the empty form sets an error on each of the four required fields.
        assertNotNull(((EditText) form.findViewById(R.id.rg_customer_name)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.rg_customer_address)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.rg_contact_mobile)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.rg_contact_person)).getError());
        // an address typed without a pin on the map is refused too
        type(form, R.id.rg_customer_name, "No Pin");
        type(form, R.id.rg_contact_person, "X");
        type(form, R.id.rg_contact_mobile, "9715");
        // Typing the address instead of picking it leaves the form without coordinates.
        type(form, R.id.rg_customer_address, "Somewhere");
        type(form, R.id.rg_work_address, "Elsewhere");
        form.findViewById(R.id.cb_home_address).performClick();
        ((CheckBox) form.findViewById(R.id.rg_monday)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.rg_morning)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rbCash)).setChecked(true);
        form.findViewById(R.id.cvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With every other field valid, the save stops on the missing pin. It shows this toast,
        // adds nothing to the server and keeps the activity open.
        assertEquals("Please press Location pin in address.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.state().list("customers").size());
        assertFalse(main.isFinishing());
    }
}
