/*
 * Shared fixtures for the receipt tests. openStores readies the store and the app's preference
 * file with a stored user. order builds one order from JSON in the server's shape through Gson.
 */
package app.receipt;

import android.app.Application;

import com.bellevan.app.models.Order;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

/** Orders as the server sends them, and the app's store and settings opened as at start. */
final class ReceiptTestData {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private ReceiptTestData() {
    }

    static void openStores() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialises the store before any test reads orders or settings.
        Realm.init(app);
        // Sets the preference file name to the package name before the static putString below
        // writes to it.
        new PreferenceStore(app).setPrefsName(app.getPackageName()).apply();
        // The stored user supplies the driver name that receipts print as "Driver : Sam Driver".
        PreferenceStore.putString("user_pref", "{\"name\":\"Sam Driver\",\"salesmanName\":\"Lee Seller\"}");
    }

    /** Two items, one invoice, category 1 (cash); categoryId 5 makes a coupon-book customer. */
    static Order order(int categoryId, String couponBooks) {
        // Item totals are given, not computed: 2 x 2.5 with tax is 5.25 and 3 x 1.0 with tax is
        // 3.15. These make 8.0 before tax, 0.4 tax and 8.4 after. The company address is the
        // string "null", which receipts must not print. couponBooks is spliced in raw, so it must
        // be a JSON array.
        String json = "{\"id\":4711,\"tracking_no\":\"TRK-1\","
                + "\"customer\":{\"name\":\"Acme Foods\",\"contact_person_contact\":\"\",\"contact_person_landline\":\"04 555\","
                + "\"address\":\"Street 1\",\"vat_id\":\"VAT-9\",\"category\":{\"id\":" + categoryId + "}},"
                + "\"transactions\":[{\"invoice_id\":\"INV-77\"}],\"deliver_on\":{\"timestamp\":1700000000},"
                + "\"order_items\":[{\"item\":{\"id\":1,\"name\":\"Water 5 Gallon Bottle\"},\"unit_price\":2.5,\"quantity\":2,\"after_tax\":5.25},"
                + "{\"item\":{\"id\":2,\"name\":\"Cup\"},\"unit_price\":1.0,\"quantity\":3,\"after_tax\":3.15}],"
                + "\"books\":" + couponBooks + ",\"total_after_discount\":8.0,\"total_tax\":0.4,\"after_tax\":8.4,"
                + "\"received_payment\":8.4,\"order_coupon_payment_without_tax\":20.0,\"order_coupon_payment_tax_amount\":1.0,"
                + "\"order_coupon_payment_with_tax\":21.0,"
                + "\"order_company\":[{\"fullName\":\"Blue Water LLC\",\"landLine1\":\"04 123 456\",\"address\":\"null\","
                + "\"email\":\"\",\"trnId\":\"TRN-5\",\"currency\":{\"currencyCode\":\"AED\"}}]}";
        return new Gson().fromJson(json, Order.class);
    }
}
