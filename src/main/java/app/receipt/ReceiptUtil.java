/*
 * Builds the text and bitmap receipts a delivery app prints for orders, delivery notes, coupon
 * leaves, asset movements and customer history, plus helpers for translation, dates, pickers and a
 * few device checks. Each text builder gathers customer and order fields and runs each one through
 * a padding helper (padFieldLeft, padTextRight, padFieldRight, truncatePad, padLabel) so it fits a
 * column of about 30 characters. It then joins a company header (from the order's own company list
 * or the database) with the driver and salesman lines from the stored user, and adds a body table
 * and totals. The bitmap builders fill a ReceiptRenderer.ReceiptData instead and leave layout to
 * the renderer. The shared static dao and the stored user preference give the translation helpers
 * their language and label data.
 */
package app.receipt;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.milenow.aurel.R;
import com.bellevan.app.models.AppTranslation;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LabelTranslations;
import com.bellevan.app.models.Labels;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SourceLanguage;
import com.bellevan.app.models.Transaction;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.dto.dayend.ProductDetail;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.bellevan.app.models.local.CustomerAsset;
import com.bellevan.app.models.local.CustomerCouponCode;
import com.bellevan.app.models.local.InvoicesTransaction;
import com.bellevan.app.models.local.PaymentDetails;

import app.data.DatabaseManager;
import app.imaging.BitmapScaler;
import app.receipt2.ReceiptRenderer;
import app.receipt2.ReceiptFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the printable receipts as fixed-width text, about 30 columns per line, and as bitmaps
 * through ReceiptRenderer and BitmapScaler. It also holds the date, locale, translation and picker
 * helpers those screens use. Every text builder catches any exception and returns "Error in data."
 * in place of a receipt, and every bitmap builder returns null, so callers must check for both.
 */
public class ReceiptUtil {
    public static boolean enabled = true;
    public static int printMode = 1;
    public static int sortType = 1;
    public static DatabaseManager dao = new DatabaseManager();
    public static ArrayList<ObjectMeasures> objectMeasures = new ArrayList<>();
    public static ArrayList<Integer> intList = new ArrayList<>();

    /**
     * Reads the first company from a freshly opened DatabaseManager, which is closed right after
     * the read, and builds newline-led lines: full name, then phone, address, e-mail and TRN only
     * when present. An empty company list gives an empty header, so receipts then start straight
     * with the salesman lines.
     */
    private static String companyHeader() {
        String header = "";
        DatabaseManager dao = new DatabaseManager();
        List<Company> companies = dao.getCompanies();
        dao.close();
        if (companies.size() > 0) {
            Company company = companies.get(0);
            header += "\n" + company.getFullName();

            // A field counts as missing when it is null, empty, or the literal text "null" in any
            // case. Stored values may hold that word in place of a real null. Spaces are stripped
            // from the phone number so it fits on one line.
            if (company.getLandLine1() != null && !company.getLandLine1().equalsIgnoreCase("null") && !company.getLandLine1().isEmpty()) {
                header += "\n" + "Tel : " + company.getLandLine1().replace(" ", "") + "      ";
            }
            if (company.getAddress() != null && !company.getAddress().equalsIgnoreCase("null") && !company.getAddress().isEmpty()) {
                header += "\n" + "Address : " + company.getAddress();
            }
            if (company.getEmail() != null && !company.getEmail().equalsIgnoreCase("null") && !company.getEmail().isEmpty()) {
                header += "\n" + "E-mail: " + company.getEmail();
            }
            if (company.getTrnId() != null && !company.getTrnId().equalsIgnoreCase("null") && !company.getTrnId().isEmpty()) {
                // The TRN label here reads "TRN VAT# ", while the order-based header and
                // companyFooter print "TRN # ". A change to one does not change the others.
                header += "\n" + "TRN VAT# " + company.getTrnId();
            }
        }
        return header;
    }

    /**
     * Same layout as companyHeader, but the order's own company list wins when it is non-null. The
     * database is read only when the order carries none. This lets a receipt show the company the
     * order was placed under.
     */
    private static String companyHeaderForOrder(Order order) {
        String header = "";
        List<Company> companies;
        DatabaseManager dao = new DatabaseManager();
        if (order.getOrder_company() != null) {
            companies = order.getOrder_company();
        } else {
            companies = dao.getCompanies();
            dao.close();
        }
        if (companies.size() > 0) {
            Company company = companies.get(0);
            header += "\n" + company.getFullName();

            if (company.getLandLine1() != null && !company.getLandLine1().equalsIgnoreCase("null") && !company.getLandLine1().isEmpty()) {
                header += "\n" + "Tel : " + company.getLandLine1().replace(" ", "") + "      ";
            }
            if (company.getAddress() != null && !company.getAddress().equalsIgnoreCase("null") && !company.getAddress().isEmpty()) {
                header += "\n" + "Address : " + company.getAddress();
            }
            if (company.getEmail() != null && !company.getEmail().equalsIgnoreCase("null") && !company.getEmail().isEmpty()) {
                header += "\n" + "E-mail: " + company.getEmail();
            }
            if (company.getTrnId() != null && !company.getTrnId().equalsIgnoreCase("null") && !company.getTrnId().isEmpty()) {
                header += "\n" + "TRN # " + company.getTrnId();
            }
        }
        return header;
    }

    /**
     * Returns only the full name of the first company, taken from the order if it has a list, else
     * from the database. It gives an empty string when the list is empty. buildReceiptBitmap uses
     * it as the bitmap title.
     */
    private static String companyName(Order order) {
        String name = "";
        List<Company> companies;
        DatabaseManager dao = new DatabaseManager();
        if (order.getOrder_company() != null) {
            companies = order.getOrder_company();
        } else {
            companies = dao.getCompanies();
            dao.close();
        }
        if (companies.size() > 0) {
            Company company = companies.get(0);
            name = company.getFullName();
        }
        return name;
    }

    /**
     * Produces the tax invoice or cash/card receipt text for a delivered order. Header, salesman
     * lines, customer block and title come first, then an optional coupon-book table, an item
     * table, totals, a payment line and a signature line. Any exception, such as a null VAT id or
     * null mobile number reaching a padding helper, makes it return "Error in data." in place of
     * the receipt.
     */
    public static String buildOrderReceipt(Order order, int orderPaymentType, String paymentReferenceNo) {
        try {
            String name = order.getCustomer().getName();
            String phoneNumber = order.getCustomer().getMobileNumber();
            // The customer category id is cast to int and mapped by customerCategoryName. Only id
            // 5 gives "Coupon Book", which switches the receipt to the coupon layout below.
            String term = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
            // Falls back to the landline only when the mobile number is the empty string. A null
            // mobile stays null and makes padFieldLeft throw, so the whole receipt becomes "Error
            // in data."
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = order.getCustomer().getPhoneNumber();
            }
            String address = order.getCustomer().getAddress();
            String orderId = String.valueOf(order.getId());
            String invoiceId = "N/A";
            // The invoice id comes from the first transaction only. With no transactions the
            // receipt prints "N/A".
            if (order.getTransactions().size() > 0) {
                Transaction transaction = order.getTransactions().get(0);
                invoiceId = transaction.getInvoice_id();
            }
            String date = ReceiptUtil.formatTimestamp(order.getDeliverOn().getTimestamp());
            List<OrderItem> orderItems = new ArrayList(order.getOrderItems());
            boolean couponOrder = false;
            Log.d("CustomerType", "---------------");
            // couponOrder depends on the customer's category, not on whether the order holds
            // coupon books. hasCouponBook below tracks the books themselves, and the two flags are
            // independent.
            if (term.equalsIgnoreCase("Coupon Book")) {
                couponOrder = true;
            }
            String title = "       TAX INVOICE         ";
            if (couponOrder) {
                title = "       Cash/ Card Receipt         ";
            }
            // padFieldLeft pads to one less than 30 minus the label length. A ten-character
            // dd-MM-yyyy date after "Date: " (6 characters) gets 13 trailing spaces, so the whole
            // line is 29 characters.
            String _date = "Date: " + ReceiptUtil.padFieldLeft("Date: ", date);
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _vatId = "VAT ID: " + ReceiptUtil.padFieldLeft("VAT ID: ", order.getCustomer().getVatId());
            if (order.getCustomer().getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _term = "Term: " + ReceiptUtil.padFieldLeft("Term: ", term);
            // An address that is null, empty or the text "null" prints as "NA". Any other value is
            // printed raw on its own line, without wrapping.
            if (address != null && !address.equalsIgnoreCase("null") && !address.isEmpty()) {
                ReceiptUtil.padTextRight("Address:", address);
            } else {
                address = "NA";
            }
            String _orderId = "Order Id: " + ReceiptUtil.padFieldLeft("Order Id: ", orderId);
            String _invoiceId = "Invoice Id: " + ReceiptUtil.padTextRight("Invoice Id: ", invoiceId);
            String data = ReceiptUtil.companyHeaderForOrder(order) + "\n\n" + ReceiptUtil.salesmanFooter();
            data = data + "\n" + "";
            data += "\n" + _date + "\n" + name;
            if (!_vatId.isEmpty()) {
                data += "\n" + _vatId;
            }
            data += "\n" + _phone + "\n" + _term + "\n" + address + "\n" + title + "\n" + _orderId + "\n" + _invoiceId;
            data += "\n\n";
            double couponAmount = 0;
            boolean hasCouponBook = false;
            // Each coupon book row is a 13-character public id, a fixed quantity of 1 in a
            // 5-character column, and the price right-aligned in 8. The prices are summed into
            // couponAmount, which feeds the coupon total here and the billed amount further down.
            if (order.getCouponBooks().size() > 0) {
                List<CouponBook> couponBooks = order.getCouponBooks();
                hasCouponBook = true;
                data += "    Coupon Order Detail      ";
                data += "\n";
                data += "Book#         Qty      Total";
                data += "\n";
                for (int j = 0; j < couponBooks.size(); j++) {
                    CouponBook coupon = couponBooks.get(j);
                    if (coupon != null) {
                        data += ReceiptUtil.truncatePad(13, "" + coupon.getPublicId());
                        data += " ";
                        data += ReceiptUtil.truncatePad(5, "" + 1);
                        data += " ";
                        couponAmount += coupon.getPriceAfterTax();
                        data += ReceiptUtil.padFieldRight(8, coupon.getPriceAfterTax() + "");
                        data += "\n";
                    }
                }
                data += "\n";
                data += " ---------------------------- ";
                data += "\n";
                data += "Total: ";
                data += ReceiptUtil.padLabel("Total: ", couponAmount + "AED");
                data += "\n";
            }

            data += "                                ";
            data += "        Order Details           ";
            data += "\n";
            data += "Item        Prc  Qty  SubTotal";
            data += "\n";
            // Item rows use left-aligned columns of 12 (name), 6 (unit price) and 3 (quantity),
            // and a right-aligned 7-character after-tax subtotal. Longer values are cut rather
            // than wrapped, so a price such as 1234.567 shows as "1234.5".
            for (int i = 0; i < orderItems.size(); i++) {
                data += ReceiptUtil.truncatePad(12, orderItems.get(i).getProduct().getName());
                data += " ";
                data += ReceiptUtil.truncatePad(6, orderItems.get(i).getUnitPrice() + "");
                data += " ";
                data += ReceiptUtil.truncatePad(3, orderItems.get(i).getQuantity() + "");
                data += " ";
                data += ReceiptUtil.padFieldRight(7, orderItems.get(i).getAfterTax() + "");
                data += "\n";
            }
            data += "\n";
            data += " ---------------------------- ";
            String totalOrderAmount = ReceiptUtil.formatDouble(order.getTotalAfterDiscount());
            String totalOrderTaxAmount = "" + order.getTotalTax();
            String totalOrderAmountTaxIncluded = "" + order.getAfterTax();
            String totalOrderAmount_coupon_payment_without_tax = ReceiptUtil.formatDouble(order.getOrder_coupon_payment_without_tax());
            String totalOrderAmount_coupon_payment_tax_amount = "" + order.getOrder_coupon_payment_tax_amount();
            String totalOrderAmount_coupon_payment_with_tax = "" + order.getOrder_coupon_payment_with_tax();
            // When the order carries coupon books, the order-level totals are replaced by the
            // coupon payment totals. Sub Total, VAT and Total w VAT then describe the coupon
            // payment, not the item sum.
            if (hasCouponBook) {
                totalOrderAmount = totalOrderAmount_coupon_payment_without_tax;
                totalOrderTaxAmount = totalOrderAmount_coupon_payment_tax_amount;
                totalOrderAmountTaxIncluded = totalOrderAmount_coupon_payment_with_tax;
            }
            // Billed amount adds the coupon book prices on top of the order's after-tax amount.
            // For example, an order after tax of 50.0 with books at 30.0 and 20.0 prints "100.0".
            // Both are raw double strings, not formatDouble output.
            String totalAmount = "" + (couponAmount > 0 ? (order.getAfterTax() + couponAmount) : order.getAfterTax());
            String paid = "" + order.getReceivedPayment();
            String _totalAmount = "Billed Amount: " + ReceiptUtil.padLabel("Billed Amount: ", totalAmount + "AED");
            String _paid = "Collected Amount: " + ReceiptUtil.padLabel("Collected Amount: ", paid + "AED");
            data += "\n";
            String _amount = "Sub Total: " + ReceiptUtil.padLabel("Sub Total: ", totalOrderAmount + "AED");
            String _totalVat = "Total VAT: " + ReceiptUtil.padLabel("Total VAT: ", totalOrderTaxAmount);
            String _taxAmount = "Total w VAT: " + ReceiptUtil.padLabel("Total w VAT: ", totalOrderAmountTaxIncluded);
            // Coupon-category customers get no VAT lines, only sub total, billed and collected.
            // Every other category gets all five lines.
            if (couponOrder) {
                data += _amount;
                data += "\n";
                data += _totalAmount;
                data += "\n";
                data += _paid;
                data += "\n";
            } else {
                data += _amount;
                data += "\n";
                data += _totalVat;
                data += "\n";
                data += _taxAmount;
                data += "\n";
                data += _totalAmount;
                data += "\n";
                data += _paid;
                data += "\n";
            }
            data += "\n";
            // Payment type 1 is treated as a card payment and prints the reference number. Any
            // other value prints "Cash Payment ".
            if (orderPaymentType == 1) {
                data += "Card Successful - " + paymentReferenceNo;
                data += "\n";
            } else {
                data += "Cash Payment ";
                data += "\n";
            }
            data += "\n";
            data += "       Customer Signature        ";
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Current date as dd-MM-yyyy in the device's default time zone and locale. With an Arabic
     * default locale, SimpleDateFormat may produce Arabic-Indic digits, which the caller must
     * normalise with toAsciiDigits if needed.
     */
    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = sdf.format(calendar.getTime());
        return strDate;
    }

    /**
     * Same as getTodayDate with a caller-supplied SimpleDateFormat pattern. An invalid pattern
     * throws IllegalArgumentException to the caller, since nothing here catches it.
     */
    public static String formatNow(String format) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String strDate = sdf.format(calendar.getTime());
        return strDate;
    }

