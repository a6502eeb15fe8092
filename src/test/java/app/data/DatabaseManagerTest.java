/*
 * Runs DatabaseManager against a real Realm under Robolectric and checks how it gives local ids
 * and merges server copies by id. It also checks replacing or clearing tables, stocking the van
 * from an accepted loadout, keeping offline requests in order, recording sync state and looking up
 * translated labels. Most models are built with Gson from JSON strings rather than through
 * setters.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellevan.app.models.Category;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LabelTranslations;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.SubmitRequestOffline;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.enums.SyncModuleType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {
    private final Gson gson = new Gson();
    private DatabaseManager db;

    @Before
    public void openStore() {
        // as BaseApplication does at start
        Realm.init(RuntimeEnvironment.getApplication());
        // Every case uses the same file name and schema version and expects to start with empty
        // tables; for example, the first saved order gets local id 1.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("test.realm").schemaVersion(1L).build());
        db = new DatabaseManager();
    }

    /**
     * Parses with the plain Gson above, which honours SerializedName keys and does not filter on
     * Expose, so every mapped field can be filled.
     */
    private <T> T json(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    @Test
    public void ordersGetLocalIdsAndServerCopiesReplaceTheStoredOne() {
        Order offline = new Order();
        offline.setSynced(false);
        offline.setCustomerId(7); // @Ignore: not stored
        // An order with no server id still gets local id 1; saveOrder returns the stored object,
        // so its id can be read at once.
        assertEquals(1, db.saveOrder(offline).getmId());

        Order fromServer = new Order();
        fromServer.setId(42);
        db.saveOrder(fromServer);
        Order again = new Order();
        again.setId(42);
        // A second order with server id 42 takes over the stored one's row and its local id 2.
        // That keeps the count below at 2 rather than 3.
        assertEquals(2, db.saveOrder(again).getmId());

        assertEquals(2, db.getOrders().size());
        // The newest-first list puts the server order ahead of the local order with id 1.
        assertEquals(42, db.getOrdersNewestFirst().get(0).getId());
        // Only the order saved with synced false counts as unsynced; the server orders were never
        // marked.
        List<Order> unsynced = db.getUnsyncedOrders(Sort.ASCENDING);
        assertEquals(1, unsynced.size());
        assertEquals(1, unsynced.get(0).getmId());
        // Reads back as 0 from the stored copy, not the 7 set on the object before saving.
        assertEquals(0, unsynced.get(0).getCustomerId());
        assertTrue(db.hasUnsyncedData());

        // removeOrder takes the server id. Afterwards the local unsynced order is still counted.
        db.removeOrder(42);
        assertNull(db.getOrderById(42));
        assertEquals(1, db.countUnsyncedOrders());
    }

    @Test
    public void saveWritesOverTheSameIdReplaceAndClearDropTheRest() {
        // Saving categories 1 and 2, then 2 again as Soda, writes over id 2 instead of adding a
        // third. Two remain, and the second is named Soda.
        db.saveCategories(Arrays.asList(json("{\"id\":1,\"name\":\"Water\"}", Category.class),
                json("{\"id\":2,\"name\":\"Juice\"}", Category.class)));
        db.saveCategories(Arrays.asList(json("{\"id\":2,\"name\":\"Soda\"}", Category.class)));
        List<Category> categories = db.getCategories();
        assertEquals(2, categories.size());
        assertEquals("Soda", categories.get(1).getName());

        // replaceCategories drops every category missing from the new list, leaving only id 3.
        db.replaceCategories(Arrays.asList(json("{\"id\":3,\"name\":\"Ice\"}", Category.class)));
        assertEquals(1, db.getCategories().size());
        assertEquals(3, db.getCategories().get(0).getId());

        // A local customer without a server id and server customer 9 are kept side by side. Saving
        // id 9 again updates its name in place, so the count stays 2.
        Customer local = new Customer();
        local.setSynced(false);
        db.saveCustomer(local);
        Customer server = json("{\"id\":9,\"name\":\"Ann\",\"customerDays\":\"1\"}", Customer.class);
        db.saveCustomers(Arrays.asList(server));
        db.saveCustomers(Arrays.asList(json("{\"id\":9,\"name\":\"Anne\",\"customerDays\":\"1\"}", Customer.class)));
        assertEquals(2, db.getCustomers().size());
        assertEquals("Anne", db.getCustomerById(9).getName());
        assertEquals(1, db.getUnsyncedCustomers().size());
        assertEquals(local.getmId(), db.getCustomerByLocalId(local.getmId()).getmId());

        db.clearCustomers();
        // countCustomers returns the count as a String, so zero reads back as "0".
        assertEquals("0", db.countCustomers());
    }

    @Test
    public void acceptedLoadoutStocksTheVanOnce() {
        // The product JSON says inStock 2, but stock reads 0 after resetStock, so the stock
        // asserted below counts only what loadouts add.
        db.saveProducts(Arrays.asList(json("{\"id\":5,\"name\":\"Bottle\",\"inStock\":2,"
                + "\"category\":{\"id\":1},\"brand\":{\"id\":4}}", Product.class)));
        // %d takes is_accepted: 0 for a pending loadout and 1 for an accepted one. The same id 11
        // is used each time.
        String loadout = "{\"id\":11,\"items\":[{\"quantity\":10,\"product\":{\"id\":5}}],"
                + "\"assets\":[{\"name\":\"Stand\",\"quantity\":3.0}],\"is_accepted\":%d}";
        db.resetStock();
        // A loadout not yet accepted adds no stock, sets no latest id or status, and lists no
        // products for category 1 and brand 4.
        db.saveLoadout(json(String.format(loadout, 0), Loadout.class));
        assertEquals(0, db.getProductStock(5));
        assertEquals(0, db.getLatestLoadoutId());
        assertEquals(0, db.getLoadoutStatus());
        assertTrue(db.getLoadoutProducts(1, 4).isEmpty());

        // Saving the accepted loadout twice still leaves stock at 10, not 20, and the accepted
        // count at one, so a repeat save of the same loadout does not restock.
        db.saveLoadout(json(String.format(loadout, 1), Loadout.class));
        db.saveLoadout(json(String.format(loadout, 1), Loadout.class));
        assertEquals(10, db.getProductStock(5));
        assertEquals(1, db.getLoadoutProducts(1, 4).size());
        assertEquals(11, db.getLatestLoadoutId());
        assertEquals(1, db.getAcceptedLoadoutCount());
        // Asset counts come from the loadout's quantity: 3.0 less the deducted 1 leaves 2.0. A
        // name the loadout never listed reads -1.0.
        assertEquals(3.0, db.getAvailableAssetCount("Stand"), 0);
        db.deductAssetStock("Stand", 1);
        assertEquals(2.0, db.getAvailableAssetCount("Stand"), 0);
        assertEquals(-1.0, db.getAvailableAssetCount("Cup Holder"), 0);
    }

    @Test
    public void offlineRequestsWaitInOrderUntilDeleted() {
        // Two leave requests saved in turn come back first then second. Deleting the head leaves
        // the second at the front.
        LeaveRequestDTO first = json("{\"reason\":\"first\"}", LeaveRequestDTO.class);
        LeaveRequestDTO second = json("{\"reason\":\"second\"}", LeaveRequestDTO.class);
        db.saveSubmitRequestOffline(new SubmitRequestOffline(first));
        db.saveSubmitRequestOffline(new SubmitRequestOffline(second));
        List<SubmitRequestOffline> pending = db.getUnsyncedSubmitRequests();
        assertEquals(2, pending.size());
        assertTrue(pending.get(0).getData().contains("first"));

        db.deleteSubmitRequestOffline(pending.get(0));
        assertEquals(1, db.countSubmitRequestsOffline());
        assertTrue(db.getUnsyncedSubmitRequests().get(0).getData().contains("second"));
    }

    @Test
    public void syncBookkeepingAndLabels() {
        // Saving the Orders module twice keeps one entry. Only a saved module has a last synced
        // date; Asset gives an empty string.
        new SyncedModule(SyncModuleType.Orders.toString()).save(db);
        new SyncedModule(SyncModuleType.Orders.toString()).save(db);
        assertEquals(1, db.getSyncedModules().size());
        assertFalse(db.getLastSyncedDate(SyncModuleType.Orders).isEmpty());
        assertEquals("", db.getLastSyncedDate(SyncModuleType.Asset));

        // Of three logs, two are for Orders, and the one saved later comes first. Clearing Orders
        // leaves the Asset log alone.
        new SyncLogger(SyncModuleType.Orders.toString(), true, 1, false, "old").save(db);
        new SyncLogger(SyncModuleType.Orders.toString(), false, 2, false, "new").save(db);
        new SyncLogger(SyncModuleType.Asset.toString(), true, 3, false, "asset").save(db);
        assertEquals("new", db.getLogsByModule(SyncModuleType.Orders).get(0).getSyncMessage());
        db.clearLogs(SyncModuleType.Orders);
        assertTrue(db.getLogsByModule(SyncModuleType.Orders).isEmpty());
        assertEquals(1, db.getLogsByModule(SyncModuleType.Asset).size());

        // Screen "5" holds the same label in languages 2 and 3. Asking for screen 5 in language 3
        // returns only the Jumla entry, and screen 6 returns none.
        List<LabelTranslations> screens = gson.fromJson("[{\"screen_name\":\"Day End\",\"screen_id\":\"5\",\"labels\":["
                + "{\"label\":\"Total\",\"translation\":{\"language_id\":2,\"translation_text\":\"Total\",\"hint\":\"h\"}},"
                + "{\"label\":\"Total\",\"translation\":{\"language_id\":3,\"translation_text\":\"Jumla\"}}]}]",
                new TypeToken<List<LabelTranslations>>() {}.getType());
        db.saveLabelTranslations(screens);
        List<LanguageLabels> labels = db.getLanguageLabels("5", 3);
        assertEquals(1, labels.size());
        assertEquals("Jumla", labels.get(0).getTranslation().getTranslation_text());
        assertTrue(db.getLanguageLabels("6", 3).isEmpty());
    }
}
