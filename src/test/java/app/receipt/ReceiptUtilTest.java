/*
 * Builds receipts from the shared order fixture and checks them line by line. Receipt text is
 * split on newlines so padded columns can be matched exactly. The tests cover a cash tax invoice,
 * a coupon-book customer paying by card and a delivery note. They also cover an order with no
 * customer category and the size of rendered bitmaps.
 */
package app.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.bellevan.app.models.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.receipt2.ReceiptRenderer;

/** The receipt rules: totals and taxes, coupon books, payment lines, column layout, the error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiptUtilTest {

    @Before
    public void setUp() {
        ReceiptTestData.openStores();
    }

    @Test
    public void taxInvoiceHasHeaderTotalsWithVatAndOneLinePerItem() {
        // Payment flag 0 with no reference gives the cash line "Cash Payment ".
        String receipt = ReceiptUtil.buildOrderReceipt(ReceiptTestData.order(1, "[]"), 0, "");
        List<String> lines = Arrays.asList(receipt.split("\n"));

        assertTrue(lines.contains("Blue Water LLC"));
        assertTrue(lines.contains("TRN # TRN-5"));
        assertFalse(receipt.contains("Address : null"));
        assertTrue(receipt.contains("Driver : Sam Driver"));
        assertTrue(receipt.contains("TAX INVOICE"));
        // The customer's mobile is empty, so the contact line shows the landline, padded to a
        // fixed width.
        assertTrue(lines.contains("Contact#: 04 555" + spaces(13)));
        // Names are cut to 12 characters ("Water 5 Gall"), and price, quantity and after-tax total
        // fill fixed columns.
        assertTrue(lines.contains("Water 5 Gall 2.5    2      5.25"));
        assertTrue(lines.contains("Cup          1.0    3      3.15"));
        // The sub total is total_after_discount, 8.0, printed with two decimals and the company
        // currency AED.
        assertTrue(lines.contains("Sub Total: " + spaces(8) + "8.00AED"));
        assertTrue(lines.contains("Total VAT: " + spaces(12) + "0.4"));
        assertTrue(lines.contains("Billed Amount: " + spaces(5) + "8.4AED"));
        assertTrue(lines.contains("Cash Payment "));
    }

    @Test
    public void couponCustomerGetsCashCardReceiptWithoutVatAndBooksAddToTheBill() {
        // Uses category 5 with one book priced 25.0, card payment flag 1 and reference REF-9.
        String receipt = ReceiptUtil.buildOrderReceipt(
                ReceiptTestData.order(5, "[{\"publicId\":100,\"priceAfterTax\":25.0}]"), 1, "REF-9");

        assertTrue(receipt.contains("Cash/ Card Receipt"));
        assertFalse(receipt.contains("Total VAT"));
        assertTrue(receipt.contains("100" + spaces(11) + "1" + spaces(9) + "25.0"));
        // The sub total now comes from the coupon payment without tax, 20.0. The billed amount is
        // 8.4 plus the book's 25.0, which is 33.4.
        assertTrue(receipt.contains("Sub Total: " + spaces(7) + "20.00AED"));
        assertTrue(receipt.contains("Billed Amount: " + spaces(4) + "33.4AED"));
        assertTrue(receipt.contains("Card Successful - REF-9"));
    }

    @Test
    public void deliveryNoteListsQuantitiesWithoutPrices() {
        // The delivery note keeps the full item name and quantity but leaves out prices.
        String note = ReceiptUtil.buildDeliveryNote(ReceiptTestData.order(1, "[]"), 0, "");

        assertTrue(note.contains("DELIVERY NOTE"));
        assertTrue(note.contains("DN Id: INV-77"));
        assertTrue(note.contains("Water 5 Gallon Bottle   2     \n"));
        assertFalse(note.contains("5.25"));
        assertFalse(note.contains("Billed Amount"));
    }

    @Test
    public void anOrderWithoutCustomerCategoryPrintsTheErrorText() {
        Order order = ReceiptTestData.order(1, "[]");
        // Without a category, both text builders return fixed error text and the bitmap builder
        // returns null.
        order.getCustomer().setCustomerCategory(null);

        assertEquals("Error in data.", ReceiptUtil.buildOrderReceipt(order, 0, ""));
        // The delivery note's error text ends in a space, unlike the receipt's.
        assertEquals("Error in data. ", ReceiptUtil.buildDeliveryNote(order, 0, ""));
        assertEquals(null, ReceiptUtil.buildReceiptBitmap(order, true, 0, ""));
    }

    @Test
    public void receiptBitmapIsPaperWideAndTheDocketCarriesTheTotals() {
        Bitmap docket = ReceiptUtil.buildReceiptBitmap(ReceiptTestData.order(1, "[]"), true, 0, "");
        Bitmap note = ReceiptUtil.buildReceiptBitmap(ReceiptTestData.order(1, "[]"), false, 0, "");

        // The docket (true) is 384 pixels wide and taller than the note, because it adds the
        // totals.
        assertEquals(384, docket.getWidth());
        assertTrue(docket.getHeight() > note.getHeight());
    }

    @Test
    public void summaryRendererSizesTheBitmapToItsRows() {
        ReceiptRenderer.ReceiptData data = new ReceiptRenderer.ReceiptData();
        data.width = 384;
        data.title = "Blue Water LLC";
        // Rendering with no tax rows gives the baseline height that added rows increase.
        Bitmap empty = ReceiptRenderer.renderSummaryReceipt(data, "AED");
        data.taxItems.add(new ReceiptRenderer.TaxItem("Cup", 3, 1.0, 3.15));
        data.taxItems.add(new ReceiptRenderer.TaxItem("Water", 2, 2.5, 5.25));
        Bitmap withRows = ReceiptRenderer.renderSummaryReceipt(data, "AED");

        assertTrue(withRows.getHeight() > empty.getHeight());
        assertEquals(384, withRows.getWidth());
    }

    private static String spaces(int n) {
        // A new char array holds n NUL characters; replacing them yields n spaces.
        return new String(new char[n]).replace('\0', ' ');
    }
}