    /**
     * Recreates the shared dao only if it was set to null, then reads the stored app translation.
     * The result may be null when nothing is stored, and getJpLabels checks for that.
     */
    public static AppTranslation getTranslation2() {
        if (dao == null)
            dao = new DatabaseManager();
        return dao.getAppTranslation();
    }

    /**
     * Builds the customer assets table used inside customerHistoryReceipt. Each row is a
     * 5-character day-month date, a 12-character asset name, a right-aligned 3-character quantity
     * and a 7-character deposit. A failure inside returns "Error in data.", which the caller then
     * embeds as-is.
     */
    public static String assetsSection(List<CustomerAsset> listAssets) {
        try {
            String data = "";
            data += "";
            data += "\n";
            data += "        Customer Assets         ";
            data += "                                ";
            data += "Date   AssetName   Qty   Bal";
            data += "\n";
            for (int i = 0; i < listAssets.size(); i++) {
                // The deliver-on date must be text in dd-MM-yyyy HH:mm:ss form. If it cannot be
                // parsed, dayMonthDate returns an empty string and truncatePad fills the column
                // with five spaces.
                data += ReceiptUtil.truncatePad(5, ReceiptUtil.dayMonthDate(listAssets.get(i).getDeliverOn().getDate()));
                data += " ";
                data += ReceiptUtil.truncatePad(12, listAssets.get(i).getName() + "");
                data += " ";
                data += ReceiptUtil.padFieldRight(3, listAssets.get(i).getQuantity() + "");
                data += " ";
                data += ReceiptUtil.padFieldRight(7, listAssets.get(i).getDepositAmount() + "");
                data += "\n";
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Builds the coupon codes table for customerHistoryReceipt: redeemed date, order id, book
     * name, leaflet code and availability, in columns of 5, 5, 7, 8 and 3.
     */
    public static String couponCodesSection(List<CustomerCouponCode> listCoupons) {
        try {
            String data = "";
            double couponPromoSum = 0;
            data += "";
            data += "\n";
            data += "     Customer Coupon Codes      ";
            data += "                                ";
            data += "Date  Ordr#  Book    Leaf#  Type";
            for (int i = 0; i < listCoupons.size(); i++) {
                data += ReceiptUtil.truncatePad(5, listCoupons.get(i).getReedeemed_on().getDateOnlyFormatted()+"");
                data += " ";
                data += ReceiptUtil.truncatePad(5, listCoupons.get(i).getOrderId() + "");
                data += " ";
                data += ReceiptUtil.truncatePad(7, listCoupons.get(i).getBookName()+"");
                data += " ";
                data += ReceiptUtil.truncatePad(8, listCoupons.get(i).getLeafletCode() + "");
                data += " ";
                // Only an isRedeamed value of exactly 0 reads "Avl". Every other value, including
                // unexpected ones, prints "Rdm".
                data += ReceiptUtil.padFieldRight(3, listCoupons.get(i).getIsRedeamed()==0 ? "Avl" : "Rdm");
                // The summed book worth only reaches the debug log. It is not printed on the
                // receipt.
                couponPromoSum += listCoupons.get(i).getBookWorthOffAfterTax();
            }
            Log.d("Coupan Code Sum", "" + couponPromoSum);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Assembles the customer history printout: header, salesman lines, customer block, then an
     * invoice, asset and coupon section for each non-empty list, the outstanding total, the
     * legends, and the signature. listAssets and listCoupons may be null, but listInvoices is
     * dereferenced unguarded later, so a null there makes the whole result "Error in data."
     */
    public static String customerHistoryReceipt(Customer cust, List<InvoicesTransaction> listInvoices,
                                                List<CustomerAsset> listAssets, List<CustomerCouponCode> listCoupons,
                                                PaymentDetails paymentDetails) {
        try {
            String data = "";
            String name = cust.getName();
            String phoneNumber = cust.getMobileNumber();
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = cust.getPhoneNumber();
            }
            String address = cust.getAddress();
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _addressLabel = "Address: " + address;
            String _vatId = "VAT ID: " + ReceiptUtil.padFieldLeft("VAT ID: ", cust.getVatId());
            if (cust.getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }

            data += companyHeader() + "\n\n" + ReceiptUtil.salesmanFooter();
            data += "\n";
            data += "\n";
            data += "\n";
            data += name;
            data += "\n";
            data += _vatId;
            data += "\n";
            data += _phone;
            data += "\n";
            data += _addressLabel;
            data += "\n";
            data += "                                ";
            data += "       CUSTOMER HISTORY         ";
            data += "                                ";

            // Each section returns its own "Error in data." on failure. That text is then appended
            // in the section's place while the rest of the history still prints.
            if (listInvoices != null && listInvoices.size() > 0)
                data += transactionsSection(listInvoices);

            if (listAssets != null && listAssets.size() > 0)
                data += assetsSection(listAssets);

            if (listCoupons != null && listCoupons.size() > 0)
                data += couponCodesSection(listCoupons);

            // Outstanding is the plain sum of every invoice transaction's after-tax amount,
            // printed as a raw double. For example, entries of 40.0 and -15.0 give "25.0".
            double balance = 0;
            for (InvoicesTransaction tr : listInvoices) {
                balance += tr.getAmountAfterTax();
            }
            data += "\n";
            data += "\n";
            data += "Total Outstanding: " + ReceiptUtil.padFieldLeft("Total Outstanding: ", balance + "");

            // The OD/PR legend is printed only when invoice rows exist, and the Rdm/Avl legend
            // only when coupon rows exist. Each legend appears only alongside the table it
            // explains.
            if (listInvoices.size() > 0) {
                data += "\n";
                data += "\n";
                data += "* OD = Order Delivered        ";
                data += "* PR = Payment Received       ";
            }

            if (listCoupons != null && listCoupons.size() > 0) {
                data += "* Rdm = Redeemed                ";
                data += "* Avl = Available               ";
            }

            data += "\n";
            data += "\n";

            data += "       Customer Signature        ";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Invoice transaction rows for the history receipt: a 5-character date, 5-character invoice
     * id, 3-character kind, and right-aligned 7-character amount and balance.
     */
    public static String transactionsSection(List<InvoicesTransaction> listTransactions) {
        try {
            String data = "";
            data += "";
            data += "    Invoice Transactions        ";
            data += "Date  Inv#  Des   w VAT   Bal";
            data += "\n";
            for (int i = 0; i < listTransactions.size(); i++) {
                // Created dates are expected as yyyy-MM-dd HH:mm:ss. This differs from the
                // dd-MM-yyyy input of dayMonthDate used for assets.
                data += ReceiptUtil.truncatePad(5, ReceiptUtil.dayMonthFromIsoDate(listTransactions.get(i).getCreatedDate()));
                data += " ";
                data += ReceiptUtil.truncatePad(5, listTransactions.get(i).getInvoice_id() + "");
                data += " ";
                // Transaction type 1 is labelled OD. Every other type is labelled PR, matching the
                // legend printed by customerHistoryReceipt.
                data += ReceiptUtil.truncatePad(3, (listTransactions.get(i).getTransactiontype() == 1 ? "OD" : "PR"));
                data += " ";
                // When the after-tax amount is exactly 0, the plain amount is shown instead, so
                // untaxed payment rows still show a value.
                data += ReceiptUtil.padFieldRight(7, "" + (listTransactions.get(i).getAmountAfterTax() == 0 ? listTransactions.get(i).getAmount() : listTransactions.get(i).getAmountAfterTax()));
                data += " ";
                data += ReceiptUtil.padFieldRight(7, listTransactions.get(i).getBalance() + "");
                data += "\n";
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Parses text in java.util.Date's toString form, read with the English locale, and reformats
     * it as dd-MM-yyyy. Unparseable input is logged and yields an empty string, not an exception.
     */
    public static String convertExpiryDate(String dateStr) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = sdf.format(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Turns dd-MM-yyyy HH:mm:ss text into day, short month and time, such as "dd MMM HH:mm". It
     * returns an empty string when the input does not parse.
     */
    public static String shortDateTime(String dateStr) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm");
        try {
            date = sdf.format(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reduces dd-MM-yyyy HH:mm:ss text to a two-digit day followed by a short month name. That is
     * five characters in English, which is why callers cut it to 5 columns. It returns an empty
     * string on parse failure.
     */
    public static String dayMonthDate(String dateStr) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMM");
        try {
            date = sdf.format(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same output as dayMonthDate, but the input is in yyyy-MM-dd HH:mm:ss order. An empty string
     * comes back when parsing fails.
     */
    public static String dayMonthFromIsoDate(String dateStr) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMM");
        try {
            date = sdf.format(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Takes yyyy-MM-dd HH:mm:ss text and returns day and month separated by a slash. An empty
     * string comes back when parsing fails.
     */
    public static String dayMonthSlashDate(String dateStr) {
        String date = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM");
        try {
            date = sdf.format(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Delivery note text: the same header and customer block as buildOrderReceipt, but titled
     * DELIVERY NOTE and labelled with a DN id. It has coupon rows and a quantity-only item table,
     * and no totals or payment line.
     */
    public static String buildDeliveryNote(Order order, int orderPaymentType, String paymentReferenceNo) {
        try {
            String data = "";
            long orderDate = order.getDeliverOn().getTimestamp();
            String name = order.getCustomer().getName();
            String phoneNumber = order.getCustomer().getMobileNumber();
            String term = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = order.getCustomer().getPhoneNumber();
            }
            String address = order.getCustomer().getAddress();
            String orderId = String.valueOf(order.getId());
            String invoiceId = "N/A";
            if (order.getTransactions().size() > 0) {
                Transaction transaction = order.getTransactions().get(0);
                invoiceId = transaction.getInvoice_id();
            }
            String date = ReceiptUtil.formatTimestamp(orderDate);
            List<OrderItem> orderItems = new ArrayList(order.getOrderItems());
            String title = "         DELIVERY NOTE          ";
            String _date = "Date: " + ReceiptUtil.padFieldLeft("Date: ", date);
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _vatId = "VAT ID: " + ReceiptUtil.padFieldLeft("VAT ID: ", order.getCustomer().getVatId());
            if (order.getCustomer().getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _term = "Term: " + ReceiptUtil.padFieldLeft("Term: ", term);
            // Unlike buildOrderReceipt, the literal text "null" is not treated as missing here, so
            // such an address prints as the word itself.
            if (address != null && !address.isEmpty()) {
                ReceiptUtil.padTextRight("Address: ", address);
            } else {
                address = "NA";
            }

            String _orderId = "Order Id: " + ReceiptUtil.padFieldLeft("Order Id: ", orderId);
            String _invoiceId = "DN Id: " + ReceiptUtil.padTextRight("DN Id: ", invoiceId);
            data += companyHeaderForOrder(order) + "\n\n" + ReceiptUtil.salesmanFooter();
            data += "\n";
            data += "\n";
            data += _date;
            data += "\n";
            data += name;
            if (!_vatId.isEmpty()) {
                data += "\n";
                data += _vatId;
            }
            data += "\n";
            data += _phone;
            data += "\n";
            data += _term;
            data += "\n";
            data += address;
            data += "\n";
            data += "\n";
            data += title;
            data += "\n";
            data += _orderId;
            data += "\n";
            data += _invoiceId;

            double couponAmount = 0;
            if (order.getCouponBooks().size() > 0) {
                // Works on a copy of the coupon list, so changes to the order's list during
                // formatting do not affect this loop.
                List<CouponBook> couponBooks = new ArrayList<>(order.getCouponBooks());
                data += "    Coupon Order Detail      ";
                data += "\n";
                data += "Book#         Qty      Total";
                data += "\n";
                for (CouponBook coupon : couponBooks) {
                    if (coupon != null) {
                        // The book column joins the book name and public id with a slash before
                        // cutting to 13 characters. A long name can therefore push the id out of
                        // view.
                        data += ReceiptUtil.truncatePad(13, coupon.getName() + "/" + coupon.getPublicId());
                        data += " ";
                        data += ReceiptUtil.truncatePad(5, "" + 1);
                        data += " ";
                        couponAmount += coupon.getPriceAfterTax();
                        data += ReceiptUtil.padFieldRight(8, coupon.getPriceAfterTax() + "");
                        data += "\n";
                    }
                }
                data += "\n";
                data += " ---------------------------- ";
                data += "\n";
                data += "Total: ";
                data += ReceiptUtil.padLabel("Total: ", couponAmount + " AED");
                data += "\n";
            }

            data += "                                ";
            data += "        Order Details           ";
            data += "\n";
            data += "Item                    Qty ";
            data += "\n";
            for (int i = 0; i < orderItems.size(); i++) {
                // Rows carry only a 23-character name and a 5-character quantity. Prices are left
                // off because a delivery note lists goods, not charges.
                data += ReceiptUtil.truncatePad(23, orderItems.get(i).getProduct().getName());
                data += " ";
                data += ReceiptUtil.truncatePad(5, orderItems.get(i).getQuantity() + "");
                data += " ";
                data += "\n";
            }
            data += "\n";
            data += "\n";
            data += "       Customer Signature        ";
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            // The error text here ends with a space, so callers that compare it with the "Error in
            // data." returned elsewhere must allow for it.
            return "Error in data. ";
        }
    }

    public static String blankLines() {
        String data = "";
        data += "\n";
        data += "\n";
        return data;
    }

    /**
     * Looks up label in uiLabels by trimmed, case-insensitive comparison and returns the first
     * match's hint. A null or empty hint, no match, or a null or empty list all return the label
     * unchanged.
     */
    public static String translateHint(String label, ArrayList<LanguageLabels> uiLabels) {
        String result = label;
        if (uiLabels != null && uiLabels.size() > 0) {
            for (int i = 0; i < uiLabels.size(); i++) {
                if (uiLabels.get(i).getLabel().trim().equalsIgnoreCase(label.trim())) {
                    result = uiLabels.get(i).getHint();
                    break;
                }
            }
        }
        result = (result == null || result.isEmpty() ? label : result);
        return result;
    }

    /**
     * Returns the label list of the translation screen named "JP Edit" when the user's target
     * language is not English and translations exist. It returns null otherwise, and also when no
     * such screen is stored. Each loop pass rereads the translation through getTranslation2.
     */
    public static List<Labels> getJpLabels() {
        if (!getTargetLanguageCode().equalsIgnoreCase("English") && getTranslation2() != null) {
            for (int i = 0; i < getTranslation2().getLabelTranslations().size(); i++) {
                LabelTranslations item = getTranslation2().getLabelTranslations().get(i);
                if (item.getScreen_name().equalsIgnoreCase("JP Edit")) {
                    return item.getLabels();
                }
            }
        }
        return null;
    }

    /**
     * Translates only when targetLang is non-empty and equals the user's current target language
     * code. In any other case the label comes back as given, so callers can pass a language they
     * expect without checking it first.
     */
    public static String translateLabel(String label, String targetLang) {
        List<Labels> jpLabelTransaltions = getJpLabels();
        String result = label;
        if (!targetLang.isEmpty() && getTargetLanguageCode().equalsIgnoreCase(targetLang) && jpLabelTransaltions != null && jpLabelTransaltions.size() > 0) {
            for (int i = 0; i < jpLabelTransaltions.size(); i++) {
                Labels labelObj = jpLabelTransaltions.get(i);
                if (labelObj.getLabel().trim().equalsIgnoreCase(label.trim())) {
                    result = labelObj.getTranslation().getTranslation_text();
                    break;
                }
            }
        }
        // A missing or empty translation text falls back to the original label. The label is
        // therefore never replaced by a blank.
        result = (result == null || result.isEmpty() ? label : result);
        return result;
    }

    /**
     * Like translateHint, but it returns the translation text and skips null entries or entries
     * without a label. A match with a null or empty translation still falls back to the label.
     */
    public static String translateLabelFromList(String label, ArrayList<LanguageLabels> uiLabels) {
        String result = label;
        if (uiLabels != null && uiLabels.size() > 0) {
            for (int i = 0; i < uiLabels.size(); i++) {
                if (uiLabels.get(i) != null && uiLabels.get(i).getLabel() != null) {
                    if (uiLabels.get(i).getLabel().trim().equalsIgnoreCase(label.trim())) {
                        result = uiLabels.get(i).getTranslation().getTranslation_text();
                        result = (result == null ? "" : result);
                        break;
                    }
                }
            }
        }
        result = (result != null && !result.isEmpty() ? result : label);
        return result;
    }

    /**
     * Text block for a package label: tracking number, item count, and customer name, phone and
     * address, each after a fixed-width caption. Null customer fields print as the text "null".
     */
    public static String packageDetails(Order order) {
        double qty = 0;

        for (int j = 0; j < order.getOrderItems().size(); j++) {
            order.getOrderItems().get(j).getAfterTax();
            // Each quantity is truncated to int before summing but kept in a double, so quantities
            // 2.5 and 1.0 print as "Items            3.0".
            qty += (int) order.getOrderItems().get(j).getQuantity();
        }

        String data = "";
        data += "";
        data += "\n";
        data += "         Package Details   ";
        data += "\n";
        data += " -------------------------- ";
        data += "\n";
        data += "Tracking #       " + order.getTracking_no();
        data += "\n";
        data += "Items            " + qty;
        data += "\n";
        data += "Customer :       " + order.getCustomer().getName();
        data += "\n";
        data += "Phone :          " + order.getCustomer().getMobileNumber();
        data += "\n";
        data += "Address : " + order.getCustomer().getAddress();
        data += "\n";
        data += " ---------------------------- ";
        data += "\n";
        data += "           Tracking #          ";
        return data;
    }

    /**
     * Renders the order as a bitmap. isDocket true gives a priced receipt with totals and payment
     * line. isDocket false gives a delivery note whose items are passed with zero price and cost
     * and has no footer. Any exception is logged and null is returned, so callers must null-check
     * before printing.
     */
    public static Bitmap buildReceiptBitmap(Order order, boolean isDocket, int orderPaymentType, String paymentReferenceNo) {
        try {
            String data = "";
            long orderDate = order.getDeliverOn().getTimestamp();
            String name = order.getCustomer().getName();
            String phoneNumber = order.getCustomer().getMobileNumber();
            String term = ReceiptUtil.customerCategoryName((int) order.getCustomer().getCustomerCategory().getId());
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = order.getCustomer().getPhoneNumber();
            }
            String address = order.getCustomer().getAddress();
            String orderId = String.valueOf(order.getId());
            String invoiceId = "N/A";
            if (order.getTransactions().size() > 0) {
                Transaction transaction = order.getTransactions().get(0);
                invoiceId = transaction.getInvoice_id();
            }
            String date = ReceiptUtil.formatTimestamp(orderDate);
            List<OrderItem> orderItems = new ArrayList(order.getOrderItems());
            // Title choice: a docket for a non-coupon customer is a TAX INVOICE, a docket for a
            // Coupon Book customer is a Cash/Card Receipt, and anything that is not a docket is a
            // DELIVERY NOTE whatever the category.
            boolean couponOrder = term.equalsIgnoreCase("Coupon Book");
            String title = "           Cash/ Card Receipt             ";
            if (isDocket) {
                if (!couponOrder) {
                    title = "            TAX INVOICE             ";
                }
            } else {
                title = "             DELIVERY NOTE               ";
            }
            String _date = "Date: " + ReceiptUtil.padFieldLeft("Date: ", date);
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _vatId = "VAT ID: " + ReceiptUtil.padFieldLeft("VAT ID: ", order.getCustomer().getVatId());
            if (order.getCustomer().getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _term = "Term: " + ReceiptUtil.padFieldLeft("Term: ", term);
            if (address != null && !address.isEmpty()) {
                ReceiptUtil.padTextRight("Address: ", address);
            } else {
                address = "NA";
            }
            String _orderId = "Order Id: " + ReceiptUtil.padFieldLeft("Order Id: ", orderId);
            String _invoiceId = "DN Id: " + ReceiptUtil.padTextRight("DN Id: ", invoiceId);
            data += "" + "                                ";
            data += "\n" + ReceiptUtil.salesmanFooter();
            data += "\n";
            data += "\n";
            data += _date;
            data += "\n";
            data += name;
            if (!_vatId.isEmpty()) {
                data += "\n";
                data += _vatId;
            }
            data += "\n";
            data += _phone;
            data += "\n";
            data += _term;
            data += "\n";
            data += address;
            data += "\n";
            data += "\n";
            data += title;
            data += "\n";
            data += _orderId;
            ReceiptRenderer.ReceiptData receipt = new ReceiptRenderer.ReceiptData();
            // The width is in pixels and is handed to ReceiptRenderer with the other fields. The
            // wide padded titles here are written for that width, not the 30-column text layout.
            receipt.width = 384;
            receipt.title = companyName(order);
            // The company contact lines from companyFooter come first, then a CRLF and the text
            // header built above.
            receipt.date = companyFooter(order) + "\r\n" + data;
            receipt.subtitle = "\r\n\nThank you\r\nCustomer Signature\r\n";
            receipt.notes = _invoiceId;
            double couponAmount = 0;
            boolean hasCouponBook = false;

            if (order.getCouponBooks().size() > 0) {
                List<CouponBook> couponBooks = order.getCouponBooks();
                // The coupon table heading is stored in receipt.time only when books exist. For a
                // delivery note the books are added with a zero price, mirroring the item handling
                // below.
                receipt.time = "\n\n" +
                        "                     Coupon Order Detail                     \r\n" +
                        "\nBook#                             Qty         Total";
                for (int j = 0; j < couponBooks.size(); j++) {
                    CouponBook coupon = couponBooks.get(j);
                    if (coupon != null) {
                        String book_id = "" + coupon.getPublicId();
                        double cost_coupen = coupon.getPriceAfterTax();
                        couponAmount += coupon.getPriceAfterTax();
                        if (isDocket)
                            receipt.simpleItems.add(new ReceiptRenderer.SimpleItem(
                                    book_id, 1, cost_coupen));
                        else
                            receipt.simpleItems.add(new ReceiptRenderer.SimpleItem(
                                    book_id, 1, 0));
                    }
                }
                hasCouponBook = true;
            }

            for (int i = 0; i < orderItems.size(); i++) {
                String p_name = (orderItems.get(i).getProduct().getName());
                Double p_price = orderItems.get(i).getUnitPrice();
                int p_qty = (int) orderItems.get(i).getQuantity();
                // Unit price and after-tax cost are boxed Doubles. A null value from the item
                // would throw on unboxing when building a TaxItem, and the method would return
                // null.
                Double p_cost = orderItems.get(i).getAfterTax();

                if (isDocket)
                    receipt.taxItems.add(new ReceiptRenderer.TaxItem(
                            p_name, p_qty, p_price, p_cost));
                else
                    receipt.taxItems.add(new ReceiptRenderer.TaxItem(
                            p_name, p_qty, 0, 0));
            }
            String totalOrderAmount = ReceiptUtil.formatDouble(order.getTotalAfterDiscount());
            String totalOrderTaxAmount = "" + order.getTotalTax();
            String totalOrderAmountTaxIncluded = "" + order.getAfterTax();
            String totalOrderAmount_coupon_payment_without_tax = ReceiptUtil.formatDouble(order.getOrder_coupon_payment_without_tax());
            String totalOrderAmount_coupon_payment_tax_amount = "" + order.getOrder_coupon_payment_tax_amount();
            String totalOrderAmount_coupon_payment_with_tax = "" + order.getOrder_coupon_payment_with_tax();
            if (hasCouponBook) {
                totalOrderAmount = totalOrderAmount_coupon_payment_without_tax;
                totalOrderTaxAmount = totalOrderAmount_coupon_payment_tax_amount;
                totalOrderAmountTaxIncluded = totalOrderAmount_coupon_payment_with_tax;
            }
            // Billed amount is the order after-tax plus all coupon book prices, as in
            // buildOrderReceipt. The amount lines here are prefixed with the company currency code
            // rather than a fixed "AED".
            String totalAmount = "" + (couponAmount > 0 ? (order.getAfterTax() + couponAmount) : order.getAfterTax());
            String paid = "" + order.getReceivedPayment();
            String _amount = "Sub Total: " + ReceiptUtil.padLabel("Sub Total: ", currencyCode(order) + " " + totalOrderAmount);
            String _totalVat = "Total VAT: " + ReceiptUtil.padLabel("Total VAT: ", totalOrderTaxAmount);
            String _taxAmount = "Total w VAT: " + ReceiptUtil.padLabel("Total w VAT: ", totalOrderAmountTaxIncluded);
            String _totalAmount = "Billed Amount: " + ReceiptUtil.padLabel("Billed Amount: ", currencyCode(order) + " " + totalAmount);
            String _paid = "Collected Amount: " + ReceiptUtil.padLabel("Collected Amount: ", currencyCode(order) + " " + paid);
            // The header text has already been copied into receipt.date, so data is reused here
            // for the totals footer.
            data = "";
            data += "";
            data += "\n";
            if (couponOrder) {
                data += _amount;
                data += "\n";
                data += _totalAmount;
                data += "\n";
                data += _paid;
                data += "\n";
            } else {
                data += _amount;
                data += "\n";
                data += _totalVat;
                data += "\n";
                data += _taxAmount;
                data += "\n";
                data += _totalAmount;
                data += "\n";
                data += _paid;
                data += "\n";
            }
            data += "\n";
            if (isDocket) {
                if (orderPaymentType == 1) {
                    data += "Card Successful - " + paymentReferenceNo;
                    data += "\n";
                } else {
                    data += "Cash Payment ";
                    data += "\n";
                }
            }
            Log.d("PrintString", "--------------: " + data);
            // Totals and payment text go into the footer only for dockets. Delivery-note bitmaps
            // therefore show items and quantities with no amounts.
            if (isDocket) {
                receipt.footer = data;
            }
            // currencyCode is resolved again here, as it was for each amount line. Each call may
            // open a DatabaseManager when the order carries no company list.
            return ReceiptRenderer.renderSummaryReceipt(receipt, currencyCode(order));
        } catch (Exception e) {
            Log.d("PrintString", "--------------: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Performs a blocking HTTP GET to a remote barcode lookup and returns the raw response body.
     * Because execute() runs synchronously, Android requires callers to invoke it off the main
     * thread. The barcode is appended to the query without URL encoding.
     */
    public static String fetchProductByBarcode(String barcode) {
        OkHttpClient client = new OkHttpClient().newBuilder()
                .build();
        Request request = new Request.Builder()
                .url("https://api.barcodelookup.com/v2/products?barcode=" + barcode + "&formatted=y&key=YOUR_API_KEY")
                .method("GET", null)
                .build();
        try {
            // An IOException gives an empty string. A response without a body would throw a
            // NullPointerException, which this catch does not handle.
            return client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compresses at JPEG quality 100, which drops any transparency, then Base64-encodes with
     * Android's DEFAULT flag. That flag inserts line breaks into the output.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Two padded lines with the driver name and the salesman name of the stored user, under the
     * "user_pref" key. Without a stored user both names are blank but the labels still print.
     */
    public static String salesmanFooter() {
        String data = "";
        User user = PreferenceStore.getObject("user_pref", User.class);
        String name = "";
        String salesmanName = "";
        if (user != null) {
            name = user.getName();
            salesmanName = user.getSalesmanName();
        }
        data += "Driver : " + ReceiptUtil.padFieldLeft("Driver : ", name);
        data += "\n";
        data += "Salesman : " + ReceiptUtil.padFieldLeft("Salesman : ", salesmanName);
        return data;
    }

    /**
     * Tax invoice text for coupon leaves sold to a customer: header, customer block, one row per
     * leaf, and before-VAT, VAT and after-VAT totals. A leaf worth that does not parse as a number
     * throws NumberFormatException, which turns the whole result into "Error in data."
     */
    public static String buildCouponCodeReceiptText(Customer customer, ArrayList<CouponCodeResponse> listCouponCode) {
        try {
            String data = "";
            String name = customer.getName();
            String phoneNumber = customer.getMobileNumber();
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = customer.getPhoneNumber();
            }
            String address = customer.getAddress();
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _addressLabel = "Address: " + ReceiptUtil.padTextRight("Address: ", address);
            // The VAT id goes through padTextRight, so one longer than the 21 free columns wraps
            // onto a second padded segment instead of being cut.
            String _vatId = "VAT IDs: " + ReceiptUtil.padTextRight("VAT IDs: ", customer.getVatId());
            if (customer.getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _date = "Date: " + ReceiptUtil.padTextRight("Date: ", ReceiptUtil.getTodayDate());


            data += ReceiptUtil.companyHeader() + "\n\n" + ReceiptUtil.salesmanFooter();
            data += "\n";
            data += "\n";
            data += _date;
            data += "\n";
            data += name;
            data += "\n";
            data += _vatId;
            data += "\n";
            data += _phone;
            data += "\n";
            data += _addressLabel;
            data += "\n";
            data += "\n";
            data += "       Tax Invoice         \n";
            data += "Item  Leaf     Book    G.Price";
            data += "\n";
            for (int i = 0; i < listCouponCode.size(); i++) {
                // Every row's item column is the fixed text "5GL". The leaf code, book name and
                // after-tax price fill 10, 7 and 6 columns.
                data += ReceiptUtil.truncatePad(4, "5GL");
                data += " ";
                data += ReceiptUtil.truncatePad(10, listCouponCode.get(i).getLeafletCode());
                data += " ";
                data += ReceiptUtil.truncatePad(7, listCouponCode.get(i).getBookName() + "");
                data += " ";
                data += ReceiptUtil.padFieldRight(6, formatDouble(listCouponCode.get(i).getLeafWorthOffAftertax()));
                data += "\n";
            }
            data += "\n";
            data += "----------------------------";
            data += "\n";
            // The three totals are summed separately and never derived from each other. With an
            // empty leaf list all three print as 0.00 AED.
            double afterVat = 0, subTotal = 0, vat = 0;
            for (CouponCodeResponse response : listCouponCode) {
                subTotal += Double.parseDouble(response.getLeafWorthOff());
                vat += response.getLeafWorthOff_tax();
                afterVat += response.getLeafWorthOffAftertax();
            }
            data += "Total Before VAT: " + ReceiptUtil.padLabel("Total Before VAT: ", formatDouble(subTotal) + " AED");
            data += "\n";
            data += "VAT: " + ReceiptUtil.padLabel("VAT: ", formatDouble(vat) + " AED");
            data += "\n";
            data += "After VAT: " + ReceiptUtil.padLabel("After VAT: ", formatDouble(afterVat) + " AED");
            data += "\n";
            data += "       Customer Signature        ";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Fits data into the 30 columns left after label. It pads with trailing spaces when shorter,
     * or wraps once when longer. For example, "Address: " leaves 21 columns: a 30-character
     * address becomes its first 21 characters, 8 spaces, then the last 9 characters followed by 11
     * spaces. Anything past twice the free width is dropped. Null data throws.
     */
    private static String padTextRight(String label, String data) {
        int label_len = label.length();
        int data_len = data.length();
        int totalLen = 30;
        totalLen = totalLen - label_len;
        if (totalLen == data_len)
            return data;
        if (totalLen < data_len) {
            String remainingText1 = data.substring(0, totalLen);
            // The gap is one space less than the label width. It pushes the continuation so that
            // it starts under the data column once the printer wraps the line.
            for (int i = 1; i < label_len; i++) {
                remainingText1 += " ";
            }
            String remainingText2 = data.substring(totalLen);
            if (remainingText2.length() > totalLen) {
                remainingText2 = remainingText2.substring(0, totalLen);
            } else if (remainingText2.length() < totalLen) {
                int cnt = totalLen - remainingText2.length();
                for (int i = 1; i < cnt; i++) {
                    remainingText2 += " ";
                }
            }
            return remainingText1 + remainingText2;
        } else if (totalLen > data_len) {
            for (int i = 0; i < totalLen - data_len; i++) {
                data += " ";
            }
        }
        return data;
    }

    /**
     * Bitmap form of buildCouponCodeReceiptText. The company header becomes the title, and the
     * salesman lines plus customer block become the date field. Leaves go in as detail items and
     * the VAT totals as the footer, all rendered with a fixed "AED" currency. It returns null on
     * any exception.
     */
    public static Bitmap buildCouponCodeBitmap(Customer customer, ArrayList<CouponCodeResponse> listCouponCode) {
        try {
            String data = "";
            String name = customer.getName();
            String phoneNumber = customer.getMobileNumber();
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = customer.getPhoneNumber();
            }
            String address = customer.getAddress();
            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            String _addressLabel = "Address: " + ReceiptUtil.padTextRight("Address: ", address);
            String _vatId = "VAT IDs: " + ReceiptUtil.padTextRight("VAT IDs: ", customer.getVatId());
            if (customer.getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _date = "Date: " + ReceiptUtil.padTextRight("Date: ", ReceiptUtil.getTodayDate());


            data += "\n";
            data += "\n";
            data += _date;
            data += "\n";
            data += name;
            data += "\n";
            data += _vatId;
            data += "\n";
            data += _phone;
            data += "\n";
            data += _addressLabel;
            data += "\n";
            data += "\n";
            data += "                    Tax Invoice                    \n";
            data += "Item            Leaf                 Book     G.Price";
            data += "\n";
            ReceiptRenderer.ReceiptData receipt = new ReceiptRenderer.ReceiptData();
            receipt.width = 384;
            receipt.title = companyHeader();
            receipt.date = salesmanFooter() + "\r\n" + data;
            receipt.subtitle = "\r\n\nThank you\r\nCustomer Signature\r\n\n\n\n\n";
            for (int i = 0; i < listCouponCode.size(); i++) {
                String item = "5GL";
                String leafletCode = listCouponCode.get(i).getLeafletCode();
                String bookName = listCouponCode.get(i).getBookName() + "";
                String leafPrice = formatDouble(listCouponCode.get(i).getLeafWorthOffAftertax());
                // The price is rounded through formatDouble and parsed back, so 10.456 becomes
                // 10.46 before rendering. Because formatDouble turns commas into dots, the parse
                // works under locales that use a decimal comma.
                receipt.detailItems.add(new ReceiptRenderer.DetailItem(item, leafletCode, bookName,
                        Double.parseDouble(leafPrice)));
            }

            double afterVat = 0, subTotal = 0, vat = 0;
            for (CouponCodeResponse response : listCouponCode) {
                subTotal += Double.parseDouble(response.getLeafWorthOff());
                vat += response.getLeafWorthOff_tax();
                afterVat += response.getLeafWorthOffAftertax();
            }

            String beforeVatLine = "Total Before VAT: " + ReceiptUtil.padLabel("Total Before VAT: ", formatDouble(subTotal) + " AED");
            // data is reset here and reused for the footer after its header text has already been
            // copied into receipt.date.
            data = "";
            data += beforeVatLine;
            data += "\n";
            String vatLine = "VAT: " + ReceiptUtil.padLabel("VAT: ", formatDouble(vat) + " AED");
            data += vatLine;
            data += "\n";
            String afterVatLine = ("After VAT: " + ReceiptUtil.padLabel("After VAT: ", formatDouble(afterVat) + " AED"));
            data += afterVatLine;
            data += "\n";

            receipt.footer = data;
            return ReceiptRenderer.renderDetailedReceipt(receipt, "AED");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Left-aligns data in a fixed column by adding trailing spaces or cutting it to the first
     * length characters. For example, "Water" in 8 columns becomes "Water   ", and "Cooler
     * Dispenser" in 11 becomes "Cooler Disp". Null data throws.
     */
    private static String truncatePad(int length, String data) {
        int data_len = data.length();
        if (length == data_len)
            return data;
        else if (length < data_len) {
            return data.substring(0, data_len - (data_len - length));
        } else if (length > data_len) {
            for (int i = 0; i < length - data_len; i++) {
                data += " ";
            }
        }
        return data;
    }

    /**
     * Fits the bitmap to maxImageSize wide and keeps its aspect ratio. For example, a 600x400
     * image with a limit of 300 has a ratio of 1.5 and becomes 300x200. A tall image is not capped
     * in height, so 200x800 becomes 300x1200.
     */
    public static Bitmap scaleBitmap(Bitmap realImage, int maxImageSize) {
        float ratio = (float) realImage.getWidth() / realImage.getHeight();
        int width = maxImageSize;
        int height;

        if (ratio > 0) {
            height = (int) (maxImageSize / ratio);
        } else {
            height = maxImageSize;
            width = (int) (maxImageSize * ratio);
        }

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, true);
        return newBitmap;
    }

    /**
     * Left-aligns data after label within 30 columns. Longer data is cut to 30 minus the label
     * length. Shorter data is padded to one less than that, because the loop starts at 1. For
     * example, "Term: " with "Cash" gives "Cash" plus 19 spaces.
     */
    private static String padFieldLeft(String label, String data) {
        int label_len = label.length();
        int data_len = data.length();
        int totalLen = 30;
        totalLen = totalLen - label_len;
        if (totalLen == data_len)
            return data;
        if (totalLen < data_len) {
            return data.substring(0, data_len - (data_len - totalLen));
        } else if (totalLen > data_len) {
            for (int i = 1; i < totalLen - data_len; i++) {
                data += " ";
            }
        }
        return data;
    }

    /**
     * Returns the code of the stored user's target language, falling back to "English" when there
     * is no user or language. translateLabel and getJpLabels compare against this value, and the
     * English fallback is what disables translation.
     */
    public static String getTargetLanguageCode() {
        String code = "English";
        User user = PreferenceStore.getObject("user_pref", User.class);
        if (user != null) {
            SourceLanguage language = user.getTargetLanguage();
            if (language != null) {
                code = (language != null ? language.getCode() : code);
            }
        }
        return code;
    }

    /**
     * Right-aligns data in a column of pos characters by prepending spaces, or keeps only the
     * first pos characters. For example, "12.5" in 7 columns becomes "   12.5", while "1234.5678"
     * in 7 becomes "1234.56".
     */
    private static String padFieldRight(int pos, String data) {
        String prefix = " ";
        int data_len = data.length();
        if (pos == data_len)
            return data;
        if (pos > data_len) {
            for (int i = 0; i < pos - data_len; i++) {
                data = prefix + data;
            }
        } else if (pos < data_len) {
            return data.substring(0, data_len - (data_len - pos));
        }
        return data;
    }

    /**
     * Like getTargetLanguageCode but returns the language's display name, falling back to an empty
     * string when no user or language is stored.
     */
    public static String getTargetLanguageName() {
        String code = "";
        User user = PreferenceStore.getObject("user_pref", User.class);
        if (user != null) {
            SourceLanguage language = user.getTargetLanguage();
            if (language != null) {
                code = (language != null ? language.getName() : code);
            }
        }
        return code;
    }

    /**
     * Right-aligns an amount after label on a 28-column line, two columns short of the other
     * helpers. The loop adds the free width minus the data length minus 2 spaces. For example,
     * "Total: " leaves 21 columns, so "80.0AED" gets 12 leading spaces. Data longer than the free
     * width is cut from the right.
     */
    private static String padLabel(String label, String data) {
        int label_len = label.length();
        int data_len = data.length();
        int totalLen = 28;
        totalLen = totalLen - label_len;
        if (totalLen == data_len)
            return data;
        if (totalLen > data_len) {
            for (int i = 1; i < totalLen - data_len - 1; i++) {
                data = " " + data;
            }
            return data;
        } else if (totalLen < data_len) {
            return data.substring(0, data_len - (data_len - totalLen));
        }
        return data;
    }

    /**
     * Returns the target language list from the stored app translation. It returns null when no
     * translation is stored or the list itself is null, so callers must handle null as well as
     * empty.
     */
    public static List<SourceLanguage> getTargetLanguages() {
        if (dao == null)
            dao = new DatabaseManager();
        AppTranslation appTranslations = dao.getAppTranslation();
        if (appTranslations != null) {
            List<SourceLanguage> targetLanguages = appTranslations.getTargetLanguages();
            if (targetLanguages != null) {
                return targetLanguages;
            }
        }
        return null;
    }

    /**
     * Builds a Locale from languageCode, makes it the JVM default, and pushes it with a matching
     * layout direction into the activity's base resources. Strings loaded afterwards come from
     * that locale, and a right-to-left locale mirrors layouts. Views already shown keep their old
     * text until they are recreated.
     */
    public static void setAppLocale(Activity activity, String languageCode) {
        Locale locale;
        locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
    }

    public static String thankYouFooter() {
        String data = "";
        data += "           Thank You          ";
        data += " -------------------------------- ";
        return data;
    }

    /**
     * Replaces the tokens M01 to M12 with upper-case English month abbreviations wherever they
     * appear. For example, "Sales M03" becomes "Sales MAR". Text without such tokens comes back
     * unchanged.
     */
    public static String replaceMonthNames(String monthName) {
        String final_string = monthName;
        final_string = final_string.replace("M01", "JAN");
        final_string = final_string.replace("M02", "FEB");
        final_string = final_string.replace("M03", "MAR");
        final_string = final_string.replace("M04", "APR");
        final_string = final_string.replace("M05", "MAY");
        final_string = final_string.replace("M06", "JUN");
        final_string = final_string.replace("M07", "JUL");
        final_string = final_string.replace("M08", "AUG");
        final_string = final_string.replace("M09", "SEP");
        final_string = final_string.replace("M10", "OCT");
        final_string = final_string.replace("M11", "NOV");
        final_string = final_string.replace("M12", "DEC");
        return final_string;
    }

    public static void hideKeyboard(Activity activity) {
        // Only hide the keyboard when a view has focus
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * languageCode is compared with the language name "Arabic" in any case, not with a locale
     * code. Other languages get the label back untouched.
     */
    public static String toEnglishIfArabic(String label, String languageCode) {
        String result = label;
        if (languageCode.equalsIgnoreCase("Arabic")) {
            result = toEnglishArabicText(label);
        }
        return result;
    }


    /**
     * Returns false for a null context. On KitKat and later it reads the system location mode and
     * treats any mode other than off as enabled, also returning false if the setting is missing.
     * Earlier versions count location as on when any provider is allowed.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null)
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Maps Arabic-Indic digits to ASCII digits, commas to dots, and Arabic weekday and month names
     * to English abbreviations. Date and time text shown under an Arabic locale can then be stored
     * or parsed in English form. Replacements run in order, so a word matched by an earlier line
     * is no longer there for a later one.
     */
    public static String toEnglishArabicText(String label) {
        String result = label;
        result = result.replace("١", "1");
        result = result.replace("٢", "2");
        result = result.replace("٣", "3");
        result = result.replace("٤", "4");
        result = result.replace("٥", "5");
        result = result.replace("٦", "6");
        result = result.replace("٧", "7");
        result = result.replace("٨", "8");
        result = result.replace("٩", "9");
        result = result.replace("٠", "0");

        // Turning every comma into a dot also changes commas in ordinary text, not just decimal
        // separators.
        result = result.replace(",", ".");
        result = result.replace("الإثنين", "Mon");
        result = result.replace("الثلاثاء", "Tue");
        result = result.replace("الأربعاء", "Wed");
        result = result.replace("الخميس", "Thu");
        result = result.replace("يوم الجمعة", "Fri");
        result = result.replace("يوم السبت", "Sat");
        result = result.replace("الأحد", "Sun");

        result = result.replace("الإثنين", "MON");
        result = result.replace("الثلاثاء", "TUE");
        result = result.replace("الأربعاء", "WED");
        result = result.replace("الخميس", "THU");
        result = result.replace("يوم الجمعة", "FRI");
        result = result.replace("يوم السبت", "SAT");
        result = result.replace("الأحد", "SUN");

        result = result.replace("كانون الثاني", "JAN");
        result = result.replace("كانون الثاني", "Jan");
        result = result.replace("شهر فبراير", "FEB");
        result = result.replace("شهر فبراير", "Feb");
        result = result.replace("مارس", "MAR");
        result = result.replace("مارس", "Mar");
        result = result.replace("أبريل", "APR");
        result = result.replace("أبريل", "Apr");
        result = result.replace("مايو", "MAY");
        result = result.replace("مايو", "May");
        result = result.replace("يونيو", "JUN");
        result = result.replace("يونيو", "Jun");
        result = result.replace("يوليو", "JUL");
        result = result.replace("يوليو", "Jul");
        result = result.replace("أغسطس", "AUG");
        result = result.replace("أغسطس", "Aug");
        result = result.replace("سبتمبر", "SEP");
        result = result.replace("سبتمبر", "Sep");
        result = result.replace("اكتوبر", "OCT");
        result = result.replace("اكتوبر", "Oct");
        result = result.replace("شهر نوفمبر", "NOV");
        result = result.replace("شهر نوفمبر", "Nov");
        result = result.replace("نوفمبر", "NOV");
        result = result.replace("نوفمبر", "Nov");
        result = result.replace("ديسمبر", "DEC");
        result = result.replace("ديسمبر", "Dec");
        result = result.replace("م", "Pm");
        result = result.replace("م", "Am");

        return result;
    }

    /**
     * Converts Arabic-Indic digits to ASCII and both the Arabic decimal separator and the comma to
     * a dot. Numbers formatted under an Arabic or decimal-comma locale then read like "12.50".
     * formatFloat and formatDouble rely on this.
     */
    public static String toAsciiDigits(String label) {
        String result = label;
        result = result.replace("١", "1");
        result = result.replace("٢", "2");
        result = result.replace("٣", "3");
        result = result.replace("٤", "4");
        result = result.replace("٥", "5");
        result = result.replace("٦", "6");
        result = result.replace("٧", "7");
        result = result.replace("٨", "8");
        result = result.replace("٩", "9");
        result = result.replace("٠", "0");
        result = result.replace("٫", ".");
        result = result.replace(",", ".");
        return result;
    }

    /**
     * Returns a new list with the first occurrence of each item, in the original order, using
     * equals. For example, [a, b, a, c] gives [a, b, c]. Every check scans the result so far, so
     * cost grows with the square of the size.
     */
    public static <T> ArrayList<T> removeDuplicates(ArrayList<T> listItems) {
        ArrayList<T> list = new ArrayList<T>();
        for (T item : listItems) {
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Applies toAsciiDigits only when languageCode is "Arabic" in any case. Otherwise the label is
     * returned unchanged.
     */
    public static String toAsciiIfArabic(String label, String languageCode) {
        String result = label;
        if (languageCode.equalsIgnoreCase("Arabic")) {
            result = toAsciiDigits(label);
        }
        return result;
    }

    /**
     * Case-insensitive substring search over name, phone, mobile, address and contact person. A
     * customer matches if any non-null field contains the query. An empty query matches everyone.
     * A null query or list throws inside the try, and an empty result is returned.
     */
    public static List<Customer> searchCustomers(List<Customer> listCustomers, String searchText) {
        List<Customer> searchResult = new ArrayList<>();
        try {
            String query = searchText.toLowerCase();
            for (int i = 0; i < listCustomers.size(); i++) {
                if ((listCustomers.get(i).getName() != null && listCustomers.get(i).getName().toLowerCase().contains(query)
                        || (listCustomers.get(i).getPhoneNumber() != null && listCustomers.get(i).getPhoneNumber().toLowerCase().contains(query)
                        || (listCustomers.get(i).getMobileNumber() != null && listCustomers.get(i).getMobileNumber().toLowerCase().contains(query)
                        || (listCustomers.get(i).getAddress() != null && listCustomers.get(i).getAddress().toLowerCase().contains(query)
                        || (listCustomers.get(i).getContactPerson() != null && listCustomers.get(i).getContactPerson().toLowerCase().contains(query))))))) {
                    searchResult.add(listCustomers.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchResult;
    }

    /**
     * Parses "MMM dd, yyyy" text in the default locale and reprints it with US English month
     * names. Unparseable input gives an empty string, so the pickers below show nothing unless
     * datePattern produces this exact shape.
     */
    private static String formatMonthDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        try {
            date = format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        if (date != null) {
            String finalDateString = newFormat.format(date);
            return finalDateString;
        }
        return "";
    }

    /**
     * Ranks orders by how well current van stock covers them and stores each score on the order
     * with setMatchQuantity. Orders with items are scored and sorted by AvailableQtyComparator.
     * Orders without items follow in their original order. The input list is returned as-is when
     * the product list is empty or any exception occurs.
     */
    public static List<Order> sortOrdersByMatch(List<Order> listOrders, List<ProductDetail> listProductDetails) {
        List<Order> searchResult = new ArrayList<>();
        List<Order> matchList = new ArrayList<>();
        List<Order> listToAdd = new ArrayList<>();
        try {
            int productSize = listProductDetails.size();
            if (productSize <= 0)
                return listOrders;
            for (int i = 0; i < listOrders.size(); i++) {
                // Orders with a null or empty item list skip scoring and keep no new match
                // quantity. They end up after all scored orders.
                if (listOrders.get(i).getOrderItems() == null || listOrders.get(i).getOrderItems().size() <= 0) {
                    listToAdd.add(listOrders.get(i));
                    continue;
                }
                int matchQty = 0;
                int orderSize = listOrders.get(i).getOrderItems().size();
                for (int j = 0; j < orderSize; j++) {
                    long productId = listOrders.get(i).getOrderItems().get(j).getProduct().getId();
                    boolean isFound = false;
                    for (int k = 0; k < productSize; k++) {
                        if (productId == listProductDetails.get(k).getId()) {
                            // Stock is load-out minus sold, each cast to int. An item scores +1
                            // only when its quantity is strictly below stock, otherwise -1. For
                            // example, an order with quantity 2 against stock 5 (+1), quantity 4
                            // against stock 4 (-1), and an item not in the list (-1) scores -1.
                            int stock = (int) listProductDetails.get(k).getTotalLoadOut() - (int) listProductDetails.get(k).getTotalSold();
                            if (listOrders.get(i).getOrderItems().get(j).getQuantity() < stock)
                                matchQty = matchQty + 1;
                            else
                                matchQty = matchQty - 1;
                            isFound = true;
                            break;
                        }
                    }
                    // A product absent from the detail list counts against the order, the same as
                    // an item without enough stock.
                    if (!isFound)
                        matchQty = matchQty - 1;
                }
                listOrders.get(i).setMatchQuantity(matchQty);
                matchList.add(listOrders.get(i));
            }
            //Sort match list
            if (matchList.size() > 1)
                Collections.sort(matchList, new AvailableQtyComparator());
            searchResult.addAll(matchList);
            searchResult.addAll(listToAdd);
        } catch (Exception e) {
            return listOrders;
        }
        return searchResult;
    }

    /**
     * Opens a date picker preset to today. On selection it stores a Calendar at midnight of the
     * chosen day in the TextView's tag and shows the day as text. Callers should read the Calendar
     * from the tag rather than parsing the displayed text.
     */
    public static void showDatePicker(Activity activity, TextView text, String datePattern) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month = month + 1;
                // The date is built without zero padding, for example "2025-3-7". The lenient
                // default parsing of SimpleDateFormat still accepts it under the "yyyy-MM-dd"
                // pattern.
                final String date = year + "-" + month + "-" + dayOfMonth;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat newFormat = new SimpleDateFormat(datePattern);
                    Date d = format.parse(date);
                    Calendar trCalendar = Calendar.getInstance();
                    trCalendar.setTime(d);
                    trCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    trCalendar.set(Calendar.MINUTE, 0);
                    trCalendar.set(Calendar.SECOND, 0);
                    trCalendar.set(Calendar.MILLISECOND, 0);
                    text.setTag(trCalendar);
                    String finalDateString = newFormat.format(d);
                    // The displayed text passes through formatMonthDate, so it is only non-empty
                    // when datePattern yields "MMM dd, yyyy"-style text that the default locale
                    // can parse back.
                    text.setText(formatMonthDate(finalDateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // If the built string cannot be parsed, the raw year-month-day text is shown
                    // and the tag keeps its earlier value.
                    text.setText(date);
                }

            }
        };
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Opens a time picker at the current time and writes the chosen time as hour, colon, two-digit
     * minute. The hour is not zero-padded and runs 0 to 23 even though the dialog is in 12-hour
     * mode. For example, 9:05 in the evening shows "21:05".
     */
    public static void showTimePicker(Activity activity, TextView text, String timePattern) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                String time;
                if (minute < 10)
                    time = hour + ":0" + minute;
                else
                    time = hour + ":" + minute;
                text.setText(toEnglishArabicText(time));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * Same as showDatePicker, but past days cannot be picked. The minimum is set one second before
     * now, so today stays selectable.
     */
    public static void showDatePickerMinToday(Activity activity, TextView text, String datePattern) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month = month + 1;
                final String date = year + "-" + month + "-" + dayOfMonth;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat newFormat = new SimpleDateFormat(datePattern);
                    Date d = format.parse(date);
                    Calendar trCalendar = Calendar.getInstance();
                    trCalendar.setTime(d);
                    trCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    trCalendar.set(Calendar.MINUTE, 0);
                    trCalendar.set(Calendar.SECOND, 0);
                    trCalendar.set(Calendar.MILLISECOND, 0);
                    text.setTag(trCalendar);
                    String finalDateString = newFormat.format(d);
                    text.setText(formatMonthDate(finalDateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                    text.setText(date);
                }

            }
        };
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    //Method to show current time to selected time.
    // type 1 to + 2 hour, type 2 to + 4 hours
    public static void showDeliveryTimePicker(Activity activity, TextView fromTime, TextView toTime, int type) {
        // The dialog opens at now plus the offset for the given type, while the check below
        // measures from now without an offset for type 1, or now plus 2 hours for type 2. The
        // selected time is written to fromTime only when it falls within 20 hours of that start,
        // otherwise a toast asks for a valid time.
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            calendar.add(Calendar.HOUR, 2);
        } else if (type == 2) {
            calendar.add(Calendar.HOUR, 4);
        }
        new TimePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                String time;
                if (minute < 10)
                    time = "0" + minute;
                else
                    time = "" + minute;
                Calendar myCal = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                if (type == 2) {
                    myCal.add(Calendar.HOUR, 2);
                }
                selectedDate.add(Calendar.HOUR, hour);
                selectedDate.add(Calendar.MINUTE, minute);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    // Both times are reduced to HH:mm and parsed back, so only the time of day
                    // counts and the difference is taken within a single day.
                    Date startTime = format.parse(format.format(myCal.getTime()));
                    Date endTime = format.parse(hour + ":" + time);
                    long millicDiff = endTime.getTime() - startTime.getTime();
                    // A negative difference means the selection lies past midnight, so the two
                    // pieces are added. For example, start 10:00 and selection 09:00 give 14h + 9h
                    // = 23h. "24:00" parses to a full day thanks to lenient parsing.
                    if (millicDiff < 0) {
                        Date midnight = format.parse("24:00");
                        Date midnight2 = format.parse("00:00");
                        millicDiff = (midnight.getTime() - startTime.getTime()) + (endTime.getTime() - midnight2.getTime());
                    }
                    long days = millicDiff / (1000 * 60 * 60 * 24);
                    long startTimeToMidnight = ((1000 * 60 * 60 * 24) * days);
                    long actualWorkingDifference = millicDiff - startTimeToMidnight;
                    long resultHour = actualWorkingDifference / (1000 * 60 * 60);
                    actualWorkingDifference = actualWorkingDifference - (1000 * 60 * 60 * resultHour);
                    long resultMinute = actualWorkingDifference / (1000 * 60);
                    Log.i("DateData", "Hours: " + resultHour + ", Mins: " + resultMinute);
                    // For example, start 10:00 and selection 13:30 give 3 hours and 30 minutes,
                    // which is accepted and shown as "13:30". A 23-hour gap such as the case above
                    // exceeds 20 and gets the toast instead.
                    if (resultHour >= 0 && resultHour <= 20) {
                        if (resultMinute >= 0) {
                            fromTime.setText(toEnglishArabicText(hour + ":" + time));
                        }
                    } else {
                        Toast.makeText(activity, "Please select valid 'To' date.", Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Scans the public Downloads directory and deletes the first regular file ending in ".apk", if
     * any. Only one file goes per call, and which one depends on the unspecified order of
     * listFiles. All failures are logged and swallowed.
     */
    public static void deleteApkFiles() {
        try {
            File directory = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            File[] files = directory.listFiles();
            List<File> listFiles = new ArrayList<>();
            if (files != null && files.length > 0) { // only proceed if directory is not empty
                for (File file : files) { // iterate over each file in directory
                    if (!file.isDirectory() && file.getName().endsWith(".apk")) {
                        listFiles.add(file);
                    }
                }
            }
            try {
                if (listFiles.size() > 0) {
                    listFiles.get(0).getAbsoluteFile().delete();
                    Log.i("", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats timestamp as seconds since the epoch, multiplying by 1000 for Calendar, and prints it
     * as dd-MM-yyyy in the default time zone. Any failure gives an empty string, which the receipt
     * then shows as a blank date.
     */
    public static String formatTimestamp(long timestamp) {
        try {

            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String strDate = sdf.format(cal.getTime());
            return strDate;
        } catch (Exception e) {
            Log.d("Exception", "-----------Utili: " + e.getMessage());
            return "";
        }
    }

    /**
     * Formats with two decimals in the default locale, then normalises Arabic-Indic digits and
     * decimal commas. For example, 3.456f under a decimal-comma locale gives "3,46" and then
     * "3.46".
     */
    public static String formatFloat(float value) {
        String ret = String.format("%.2f", value);
        ret = ReceiptUtil.toAsciiDigits(ret);
        return ret;
    }

    /**
     * Same two-decimal formatting and ASCII normalisation as formatFloat, for Double values.
     */
    public static String formatDouble(Double value) {
        String ret = String.format("%.2f", value);
        ret = ReceiptUtil.toAsciiDigits(ret);
        return ret;
    }

    /**
     * Short asset names for the serial tables, with ids 1 to 4 known and an empty string for
     * others. The spelled-out names in buildAssetReceiptText do not come from here.
     */
    private static String assetName(int assetId) {
        switch (assetId) {
            case 1:
                return "5 Gln Bottle";
            case 2:
                return "Cooler Dispenser";
            case 3:
                return "Cup Holder";
            case 4:
                return "Plastic Dispenser";
            default:
                return "";
        }
    }

    /**
     * Maps asset transaction types 1 to 4 to words, or an empty string. Type 2 reads "Adjust"
     * here, but buildAssetReceiptText prints "Replace" for the same type.
     */
    public static String assetTransactionTypeName(int transactionType) {
        switch (transactionType) {
            case 1:
                return "Issue";
            case 2:
                return "Adjust";
            case 3:
                return "Retrieve";
            case 4:
                return "Agreement";
            default:
                return "";
        }
    }

    /**
     * Text receipt for an asset movement. It shows the header and customer block, then asset type,
     * transaction type, count and term. Amount lines depend on the sale term, and cooler serial
     * tables appear only for asset id 2. Any exception gives "Error in data."
     */
    public static String buildAssetReceiptText(Customer customer, AssetDTO assetDTORequest, ArrayList<AssetsSerialNo> listSaleSerials, ArrayList<AssetsSerialNo> listAdjSerials) {
        try {
            String data = "";
            String name = customer.getName();
            String phoneNumber = customer.getMobileNumber();
            if (phoneNumber != null && phoneNumber.equalsIgnoreCase("")) {
                phoneNumber = customer.getPhoneNumber();
            }
            String address = customer.getAddress();
            // Unknown asset ids print "--", and unknown transaction types or sale terms leave
            // their fields blank rather than failing.
            String assetType = assetDTORequest.getAsset_id() == 1 ? "5 Gallon Bottle" : assetDTORequest.getAsset_id() == 2 ? "Cooler Dispenser" : assetDTORequest.getAsset_id() == 3 ? "Cup Holder" : assetDTORequest.getAsset_id() == 4 ? "Plastic Dispenser" : "--";
            String transType = "";
            String term = "";
            if (assetDTORequest.getTransactionType() == 1)
                transType = "Issue";
            else if (assetDTORequest.getTransactionType() == 2)
                transType = "Replace";
            else if (assetDTORequest.getTransactionType() == 3)
                transType = "Retrieve";
            else if (assetDTORequest.getTransactionType() == 4)
                transType = "Agreement";

            // Cooler sale 3 is a deposit, 2 is free of charge (FOC) and 1 is a sale. The same
            // codes later choose the title, whether an amount shows, and which totals block
            // prints.
            if (assetDTORequest.getCoolerSale() == 3)
                term = "Deposit";
            else if (assetDTORequest.getCoolerSale() == 2)
                term = "FOC";
            else if (assetDTORequest.getCoolerSale() == 1)
                term = "Sold";

            String assetCount = String.valueOf(assetDTORequest.getQuantity());
            String amount = String.valueOf(assetDTORequest.getDeposit());

            String _name = ReceiptUtil.padFieldLeft("Customer: ", name);
            String _vatId = "VAT ID: " + ReceiptUtil.padFieldLeft("VAT ID: ", customer.getVatId());
            if (customer.getVatId().equalsIgnoreCase("")) {
                _vatId = "";
            }
            String _phone = "Contact#: " + ReceiptUtil.padFieldLeft("Contact#: ", phoneNumber);
            // Each value is right-aligned so that caption plus value fills 30 columns. For
            // example, "Asset Type: " is 12 characters and the value gets 18.
            String _assetType = "Asset Type: " + ReceiptUtil.padFieldRight(18, assetType);
            String _transactionType = "Trans Type: " + ReceiptUtil.padFieldRight(18, transType);
            String _assetCount = "Asset Count: " + ReceiptUtil.padFieldRight(17, assetCount);
            String _term = "Term: " + ReceiptUtil.padFieldRight(24, term);
            String _amount = "Amount: " + ReceiptUtil.padFieldRight(22, amount + " AED");
            String _date = "Date: " + ReceiptUtil.padTextRight("Date: ", ReceiptUtil.getTodayDate());


            data += companyHeader() + "\n\n" + ReceiptUtil.salesmanFooter();
            data += "\n";
            data += "\n";
            data += _date;
            data += "\n";
            data += name;
            data += "\n";
            data += _vatId;
            data += "\n";
            data += _phone;
            data += "\n";
            data += address;
            data += "\n";
            data += "\n";
            // Only a sale (term 1) prints as TAX INVOICE. Deposit, FOC and unknown terms print as
            // a cash/card receipt.
            if (assetDTORequest.getCoolerSale() == 1) {
                data += "       TAX INVOICE         ";
            } else {
                data += "       Cash/ Card Receipt         ";
            }
            data += "\n";
            data += _assetType;
            data += "\n";
            data += _transactionType;
            data += "\n";
            data += _assetCount;
            data += "\n";
            data += _term;
            data += "\n";

            // The amount line is left out only for FOC. Deposit, sale and unknown terms still show
            // the deposit value.
            if (assetDTORequest.getCoolerSale() != 2) {
                data += _amount;
                data += "\n";
                data += "\n";
            }

            Log.d("FOC", "----------------------Final : " + data);
            if (assetDTORequest.getAsset_id() == 2) {
                // Sale serials print for issue, replace and agreement (types 1, 2, 4). Unsale
                // serials below print for replace and retrieve (types 2, 3). A replace can
                // therefore show both tables.
                if ((assetDTORequest.getTransactionType() == 1 || assetDTORequest.getTransactionType() == 2 || assetDTORequest.getTransactionType() == 4) && listSaleSerials != null && listSaleSerials.size() > 0) {
                    //Sale Serials
                    data += "       Sale Serials Data        ";
                    data += "\n";
                    data += "\n";
                    data += "Serial#     AssetName   Condtion";
                    for (int i = 0; i < listSaleSerials.size(); i++) {
                        data += ReceiptUtil.truncatePad(10, listSaleSerials.get(i).getSerialNo());
                        data += " ";
                        data += ReceiptUtil.truncatePad(11, assetName(listSaleSerials.get(i).getAssetId()));
                        data += " ";
                        data += ReceiptUtil.padFieldRight(9, String.valueOf(listSaleSerials.get(i).getSerialType()));
                    }
                    data += "\n";
                    data += "\n";
                }

                if ((assetDTORequest.getTransactionType() == 2 || assetDTORequest.getTransactionType() == 3) && listAdjSerials != null && listAdjSerials.size() > 0) {
                    //UnSale Serials
                    data += "      UnSale Serials Data       ";
                    data += "\n";
                    data += "\n";
                    data += "Serial#     AssetName   Condtion";
                    for (int i = 0; i < listAdjSerials.size(); i++) {
                        data += ReceiptUtil.truncatePad(10, listAdjSerials.get(i).getSerialNo());
                        data += " ";
                        data += ReceiptUtil.truncatePad(11, assetName(listAdjSerials.get(i).getAssetId()));
                        data += " ";
                        data += ReceiptUtil.padFieldRight(9, String.valueOf(listAdjSerials.get(i).getSerialType()));
                    }
                    data += "\n";
                    data += "\n";
                }
            }

            double assetAmount = assetDTORequest.getDeposit();
            double assetAmount_tax_amount = assetDTORequest.getAssetTax();
            double assetAmountTaxIncluded = assetDTORequest.getAssetAfterTax();

            String total_amount = assetAmount + " AED";
            String _total = "Total: " + ReceiptUtil.padFieldRight(21, total_amount);
            // The deposit is shown twice for deposit terms, once right-aligned as Total and once
            // after a fixed caption, both as raw double text.
            String _refundedAmount = "Refundable deposit:   " + assetAmount + " AED";

            String _totalVat = "Total Vat: " + ReceiptUtil.padLabel("Total Vat: ", formatDouble(assetAmount_tax_amount) + " AED");
            String _taxAmount = "Total Amnt W Tax: " + ReceiptUtil.padLabel("Total Amnt W Tax: ", formatDouble(assetAmountTaxIncluded) + " AED");


            // Deposit terms get Total and refundable deposit. Sales get Total plus formatted VAT
            // and tax-inclusive lines. FOC and unknown terms get no totals block.
            if (assetDTORequest.getCoolerSale() == 3) {
                data += "-------------------------------";
                data += "\n";
                data += _total;
                data += "\n";
                data += _refundedAmount;
                data += "\n";
            } else if (assetDTORequest.getCoolerSale() == 1) {
                data += "-------------------------------";
                data += "\n";
                data += _total;
                data += "\n";
                data += _totalVat;
                data += "\n";
                data += _taxAmount;
                data += "\n";
            }

            data += "\n";
            data += "\n";
            data += "       Customer Signature        ";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            data += "\n";
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return "Error in data.";
        }
    }

    /**
     * Builds a tracking label bitmap. Order lines, totals and customer details are rendered as
     * text rows, the given image is scaled to 300 and captioned with the tracking number, and the
     * two are stacked vertically. It returns null on any exception.
     */
    public static Bitmap buildTrackingBitmap(Context ctx, Bitmap imageToAdd, Order order) {
        try {
            ArrayList<ReceiptFormat> items = new ArrayList<>();
            ReceiptFormat orderNo = new ReceiptFormat();
            items.add(new ReceiptFormat("--------------------------------------------------------------", Layout.Alignment.ALIGN_NORMAL));
            items.add(new ReceiptFormat("Order No :                                         " + order.getId(), Layout.Alignment.ALIGN_NORMAL));
            items.add(new ReceiptFormat(""));
            items.add(new ReceiptFormat("Product                                         Quantity", Layout.Alignment.ALIGN_NORMAL, 20, 10, true, false, false));

            double produtQty = 0;
            double productAmount = 0;
            for (int i = 0; i < order.getOrderItems().size(); i++) {
                String productNam = order.getOrderItems().get(i).getProduct().getName();
                String qt = order.getOrderItems().get(i).getQuantity() + "";
                Log.d("BitmapUtil", "--------------Name length : " + productNam.replace(" ", "").length());
                items.add(new ReceiptFormat(productNam + "                                         " + qt, Layout.Alignment.ALIGN_NORMAL, 18, 10));
                // The after-tax amount and quantity are each cast to int before summing. Item
                // amounts 12.75 and 3.5 therefore give a Total Amount of 15.0, not 16.25.
                double price = (int) order.getOrderItems().get(i).getAfterTax();
                productAmount = productAmount + price;
                double qty = (int) order.getOrderItems().get(i).getQuantity();
                produtQty = produtQty + qty;
            }

            items.add(new ReceiptFormat(""));
            items.add(new ReceiptFormat("Total Qty :                                             " + produtQty, Layout.Alignment.ALIGN_NORMAL, 18, 10));
            items.add(new ReceiptFormat("Total Amount :                                  " + productAmount, Layout.Alignment.ALIGN_NORMAL, 18, 10));
            items.add(new ReceiptFormat(""));

            items.add(new ReceiptFormat("--------------------------------------------------------------", Layout.Alignment.ALIGN_NORMAL));
            items.add(new ReceiptFormat("Customer :                           " + order.getCustomer().getName(), Layout.Alignment.ALIGN_NORMAL));
            items.add(new ReceiptFormat("Phone :                                 " + order.getCustomer().getMobileNumber(), Layout.Alignment.ALIGN_NORMAL));
            items.add(new ReceiptFormat("Address :                               " + order.getCustomer().getAddress(), Layout.Alignment.ALIGN_NORMAL));

            items.add(new ReceiptFormat(""));
            items.add(new ReceiptFormat(""));
            items.add(new ReceiptFormat(""));

            BitmapScaler scaler = new BitmapScaler();

            // The text block is rendered first and the captioned image is stacked after it, so the
            // image ends up below the order details.
            final Bitmap billImage = scaler.renderLines(ctx, items);
            Bitmap bmpScaled = scaler.scale(imageToAdd, 300);
            Bitmap textbmp = scaler.addCaption(bmpScaled, order.getTracking_no(), 30);

            Bitmap combine = scaler.combineVertically(billImage, textbmp);
            return combine;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the currency code of the first company, from the order's list if present, else from
     * the database. It falls back to "AED" only when the list is empty.
     */
    private static String currencyCode(Order order) {
        String ret = "AED";
        List<Company> companies;
        DatabaseManager dao = new DatabaseManager();
        if (order.getOrder_company() != null) {
            companies = order.getOrder_company();
        } else {
            companies = dao.getCompanies();
            dao.close();
        }
        if (companies.size() > 0) {
            Company company = companies.get(0);
            ret = company.getCompany_currency().getCurrencyCode();
        }
        return ret;
    }

    /**
     * Company contact lines without the name, each led by CRLF for the bitmap renderer.
     * buildReceiptBitmap prints the name separately through companyName.
     */
    private static String companyFooter(Order order) {
        String data = "";
        List<Company> companies;
        DatabaseManager dao = new DatabaseManager();
        if (order.getOrder_company() != null) {
            companies = order.getOrder_company();
        } else {
            companies = dao.getCompanies();
            dao.close();
        }
        if (companies.size() > 0) {
            Company company = companies.get(0);
            if (company.getLandLine1() != null && !company.getLandLine1().equalsIgnoreCase("null") && !company.getLandLine1().isEmpty()) {
                data += "\r\n" + "Tel : " + company.getLandLine1().replace(" ", "") + "      ";
            }
            if (company.getAddress() != null && !company.getAddress().equalsIgnoreCase("null") && !company.getAddress().isEmpty()) {
                data += "\r\n" + "Address : " + company.getAddress();
            }
            if (company.getEmail() != null && !company.getEmail().equalsIgnoreCase("null") && !company.getEmail().isEmpty()) {
                data += "\r\n" + "E-mail: " + company.getEmail();
            }
            if (company.getTrnId() != null && !company.getTrnId().equalsIgnoreCase("null") && !company.getTrnId().isEmpty()) {
                data += "\r\n" + "TRN # " + company.getTrnId();
            }
        }
        return data;
    }

    /**
     * Maps customer category ids 1 to 5 to their names, or an empty string for others. The
     * builders compare the result with "Coupon Book" to choose the coupon layout.
     */
    public static String customerCategoryName(int customer_category_id) {
        switch (customer_category_id) {
            case 1:
                return "Cash";
            case 2:
                return "Cheque";
            case 3:
                return "Personal Credit";
            case 4:
                return "Company Credit";
            case 5:
                return "Coupon Book";
            default:
                return "";
        }
    }

    /**
     * Rounds to the nearest int, with exact halves going to the even neighbour. For example, 2.5
     * gives 2, 3.5 gives 4, and 2.3 gives 2. Casting truncates toward zero, so these steps hold
     * for non-negative inputs.
     */
    public static int roundHalfEven(float a) {
        float toCeiling = a + 0.5f;
        int ceiledVersion = (int) toCeiling;

        float diff = toCeiling - ceiledVersion;
        // diff is the fraction left after truncating a + 0.5, so it is zero only when a sits
        // exactly on a half. Only then is an odd result stepped down to even.
        if ((diff % 2) == 0) {
            return (ceiledVersion % 2 == 0) ? ceiledVersion : ceiledVersion - 1;
        }
        return ceiledVersion;
    }
}
