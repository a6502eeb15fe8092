/*
 * Runs the asset transaction screen: the user picks a customer, an asset type, a transaction type
 * and a sale mode, adds serial numbers for serial-tracked assets, and submits an AssetDTO through
 * the REST client, after which the screen locks and can print a receipt. Picking a customer starts
 * a history request whose answer fills the history list and the serial lists. Spinner, radio, text
 * and quantity listeners keep the visible rows and the computed totals in step with the current
 * state. That state lives in the fields selectedAssetIndex, transactionTypeIndex and
 * coolerSaleIndex. Location updates and the two address callbacks supply the coordinates and
 * address text sent with the save.
 */
package app.order;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.milenow.aurel.R;
import com.bellevan.app.activities.BarCodeScannerActivity;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.base.ui.views.QuantityView;
import com.bellevan.app.models.Asset;
import com.bellevan.app.models.Assets;
import com.bellevan.app.models.AssetsBarCode;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.dto.AssetHistory;

import app.printing.BaseLocationFragment;
import app.callback.ResultCallback;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;
import app.adapters.AssetHistoryAdapter;
import app.adapters.CustomerAdapter3;
import app.adapters.ProductsAdapter;
import app.adapters.SerialItemsAdapter;
import app.adapters.SerialsAdapter;
import app.adapters.SpinnerAdapter;
import app.adapters.UsedSerialsAdapter;

import app.util.KeyboardUtils;
import app.receipt2.ReceiptRenderer;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.listeners.AssetsCallback;
import app.listeners.SerialRemovalListener;
import app.listeners.SerialSelectionListener;
import app.printer.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * This instance is passed as the listener to the asset-type adapter, the serial adapters and the
 * two location lookups, so their events come back into the methods below.
 */
public class AssetsFragment extends BaseLocationFragment implements View.OnClickListener, SerialSelectionListener, SerialRemovalListener, AssetsCallback, AddressLookup.AddressListener, JourneyLocator.JourneyCallback {
    private RecyclerView assetTypeRecycler;
    private TextView customerNameText;
    private TextView customerIdText;
    private TextView customerVatIdText;
    private TextView contactPersonText;
    private TextView contactNumberText;
    private TextView addressText;
    private TextView emailText;
    private ImageView addSerialButton;
    private LinearLayout addAssetLayout;
    private TextView plasticDispenserDepositText;
    private TextView plasticDispenserText;
    private TextView cupholderDepositText;
    private TextView cupholderText;
    private TextView coolerText;
    private TextView coolerDepositText;
    private TextView depositText;
    private TextView emptiesText;
    private TextView subtotalText;
    private TextView amountWithTaxText;
    private TextView totalTaxText;
    private TextView taxText;
    private LinearLayout taxDataLayout;
    private TextView saleTypeText;
    private QuantityView numberOfDaysView;
    private QuantityView itemCountView;
    private QuantityView deductedAmountView;
    /**
     * Built in initViews from assetBarCodes in the same order, so an index into one names the same
     * asset in the other; selectedAssetIndex indexes this list.
     */
    private List<String> assetNames;
    private Spinner assetTypeSpinner;
    private Spinner serialSpinner;
    private Spinner coolerSaleSpinner;
    private Spinner transactionTypeSpinner;
    private LinearLayout transactionTypeLayout;
    private RelativeLayout deductedAmountLayout;
    private RelativeLayout numberOfDaysLayout;
    private LinearLayout signatureContainer;
    private RelativeLayout serialNoLayout;
    private RelativeLayout serialLayout;
    private RelativeLayout coolerSerialLayout;
    private RelativeLayout assetCountLayout;
    private LinearLayout usedSerialLayout;
    private RadioButton issueRadio;
    private RadioButton replaceRadio;
    private RadioButton retrieveRadio;
    private RadioButton agreementRadio;
    private RelativeLayout assetHistoryLayout;
    private RelativeLayout coolerSaleLayout;
    private LinearLayout amountLayout;
    private EditText agreementMessage;

    private RecyclerView serialRecycler;
    private RecyclerView coolerSerialRecycler;
    private RecyclerView usedSerialRecycler;
    private RecyclerView historyRecycler;
    private LinearLayout customerLayout;
    private LinearLayout callLayout;
    private LinearLayout emailLayout;
    private LinearLayout mainLayout;
    private CardView serialCard;
    private CardView coolerSaleCard;
    private CardView assetTypeCard;
    private CardView printCard;
    private CardView addTextCard;
    private CardView cameraCard;
    private CardView saveCard;
    private CardView mapCard;
    private TextView transactionTypeTitle;
    private EditText barcodeEdit;
    private CardView barcodeCard;
    private CardView addSerialCard;
    private CardView transactionCard;
    private EditText thirdPartyIdEdit;

    private EditText receivedAmountEdit;
    private RelativeLayout signatureLayout;
    private LinearLayout signaturePadContainer;
    private AutoCompleteTextView customerSearch;
    private ImageView userIcon;
    private ImageView callIcon;
    private ImageView addressIcon;
    private ImageView emailIcon;

    private AppPrefs preferenceHelper;

    private SerialsAdapter coolerSerialAdapter;
    private UsedSerialsAdapter usedSerialAdapter;
    private SerialItemsAdapter serialAdapter;
    private ProductsAdapter assetTypeAdapter;

    /**
     * Serials the user has added for the current sale with the add-serial button; their count must
     * match the item count when a serial-tracked asset is saved.
     */
    private ArrayList<AssetsSerialNo> serialNos;
    /**
     * Filled from the customer's history serials after a successful history load and shown in the
     * cooler serial list; a failed load sets it to null.
     */
    private ArrayList<AssetsSerialNo> coolerSerialNos;
    /**
     * Holds the same history serials as coolerSerialNos; the print step looks up returned serial
     * numbers here to rebuild full serial objects.
     */
    private ArrayList<AssetsSerialNo> usedSerialNos;
    /**
     * Serials the user has checked as returned in the used-serial list, kept up to date by
     * onSerialToggled and cleared on each successful history load.
     */
    private ArrayList<AssetsSerialNo> returnedSerialNos;
    /**
     * The serials the latest history answer lists for this customer; they are removed from
     * customerSerialNos so they can't be picked for sale again.
     */
    private ArrayList<AssetsSerialNo> historySerialNos;

    /**
     * Serials carried in the latest loadout, minus any found in the customer's history; the serial
     * spinner is built from this list in the same order, so a spinner position is also an index
     * here.
     */
    private ArrayList<AssetsSerialNo> customerSerialNos;

    /**
     * The next three fields are reset and recomputed by updateTotals and recalculateTotals; the
     * save step reads taxAmount and amountAfterTax from them rather than computing them again.
     */
    private double taxPercentage;
    private double taxAmount;
    private double amountAfterTax;
    private Customer customer = null;
    private AssetDTO assetDto = null;
    private ArrayList<LanguageLabels> labels = new ArrayList<>();
    private long languageId = 0L;
    private String language = "";
    /**
     * The address text is set by onAddressResolved2 or, when no live location exists at save time,
     * by the stored background address.
     */
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Filled by onAddressResolved, which splits a comma-separated result into these two parts.
     */
    private String subLocality;
    private String locality;

    /**
     * Asset definitions from the settings data, giving each asset's name, bar code, id, unit price
     * and tax percentage.
     */
    private List<AssetsBarCode> assetBarCodes;
    private List<String> transactionTypes;

    /**
     * Position in the cooler-sale spinner; position 1 hides the tax rows and locks the amount
     * field at 0.
     */
    private int coolerSaleIndex = 0;
    /**
     * The last rendered receipt header, kept so the printer dialog or the connected-printer chain
     * can print it later.
     */
    private Bitmap receiptBitmap = null;
    private Company company;
    /**
     * Index into assetNames; throughout this class index 1 is treated as the serial-tracked asset
     * whose price and tax come from the added serials.
     */
    private int selectedAssetIndex = 0;
    /**
     * 0 to 3 in the order Issue, Replace, Retrieve, Agreement, as set by both the radio group and
     * the transaction type spinner.
     */
    private int transactionTypeIndex = 0;
    /**
     * The last successful history answer; checkAssetHistoryCount reads it to limit Replace and
     * Retrieve quantities.
     */
    private AssetHistory assetHistory;

    /**
     * Static, so the last selected asset name is shared by every instance and stays after this
     * screen closes.
     */
    public static String selectedAssetName = "";

    /**
     * Sets an empty argument bundle so that getArguments() in initViews returns a bundle rather
     * than null.
     */
    public static AssetsFragment newInstance() {
        AssetsFragment fragment = new AssetsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The id is stored under "customer_id", which initViews checks to load that customer and their
     * history without a search.
     */
    public static AssetsFragment newInstanceForCustomer(long customerId) {
        AssetsFragment fragment = new AssetsFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    private List<Product> products = new ArrayList<>();

    /**
     * Its checked-change listener maps each radio button id to a transaction index, just as the
     * spinner maps positions.
     */
    RadioGroup transactionRadioGroup;
    /**
     * Each colour helper below does nothing when there is no company or its colour string is
     * empty. The string is passed to Color.parseColor, so it must use a form that method accepts,
     * such as "#RRGGBB".
     */
    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyBackgroundColor(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applySecondaryTextColor(EditText editText) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            editText.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    /**
     * Uses the buttons background colour, unlike the text helpers, which use the primary or
     * secondary text colour.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * The checked state and the default state get the same colour, so the radio tint does not
     * change when a button is checked; only the colour source changes it.
     */
    private void applyRadioColor(RadioButton radioButton) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            int color = Color.parseColor(company.getColorPrimary());
            int[] colors = new int[]{color, color};
            CompoundButtonCompat.setButtonTintList(radioButton, new ColorStateList(states, colors));
            radioButton.setTextColor(color);
        }
    }

    /**
     * Fills the header card from the customer and sets up the call action. A null customer leaves
     * the card as it was.
     */
    private void showCustomer(Customer customer) {
        if (customer != null) {
            customerIdText.setText(String.valueOf(customer.getId()));
            customerNameText.setText(customer.getName());
            customerVatIdText.setText("VAT ID: " + customer.getVatId());

            // The VAT line is hidden when the id is empty, so the "VAT ID: " prefix never shows
            // alone.
            customerVatIdText.setVisibility(customer.getVatId().equalsIgnoreCase("") ? GONE : VISIBLE);
            contactNumberText.setText(customer.getContactPerson());
            if (customer.getAddress() != null) {
                addressText.setText(customer.getAddress());
            }
            customer.getAssets();
            // The email and call rows are hidden whenever the customer has no value for them,
            // rather than showing an empty row.
            if (TextUtils.isEmpty(customer.getEmail())) {
                emailLayout.setVisibility(GONE);
            } else {
                emailLayout.setVisibility(VISIBLE);
                emailText.setText(customer.getEmail());
            }
            if (TextUtils.isEmpty(customer.getContactPerson())) {
                callLayout.setVisibility(GONE);
            } else {
                callLayout.setVisibility(VISIBLE);
                contactNumberText.setText("");
            }

            // The listener is attached again on every call, so it dials the contact person of the
            // customer shown last. With no telephony feature it only shows a toast, and without
            // CALL_PHONE permission it asks for the permission instead of dialling.
            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasTelephony(getActivity())) {
                        if (EasyPermissions.hasPermissions(getActivity(), "android.permission.CALL_PHONE")) {
                            if (customer.getContactPerson() != null) {
                                CallUtils.dial(customer.getContactPerson(), getActivity());
                            } else {
                                Toast.makeText(getActivity(), "Dialing number is inCorrect.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            requestCallPermission();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Calling feature not available.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Used for most companies: index 1 shows the serial row and labels the sale "Cooler Sale", and
     * any other index hides the serial rows and labels the sale with the asset name, for example
     * "Stand Sale". Either way it shows the cooler-sale row, recalculates the totals and shows the
     * used-serial list only for Replace (1) or Retrieve (2).
     */
    private void updateCoolerVisibility(int index) {

        if (index == 1) {
            serialNoLayout.setVisibility(View.VISIBLE);
            saleTypeText.setText("Cooler Sale");
        } else {
            serialNoLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            // With no asset names or a negative index, the label falls back to " Sale" rather than
            // reading out of range.
            if (assetNames.size() > 0 && selectedAssetIndex > -1) {
                saleTypeText.setText(assetNames.get(selectedAssetIndex) + " Sale");
            } else {
                saleTypeText.setText(" Sale");
            }
        }
        coolerSaleLayout.setVisibility(View.VISIBLE);
        updateTotals();
        if (transactionTypeIndex == 1 || transactionTypeIndex == 2) {
            usedSerialLayout.setVisibility(View.VISIBLE);

        } else {
            usedSerialLayout.setVisibility(GONE);
        }

    }


    /**
     * Counterpart of updateCoolerVisibility with the test reversed: only index 0 counts as the
     * named asset, and every non-zero index shows the serial row as a cooler sale, so index 2
     * gives "Cooler Sale" here but "<name> Sale" there.
     */
    private void updateCoolerVisibilityForIndex(int index) {
        if (index == 0) {
            serialNoLayout.setVisibility(View.GONE);
            serialLayout.setVisibility(View.GONE);
            if (assetNames.size() > 0 && selectedAssetIndex > -1) {
                saleTypeText.setText(assetNames.get(selectedAssetIndex) + " Sale");
            } else {
                saleTypeText.setText(" Sale");
            }
        } else {
            serialNoLayout.setVisibility(View.VISIBLE);
            saleTypeText.setText("Cooler Sale");
        }
        coolerSaleLayout.setVisibility(View.VISIBLE);
        updateTotals();
        if (transactionTypeIndex == 1 || transactionTypeIndex == 2) {
            usedSerialLayout.setVisibility(View.VISIBLE);

        } else {
            usedSerialLayout.setVisibility(GONE);
        }

    }


    /**
     * Applies a transaction index from either the radio group or the spinner. The rules run in
     * order and later ones win. Example: asset 1 with Replace (1) shows the days, serial,
     * cooler-sale and used-serial rows, while asset 1 with Retrieve (2) hides the cooler-sale and
     * serial rows and shows only the used-serial list.
     */
    private void onTransactionTypeChanged(int index) {
        transactionTypeIndex = index;
        if (transactionTypeIndex == 3) {
            signatureContainer.setVisibility(View.VISIBLE);
        } else {
            signatureContainer.setVisibility(GONE);
        }

        // Retrieve hides the sale-mode choice, matching the save step, which sends cooler sale 0
        // for index 2.
        coolerSaleLayout.setVisibility(
                transactionTypeIndex == 2 ? View.GONE : View.VISIBLE
        );

        // Only asset indexes 1 to 3 take part; index 0 and indexes of 4 or more skip the days and
        // serial rows.
        if (selectedAssetIndex != 0 && selectedAssetIndex < 4
                && (transactionTypeIndex == 0 || transactionTypeIndex == 1 || transactionTypeIndex == 3)) {
            numberOfDaysLayout.setVisibility(View.VISIBLE);
            serialNoLayout.setVisibility(View.VISIBLE);
            coolerSaleLayout.setVisibility(View.VISIBLE);
            updateTotals();
        } else {
            usedSerialLayout.setVisibility(GONE);
        }

        // This second check decides the used-serial list's final visibility, overriding whatever
        // the block above set.
        if (selectedAssetIndex != 0 && selectedAssetIndex < 4
                && (transactionTypeIndex == 1 || transactionTypeIndex == 2)) {

            usedSerialLayout.setVisibility(View.VISIBLE);
        } else {
            usedSerialLayout.setVisibility(GONE);
        }

        // Runs last so that Retrieve hides the serial row even after the block above made it
        // visible for other types.
        if (transactionTypeIndex == 2) {
            serialNoLayout.setVisibility(GONE);
        }

        // Called after transactionTypeIndex is updated because it reads that field to decide
        // whether the amount field is locked.
        updateQuantityFieldState();


    }



    /**
     * Takes the first company in the settings data. If the list is null or empty, company stays
     * null and every theming helper keeps the layout's own colours. It must run before applyTheme
     * and before the adapters are built, since they read company.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Returns 0, a fully transparent colour, when no buttons colour is set; the icon tints in
     * applyTheme then use that value.
     */
    private int getButtonsColor() {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            return Color.parseColor(company.getButtonsBackgroundColour());
        }
        return 0;
    }

    /**
     * Uses only the fields bound in initViews, so it must run after them; the view argument is not
     * read.
     */
    private void applyTheme(View view) {
        applyCardColor(addTextCard);
        applyCardColor(cameraCard);
        applyCardColor(mapCard);
        applyCardColor(barcodeCard);
        applyCardColor(printCard);
        applyCardColor(saveCard);
        applyCardColor(addSerialCard);
        applyCardColor(transactionCard);
        applyCardColor(serialCard);
        applyCardColor(coolerSaleCard);
        applyCardColor(assetTypeCard);
        applyPrimaryTextColor(customerNameText);
        applyPrimaryTextColor(customerIdText);
        applyPrimaryTextColor(customerVatIdText);
        applyPrimaryTextColor(contactPersonText);
        applyPrimaryTextColor(contactNumberText);
        applyPrimaryTextColor(addressText);
        applyPrimaryTextColor(emailText);
        applyPrimaryTextColor(transactionTypeTitle);
        applyBackgroundColor(signatureLayout);
        applySecondaryTextColor(thirdPartyIdEdit);
        applyRadioColor(issueRadio);
        applyRadioColor(replaceRadio);
        applyRadioColor(retrieveRadio);
        applyRadioColor(agreementRadio);


        // The tint is applied even without a company colour, in which case getButtonsColor gives
        // 0.
        ImageViewCompat.setImageTintList(userIcon, ColorStateList.valueOf(getButtonsColor()));
        ImageViewCompat.setImageTintList(callIcon, ColorStateList.valueOf(getButtonsColor()));
        ImageViewCompat.setImageTintList(addressIcon, ColorStateList.valueOf(getButtonsColor()));
        ImageViewCompat.setImageTintList(emailIcon, ColorStateList.valueOf(getButtonsColor()));

        // The third-party transaction id field is shown only for companies flagged with 1; its
        // text is sent with the save only when non-empty.
        if(company != null && company.getIs_thrd_party_device() == 1) {
            thirdPartyIdEdit.setVisibility(View.VISIBLE);
        }else{
            thirdPartyIdEdit.setVisibility(GONE);
        }
    }

    /**
     * Computes subtotal, tax and the amount with tax, and shows them. Example: unit price 50,
     * quantity 3 and tax 15 give subtotal 150, tax 22.5 and 172.5 with tax. With no asset types at
     * all it leaves the screen through a back press instead of computing.
     */
    private void updateTotals() {
        taxPercentage = 0;
        amountAfterTax = 0;
        taxAmount = 0;
        double amount = 0;

        if (assetNames.size() == 0) {
            getActivity().onBackPressed();
        } else {

            String assetName = assetNames.get(selectedAssetIndex);
            // Non-serial assets take price and tax from the first bar code entry whose name
            // matches the selected asset name, ignoring case; with no match both stay 0.
            if (selectedAssetIndex != 1) {
                int countBarCode = assetBarCodes.size();
                for (int i = 0; i < countBarCode; i++) {
                    if (assetName.equalsIgnoreCase(assetBarCodes.get(i).getName())) {
                        taxPercentage = assetBarCodes.get(i).getAssetTaxPercentage();
                        amount = assetBarCodes.get(i).getUnitPrice();
                        break;
                    }
                }
            } else {
                // The serial-tracked asset uses only the first added serial, and the add-serial
                // check keeps every added serial at the same price and tax. With no serials added,
                // price and tax stay 0 until an amount is typed.
                Iterator<AssetsSerialNo> stringIterator = serialNos.iterator();
                while (stringIterator.hasNext()) {
                    AssetsSerialNo serialNo = stringIterator.next();
                    taxPercentage = serialNo.getTax_percentage();
                    amount = serialNo.getUnit_price();
                    break;
                }
            }

            // A non-blank amount field overrides the unit price. A non-numeric entry, such as a
            // lone ".", counts as 0, as recalculateTotals and the save read it.
            if (!receivedAmountEdit.getText().toString().trim().equalsIgnoreCase("")) {
                try {
                    amount = Double.parseDouble(receivedAmountEdit.getText().toString());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
            }

            double subtotal = amount * itemCountView.getQuantity();
            taxAmount = (taxPercentage * subtotal) / 100;
            amountAfterTax = subtotal + taxAmount;
            subtotalText.setText("SubTotal: " + subtotal);
            totalTaxText.setText("VAT Amnt: " + taxAmount);
            amountWithTaxText.setText("Amnt W VAT: " + amountAfterTax);
            taxText.setText("VAT: " + taxPercentage + "%");
            // Under cooler-sale index 1 the tax row is hidden, though the values above are still
            // computed and stored.
            if (coolerSaleIndex == 1) {
                taxDataLayout.setVisibility(GONE);
            } else {
                taxDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Renders a 384-pixel-wide header bitmap with the given text. If a printer is already
     * connected, it prints the logo and then this bitmap; otherwise it opens the printer dialog
     * with the bitmap and the logo loaded into it.
     */
    private void printReceipt(String name) {
        ReceiptRenderer.ReceiptData data = new ReceiptRenderer.ReceiptData();
        data.width = 384;
        data.title = name;
        receiptBitmap = ReceiptRenderer.renderCenteredHeader(data);
        // printerConnector is a static field on the dialog class, so a connection made in an
        // earlier dialog is reused here.
        if (PrinterDialogFragment.printerConnector != null && PrinterDialogFragment.printerConnector.isCurrentConnectedPrinter()) {
            reprintWithConnectedPrinter();
        } else {
            DialogFragment fragment = new PrinterDialogFragment();
            PrinterDialogFragment.setCalibrationBitmap(receiptBitmap);
            PrinterDialogFragment.setSelfTestBitmap(null);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            fragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    /**
     * Request code 101 is the one onActivityResult checks before reading the scanned value.
     */
    private void openBarcodeScanner() {
        Intent intent = new Intent(getActivity(), BarCodeScannerActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Sets selectedAssetIndex to the position of the entry whose bar code matches, ignoring case.
     * The loop does not stop at a match, so with duplicate codes the last match wins. Only the
     * index changes here; the views that show the asset are not updated.
     */
    private void selectAssetByBarcode(String result) {
        if (assetBarCodes != null && assetBarCodes.size() > 0) {
            boolean bCodeFound = false;
            int count = 0;

            for (AssetsBarCode code : assetBarCodes) {
                if (code.getBarCode().equalsIgnoreCase(result)) {
                    selectedAssetIndex = count;
                    bCodeFound = true;
                }
                count++;
            }

            if (!bCodeFound) {
                Toast.makeText(getActivity(), "Assets not available for this bar code", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Assets with bar code not available ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A blank amount field takes the unit price, as updateTotals does. If the field can't be
     * parsed, the amount stays 0 and so every total is 0.
     */
    private void recalculateTotals() {
        // The amount text is read once here and used for both the blank check and the parse below.
        String price = receivedAmountEdit.getText().toString();
        double count = itemCountView.getQuantity();
        taxPercentage = 0;
        amountAfterTax = 0;
        taxAmount = 0;
        double amount = 0;
        if (assetNames.size() == 0) {
            Toast.makeText(getActivity(), "No asset types found!", Toast.LENGTH_SHORT).show();
        } else {

            // Like updateTotals, this indexes assetNames with selectedAssetIndex, so the index
            // must be within the list built in initViews.
            String assetName = assetNames.get(selectedAssetIndex);
            // Serial pricing is keyed on asset position 1, as in updateTotals.
            if (selectedAssetIndex != 1) {
                int countBarCode = assetBarCodes.size();
                for (int i = 0; i < countBarCode; i++) {
                    if (assetName.equalsIgnoreCase(assetBarCodes.get(i).getName())) {
                        taxPercentage = assetBarCodes.get(i).getAssetTaxPercentage();
                        if (price.equalsIgnoreCase("")) {
                            amount = assetBarCodes.get(i).getUnitPrice();
                        }
                        break;
                    }
                }
            } else {
                Iterator<AssetsSerialNo> stringIterator = serialNos.iterator();
                while (stringIterator.hasNext()) {
                    AssetsSerialNo serialNo = stringIterator.next();
                    taxPercentage = serialNo.getTax_percentage();
                    amount = serialNo.getUnit_price();
                    break;
                }
            }

            // A parse failure leaves amount at what the lookup above set, which is 0 for a
            // non-serial asset because the lookup skips the unit price when the field is not
            // blank.
            if (!price.trim().equalsIgnoreCase("")) {
                try {
                    amount = Double.parseDouble(price);
                } catch (NumberFormatException ignored) {
                }
            }
            double subtotal = amount * count;
            taxAmount = (taxPercentage * subtotal) / 100;
            amountAfterTax = subtotal + taxAmount;
            subtotalText.setText("SubTotal: " + subtotal);
            totalTaxText.setText("VAT Amnt: " + taxAmount);
            amountWithTaxText.setText("Amnt W VAT: " + amountAfterTax);
            taxText.setText("VAT: " + taxPercentage + "%");
            if (coolerSaleIndex == 1) {
                taxDataLayout.setVisibility(GONE);
            } else {
                taxDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finds the first history entry for the asset id and requires the requested count not to
     * exceed its quantity. Example: history quantity 4 with count 5 shows a toast and returns
     * false. With no history, or no entry for that id, the limit is 0, so any positive count
     * fails.
     */
    private boolean checkAssetHistoryCount(long id, double count) {
        double quantity = 0;
        if (assetHistory != null) {
            for (int i = 0; i < assetHistory.getAssetHistoryList().size(); i++) {
                if (assetHistory.getAssetHistoryList().get(i).getAssetId() == id) {
                    quantity = assetHistory.getAssetHistoryList().get(i).getQuantity();
                    break;
                }
            }
        }

        if (count > quantity) {
            Toast.makeText(getActivity(), "Asset Count must not exceed than " + quantity, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Requires the two counts to be equal and shows a toast naming the first argument when they
     * differ. The save passes the item count first and the added-serial count second, so item
     * count 3 with 2 serials gives "must not less than 3".
     */
    private boolean checkSerialCount(int selectedCount, int count) {
        if (count > selectedCount) {
            Toast.makeText(getActivity(), "Asset Count must not exceed than " + selectedCount, Toast.LENGTH_LONG).show();
            return false;
        } else if (count < selectedCount) {
            Toast.makeText(getActivity(), "Asset Count must not less than " + selectedCount, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Same equality rule as checkSerialCount, with wording about selected assets; the save uses it
     * for returned serials against the item count.
     */
    private boolean checkSelectedCount(int selectedCount, int count) {
        if (count > selectedCount) {
            Toast.makeText(getActivity(), "Assets selected must not exceed than " + selectedCount, Toast.LENGTH_LONG).show();
            return false;
        } else if (count < selectedCount) {
            Toast.makeText(getActivity(), "Assets selected must not less than " + selectedCount, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Recurses through nested groups so every descendant, not only direct children, is disabled
     * and made unclickable; the group passed in keeps its own state.
     */
    private void disableViews(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setEnabled(false);
            child.setClickable(false); // Disable clickability
            if (child instanceof ViewGroup) {
                disableViews((ViewGroup) child);
            }
        }
    }

    /**
     * Runs only when the network is reported connected; the result comes back through the address
     * listener callbacks. It reads currentLocation, so callers must pass a non-null location
     * first, as onLocationChanged does.
     */
    private void lookupAddress() {
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            addressLookup.resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

    }

    /**
     * Same network guard and location precondition as lookupAddress, using the journey locator,
     * whose callback also arrives on this instance.
     */
    private void lookupLocality() {
        if (NetworkState.getInstance().isConnected()) {
            JourneyLocator locality = new JourneyLocator(this);
            locality.resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }

    }

    /**
     * Requests the customer's asset history and, on the main path, rebuilds the history list, the
     * serial spinner and the used and cooler serial lists from the answer. On failure it falls
     * back to listing every loadout serial and hides the history-based lists.
     */
    private void loadAssetHistory(final long customerId) {
        showProgressIfIdle(getString(R.string.submitting_request), true);
        getRestClient().getCustomerHistory(customerId, new ResultCallback<AssetHistory>() {
            @Override
            public void onResult(AssetHistory data, boolean success, String message) {
                dismissProgress();
                // Failure path: the spinner lists all of customerSerialNos with nothing removed,
                // so spinner positions still line up with that list.
                if (!success || data == null) {
                    List<String> serialList = new ArrayList<>();
                    if (customerSerialNos != null) {
                        int serialCount = customerSerialNos.size();
                        for (int i = 0; i < serialCount; i++) {
                            serialList.add(customerSerialNos.get(i).getSerialNo());
                        }
                    }

                    if (getActivity() != null) {
                        if (serialList.size() > 0) {
                            serialSpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, serialList));
                        } else {
                            serialNoLayout.setVisibility(GONE);
                            serialLayout.setVisibility(GONE);
                        }
                    }

                    // The three history-based lists become null here, and the adapters are rebuilt
                    // over null lists. A later successful load that finds history serials then
                    // leaves the screen through the null check further down.
                    historySerialNos = null;
                    usedSerialNos = null;
                    coolerSerialNos = null;
                    coolerSerialLayout.setVisibility(GONE);
                    usedSerialLayout.setVisibility(GONE);
                    customerLayout.setVisibility(View.VISIBLE);
                    refreshUsedSerialList();
                    refreshCoolerSerialList();

                    // The message is parsed as JSON and its "msg" element shown. Gson's toString
                    // keeps quotes around a string value, and an HTML body is replaced by a fixed
                    // text. A parse failure or a missing "msg" falls to the catch, which shows the
                    // raw message when there is one.
                    try {
                        Gson gson = new Gson();
                        String json = message;

                        JsonObject o = gson.fromJson(json, JsonObject.class);
                        JsonElement msg = o.get("msg");
                        String msgString = msg.toString();
                        if (msgString.contains("<html>")) {
                            Toast.makeText(getActivity(), "Server response incorrect", Toast.LENGTH_SHORT).show();
                        } else {
                            if (msgString.length() > 0)
                                Toast.makeText(getActivity(), msgString, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (getActivity() != null && message != null && message.length() > 0)
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    return;
                }
                // Stored before the lists are built so that checkAssetHistoryCount sees this
                // answer during the next save.
                assetHistory = data;
                // Nothing of a customer picked before stays: this answer alone fills the lists.
                historySerialNos = null;
                historyRecycler.setAdapter(null);
                if (data.getAssetHistoryList() != null && data.getAssetHistoryList().size() > 0) {
                    AssetHistoryAdapter histAdapter = new AssetHistoryAdapter(company, data.getAssetHistoryList());
                    historyRecycler.setAdapter(histAdapter);
                }
                // Takes the serials from the first history entry whose asset id is 2; a top-level
                // serial list in the answer, when present, replaces them below.
                if (data.getAssetHistoryList() != null && data.getAssetHistoryList().size() > 0) {
                    for (int i = 0; i < data.getAssetHistoryList().size(); i++) {
                        if (data.getAssetHistoryList().get(i).getAssetId() == 2) {
                            if (data.getAssetHistoryList().get(i).getAssetsSerialNos() != null) {
                                historySerialNos = data.getAssetHistoryList().get(i).getAssetsSerialNos();
                            }
                            break;
                        }
                    }
                }
                if (data.getAssetsSerialNos() != null) {
                    historySerialNos = data.getAssetsSerialNos();
                }

                List<String> serialList = new ArrayList<>();
                List<String> usedSerialList = new ArrayList<>();
                // Each history serial removes at most one loadout serial with the same number,
                // ignoring case. This changes customerSerialNos itself, so serials removed for one
                // customer stay removed for customers picked later.
                if (customerSerialNos != null && historySerialNos != null && historySerialNos.size() > 0) {
                    for (int i = 0; i < historySerialNos.size(); i++) {
                        AssetsSerialNo historySerialNo = historySerialNos.get(i);
                        int serialCount = customerSerialNos.size();
                        for (int j = 0; j < serialCount; j++) {
                            if (historySerialNo.getSerialNo().equalsIgnoreCase(customerSerialNos.get(j).getSerialNo())) {
                                customerSerialNos.remove(j);
                                break;
                            }
                        }
                    }
                }
                if (customerSerialNos != null) {
                    int serialCount = customerSerialNos.size();
                    for (int i = 0; i < serialCount; i++) {
                        serialList.add(customerSerialNos.get(i).getSerialNo());
                    }
                }

                if (historySerialNos != null) {
                    int serialCount = historySerialNos.size();
                    for (int i = 0; i < serialCount; i++) {
                        usedSerialList.add(historySerialNos.get(i).getSerialNo());
                    }
                }

                // With nothing left to sell, the serial rows are hidden rather than showing an
                // empty spinner.
                if (serialList.size() > 0) {
                    if (getActivity() != null) {
                        serialSpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, serialList));
                    }
                } else {
                    serialNoLayout.setVisibility(GONE);
                    serialLayout.setVisibility(GONE);
                }

                // Clearing returnedSerialNos along with the other two drops any return selections
                // made for the previous customer.
                if (usedSerialNos != null && coolerSerialNos != null) {
                    usedSerialNos.clear();
                    coolerSerialNos.clear();
                    returnedSerialNos.clear();
                    coolerSerialLayout.setVisibility(GONE);
                    refreshUsedSerialList();
                    refreshCoolerSerialList();
                }
                if (historySerialNos != null && historySerialNos.size() > 0) {
                    if (getActivity() == null)
                        return;
                    // Reached when an earlier failed load nulled these lists; the screen is then
                    // left through a back press instead of filling them.
                    if (usedSerialNos == null || coolerSerialNos == null) {
                        getActivity().onBackPressed();
                        return;
                    }

                    if (historySerialNos != null) {
                        // The history serials are appended to the lists emptied above, so both
                        // hold this customer's serials only.
                        usedSerialNos.addAll(historySerialNos);
                        coolerSerialNos.addAll(historySerialNos);
                    }

                    // The cooler serial list is shown only when the customer has history serials;
                    // otherwise it keeps the visibility set above.
                    coolerSerialLayout.setVisibility(View.VISIBLE);
                    refreshUsedSerialList();
                    refreshCoolerSerialList();
                }
                customerLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks the platform telephony feature, so tablets without a phone radio get a toast instead
     * of a dial attempt.
     */
    private static boolean hasTelephony(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    /**
     * Each refresh method builds a new adapter over the current list and swaps it in, so every
     * change to the list is followed by a refresh call.
     */
    private void refreshSerialList() {
        serialAdapter = new SerialItemsAdapter(serialNos, this);
        serialRecycler.setAdapter(serialAdapter);
    }

    private void refreshCoolerSerialList() {

        coolerSerialAdapter = new SerialsAdapter(coolerSerialNos, company,this);
        coolerSerialRecycler.setAdapter(coolerSerialAdapter);
    }

    private void refreshUsedSerialList() {
        usedSerialAdapter = new UsedSerialsAdapter(company, usedSerialNos, this);
        usedSerialRecycler.setAdapter(usedSerialAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_assets;
    }

    /**
     * printerReady selects the two-argument printReceipt from the base class; otherwise the local
     * version renders a header and goes through the printer dialog or the connected printer.
     */
    private void printOrShowReceipt(String text) {
        if (printerReady) {
            printReceipt(text, null);
        } else {
            printReceipt(text);
        }
    }

    /**
     * The back-press handler is cleared before the scanner opens.
     */
    private void startBarcodeScan() {
        getMainActivity().setBackPressHandler(null);
        openBarcodeScanner();
    }

    /**
     * Prints the logo first and starts the receipt bitmap only from its completion callback, so
     * the two never print at the same time.
     */
    private void reprintWithConnectedPrinter() {
        PermissionHelper.printBitmap(logoBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
                printReceiptBitmap();
            }
        });
    }

    private void printReceiptBitmap() {
        PermissionHelper.printBitmap(receiptBitmap, getActivity(), PrinterDialogFragment.printerConnector, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPrinted() {
            }
        });
    }

    /**
     * Uses CallUtils.REQUEST_CALL_PHONE as the request code and the string resources for the
     * rationale dialog and its buttons.
     */
    private void requestCallPermission() {
        PermissionRequest request = new PermissionRequest.Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, "android.permission.CALL_PHONE")
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        EasyPermissions.requestPermissions(request);
    }

    /**
     * Replace (transaction 1) and cooler-sale index 1 force the amount to "0" and lock the field.
     * Setting the text fires the watcher, so the totals are recalculated at once. Any other state
     * only unlocks the field and keeps its text.
     */
    private void updateQuantityFieldState() {
        if (transactionTypeIndex == 1 || coolerSaleIndex == 1) {
            receivedAmountEdit.setText("0");
            receivedAmountEdit.setEnabled(false);
        } else {
            receivedAmountEdit.setEnabled(true);
        }
    }

    /**
     * Binds the views, builds the lists and adapters, and attaches the listeners. The order
     * matters: the lists must exist before refreshUsedSerialList and refreshSerialList,
     * assetBarCodes before assetNames, and the views before the first recalculateTotals and
     * updateCoolerVisibility calls at the end.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_assets));
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        addSerialButton = rootView.findViewById(R.id.btn_add_serial);
        addAssetLayout = rootView.findViewById(R.id.ll_add_asset);
        customerIdText = rootView.findViewById(R.id.em_customer_id);
        customerNameText = rootView.findViewById(R.id.em_customer_name);
        customerVatIdText = rootView.findViewById(R.id.customer_vatid);
        contactPersonText = rootView.findViewById(R.id.em_contact_person);
        contactNumberText = rootView.findViewById(R.id.em_contact_number);
        addressText = rootView.findViewById(R.id.em_customer_address);
        emailText = rootView.findViewById(R.id.em_customer_email);
        emptiesText = rootView.findViewById(R.id.is_empties);
        depositText = rootView.findViewById(R.id.is_deposit);
        coolerText = rootView.findViewById(R.id.is_cooler);
        coolerDepositText = rootView.findViewById(R.id.is_cooler_deposit);
        assetTypeSpinner = rootView.findViewById(R.id.sp_asset_type);
        transactionRadioGroup = rootView.findViewById(R.id.rgttMethod);
        transactionTypeSpinner = rootView.findViewById(R.id.sp_asset_transaction_type);
        itemCountView = rootView.findViewById(R.id.qv_item_count);
        numberOfDaysView = rootView.findViewById(R.id.qv_numberOfDays);
        deductedAmountView = rootView.findViewById(R.id.qv_deducted_amount);
        deductedAmountLayout = rootView.findViewById(R.id.rl_deducted_amount);
        numberOfDaysLayout = rootView.findViewById(R.id.numberOfDayLayout);
        signatureContainer = rootView.findViewById(R.id.signaturLayout);
        serialLayout = rootView.findViewById(R.id.serial_rvlayout);
        usedSerialLayout = rootView.findViewById(R.id.used_serial_rvlayout);


        assetHistoryLayout = rootView.findViewById(R.id.asset_history_rvlayout);
        coolerSerialLayout = rootView.findViewById(R.id.cooler_serial_rvlayout);
        signatureLayout = rootView.findViewById(R.id.layout_signature_expandable);
        signaturePadContainer = rootView.findViewById(R.id.ll_signature_pad_container);
        serialNoLayout = rootView.findViewById(R.id.serial_no_rl);
        serialSpinner = rootView.findViewById(R.id.sp_asset_serial_no);
        coolerSaleLayout = rootView.findViewById(R.id.cooler_sale_rl);
        // Initialized cooler sale text field
        saleTypeText = rootView.findViewById(R.id.tv_saleTypeText);
        coolerSaleSpinner = rootView.findViewById(R.id.sp_asset_cooler_sale);
        amountLayout = rootView.findViewById(R.id.amount_rl);
        agreementMessage = rootView.findViewById(R.id.agreement_message);

        cupholderText = rootView.findViewById(R.id.is_cupholder);
        cupholderDepositText = rootView.findViewById(R.id.is_cupholder_deposit);
        plasticDispenserText = rootView.findViewById(R.id.is_plasticdispenser);
        plasticDispenserDepositText = rootView.findViewById(R.id.is_plasticdispenser_deposit);
        assetTypeRecycler = rootView.findViewById(R.id.rv_asset_type_list);
        transactionTypeTitle = rootView.findViewById(R.id.tvTransactionTypeTitle);
        issueRadio = rootView.findViewById(R.id.rbIssue);
        replaceRadio = rootView.findViewById(R.id.rbReplace);
        retrieveRadio = rootView.findViewById(R.id.rbRetrieve);
        agreementRadio = rootView.findViewById(R.id.rbAgreement);
        barcodeCard = rootView.findViewById(R.id.cvBarcode);
        addSerialCard = rootView.findViewById(R.id.cvAddSerial);
        transactionCard = rootView.findViewById(R.id.cvAssetTransaction);
        thirdPartyIdEdit = rootView.findViewById(R.id.et_third_party_id);

        receivedAmountEdit = rootView.findViewById(R.id.et_received_amount);
        // Set before the text watcher is attached further down, so this initial value does not
        // trigger a recalculation.
        receivedAmountEdit.setText("0.0");
        taxText = rootView.findViewById(R.id.amount_tax_tv);
        subtotalText = rootView.findViewById(R.id.subtotal_amount);
        amountWithTaxText = rootView.findViewById(R.id.amount_with_tax_tv);
        totalTaxText = rootView.findViewById(R.id.total_tax_tv);
        taxDataLayout = rootView.findViewById(R.id.amount_tax_data_ll);
        transactionTypeLayout = rootView.findViewById(R.id.ll_transaction_type);
        assetCountLayout = rootView.findViewById(R.id.rl_asset_cout_layout);
        barcodeEdit = rootView.findViewById(R.id.edt_barcode);
        serialRecycler = rootView.findViewById(R.id.rv_serial_list);
        usedSerialRecycler = rootView.findViewById(R.id.rv_used_serial_list);
        coolerSerialRecycler = rootView.findViewById(R.id.rv_coolers_serial_list);
        historyRecycler = rootView.findViewById(R.id.rv_asset_history_list);

        // The asset-type list scrolls horizontally; the serial and history lists are vertical.
        // Nested scrolling is off on all of them because they sit inside the screen's own scroll.
        assetTypeRecycler.setHasFixedSize(true);
        assetTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        assetTypeRecycler.setNestedScrollingEnabled(false);

        coolerSerialRecycler.setHasFixedSize(true);
        coolerSerialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        coolerSerialRecycler.setNestedScrollingEnabled(false);

        serialRecycler.setHasFixedSize(true);
        serialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        serialRecycler.setNestedScrollingEnabled(false);

        usedSerialRecycler.setHasFixedSize(true);
        usedSerialRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        usedSerialRecycler.setNestedScrollingEnabled(false);

        historyRecycler.setHasFixedSize(true);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyRecycler.setNestedScrollingEnabled(false);

        // Every list starts empty rather than null so that the adapters and the later clear and
        // addAll calls have a list to work on.
        serialNos = new ArrayList<>();
        usedSerialNos = new ArrayList<>();
        historySerialNos = new ArrayList<>();
        returnedSerialNos = new ArrayList<>();
        coolerSerialNos = new ArrayList<>();
        refreshUsedSerialList();
        refreshSerialList();
        customerLayout = rootView.findViewById(R.id.ll_customer_layout);
        emailLayout = rootView.findViewById(R.id.ll_cus_email);
        callLayout = rootView.findViewById(R.id.ll_cus_call);
        mainLayout = rootView.findViewById(R.id.mainViewLayout);
        userIcon = rootView.findViewById(R.id.img_user);
        callIcon = rootView.findViewById(R.id.img_call);
        addressIcon = rootView.findViewById(R.id.img_address);
        emailIcon = rootView.findViewById(R.id.img_email);

        serialCard = rootView.findViewById(R.id.cvSerial);
        coolerSaleCard = rootView.findViewById(R.id.cvAssetCoolerSale);
        assetTypeCard = rootView.findViewById(R.id.cvAssetType);
        printCard = rootView.findViewById(R.id.cvPrintAsset);
        addTextCard = rootView.findViewById(R.id.cvAddTxt);
        cameraCard = rootView.findViewById(R.id.cvCamera);
        saveCard = rootView.findViewById(R.id.cvSaveAsset);
        mapCard = rootView.findViewById(R.id.cvMapIcon);

        customerSearch = rootView.findViewById(R.id.co_search_customer);
        addTextCard.setOnClickListener(this);
        cameraCard.setOnClickListener(this);
        saveCard.setOnClickListener(this);
        addSerialCard.setOnClickListener(this);
        printCard.setOnClickListener(this);
        printCard.setEnabled(false);
        signatureLayout.setOnClickListener(this);
        mapCard.setOnClickListener(this);


        // Read before the customer block because loading the history can run the serial logic, and
        // the asset lists below depend on this value.
        assetBarCodes = getSettingsData().getAssetBarCodes();
        assetHistory = null;
        // Only the customer-id form of newInstance supplies this key. A customer already set is
        // kept, and an unknown id shows a toast and leaves the screen without a customer.
        if (getArguments().containsKey("customer_id")) {
            if (customer == null) {
                long customerId = getArguments().getLong("customer_id");
                customer = getSettingsData().getCustomerById(customerId);
                if (customer != null) {
                    showCustomer(customer);
                    loadAssetHistory(customer.getId());
                } else {
                    Toast.makeText(getActivity(), "Customer not found", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Choosing a customer from the search clears the box and hides the keyboard, then shows
        // the customer and starts a new history load. Each pick replaces the previous customer's
        // lists once that load returns.
        CustomerAdapter3 customerAdapter = new CustomerAdapter3(getActivity(), getSettingsData(), company, new CreateOrderFragment2.CustomerSelectListener() {
            @Override
            public void onCustomerSelected(Customer customer) {
                customerSearch.dismissDropDown();
                customerSearch.clearListSelection();
                customerSearch.setText("");
                KeyboardUtils.hideKeyboard(getActivity(), customerSearch);
                showCustomer(customer);
                AssetsFragment.this.customer = customer;
                loadAssetHistory(AssetsFragment.this.customer.getId());
            }

            @Override
            public void onCustomerCleared() {
            }
        });
        customerSearch.setAdapter(customerAdapter);


        // Kept parallel to assetBarCodes so that positions match in the spinner, the list and the
        // save step's id lookup.
        assetNames = new ArrayList<>();
        for (int i = 0; i < assetBarCodes.size(); i++) {
            assetNames.add(assetBarCodes.get(i).getName());
        }
        assetTypeSpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, assetNames));
        assetTypeAdapter = new ProductsAdapter(assetBarCodes, this, getSettingsData());
        assetTypeRecycler.setAdapter(assetTypeAdapter);

        // The label order in this array must match the indexes 0 to 3 used throughout, because the
        // save reads the label at transactionTypeIndex and switches on its text.
        transactionTypes = Arrays.asList(getResources().getStringArray(R.array.asset_transaction_types));
        transactionTypeSpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, transactionTypes));


        // Collects the serials from every asset in the latest loadout; with no loadout the list
        // stays empty, and adding a serial then reports that no data was found.
        customerSerialNos = new ArrayList<>();
        if (getSettingsData().getLatestLoadout() != null) {
            List<Assets> assetList = getSettingsData().getLatestLoadout().getAssets();
            int length = assetList.size();
            for (int i = 0; i < length; i++) {
                Assets asset = assetList.get(i);
                if (asset != null && asset.getAssetsSerialNos() != null && asset.getAssetsSerialNos().size() > 0) {
                    customerSerialNos.addAll(asset.getAssetsSerialNos());
                }
            }
        }


        deductedAmountLayout.setVisibility(GONE);

        // Spinner position 1 is the serial-tracked asset: it shows the serial and cooler-sale rows
        // and recalculates. Every other position hides those rows and the used-serial list. The
        // spinner reports its first selection once laid out, so this also runs at start.
        assetTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    serialNoLayout.setVisibility(View.VISIBLE);
                    coolerSaleLayout.setVisibility(View.VISIBLE);
                    updateTotals();
                    if (transactionTypeIndex == 1 || transactionTypeIndex == 2) {

                        usedSerialLayout.setVisibility(View.VISIBLE);
                    } else {
                        usedSerialLayout.setVisibility(GONE);
                    }
                } else {
                    serialNoLayout.setVisibility(GONE);
                    serialLayout.setVisibility(GONE);
                    coolerSaleLayout.setVisibility(GONE);
                    usedSerialLayout.setVisibility(GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The sale-mode labels must be "Sold", "FOC" or "Deposit", ignoring case, for the save
        // step to map them to codes 1, 2 and 3.
        List<String> coolerSaleList = Arrays.asList(getResources().getStringArray(R.array.cooler_sale));
        coolerSaleSpinner.setAdapter(new SpinnerAdapter(getActivity().getApplicationContext(), company, coolerSaleList));
        // updateTotals runs before the new index is stored, and the lock state is updated after
        // it.
        coolerSaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateTotals();
                coolerSaleIndex = position;
                updateQuantityFieldState();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions 0 to 3 map one-to-one to transaction indexes; other positions are ignored.
        transactionTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0)
                    onTransactionTypeChanged(0);
                else if(position==1)
                    onTransactionTypeChanged(1);
                else if(position==2)
                    onTransactionTypeChanged(2);
                else
                    if(position==3)
                    onTransactionTypeChanged(3);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checked ids map to the same indexes as the spinner; both routes go through
        // onTransactionTypeChanged, so whichever changed last sets the index.
        transactionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rbIssue)
                    onTransactionTypeChanged(0);
                else if(checkedId==R.id.rbReplace)
                    onTransactionTypeChanged(1);
                else if(checkedId==R.id.rbRetrieve)
                    onTransactionTypeChanged(2);
                else
                if(checkedId==R.id.rbAgreement)
                    onTransactionTypeChanged(3);
            }
        });
        // Checking Issue here fires the listener above, so the rows for transaction 0 are set
        // before the first totals are computed.
        issueRadio.setChecked(true);
        // Only afterTextChanged acts; every edit, including text set by code such as
        // updateQuantityFieldState and the add and remove serial handlers, recalculates the
        // totals.
        receivedAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                recalculateTotals();
            }
        });

        itemCountView.setOnChangeListener(new QuantityView.QuantityChangeListener() {
            @Override
            public void onQuantityChanged(double quantity) {
                // On quantity change of assets, update total field values
                recalculateTotals();
            }
        });
        // Computes the starting totals and applies index 0's visibility once, so the screen is
        // consistent before the user selects anything.
        recalculateTotals();
        updateCoolerVisibility(0);
        connectDevice();

        applyTheme(rootView);
    }

    /**
     * Needs preferenceHelper, so it must run after that is created in onCreate. A non-English
     * language with a real target id (not 0 or -1) uses that id; otherwise language id 2 is used.
     * Both lookups pass the key "50".
     */
    private void loadLabels() {
        languageId = preferenceHelper.getTargetLanguage(getActivity());
        language = preferenceHelper.getAppLanguage(getActivity());
        if (labels != null)
            labels.clear();
        if (getSettingsData() != null) {
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                labels = getSettingsData().getLanguageLabels("50", languageId);
            } else {
                labels = getSettingsData().getLanguageLabels("50", 2);
            }
        }
    }

    /**
     * Stores the resolved address text; the save sends it, unless no live location exists then and
     * the stored background address replaces it.
     */
    @Override
    public void onAddressResolved2(final String address) {
        this.address = address;
    }

    /**
     * Removes by the position the adapter reports, after a bounds check, and rebuilds the list.
     * Emptying the list clears the amount field, so the watcher recalculates with the blank-field
     * rule, and it hides the serial row.
     */
    @Override
    public void onSerialRemoved(AssetsSerialNo removedItem, int selectedPosition, int position) {
        if (selectedPosition < serialNos.size()) {
            serialNos.remove(selectedPosition);
            refreshSerialList();

            if (serialNos.size() == 0) {
                receivedAmountEdit.setText("");
            }
        }

        if (serialNos.size() == 0) {
            serialLayout.setVisibility(GONE);
        }
    }

    /**
     * Checking adds the item as it is, so repeated checks could add it twice. Unchecking removes
     * only the first entry with the same serial number, ignoring case.
     */
    @Override
    public void onSerialToggled(AssetsSerialNo selectedItem, int position, boolean isChecked) {
        if (!isChecked) {
            int serialCount = returnedSerialNos.size();
            for (int i = 0; i < serialCount; i++) {
                if (selectedItem.getSerialNo().equalsIgnoreCase(returnedSerialNos.get(i).getSerialNo())) {
                    returnedSerialNos.remove(i);
                    break;
                }
            }
        } else {
            returnedSerialNos.add(selectedItem);
        }
    }
    /**
     * Only the scanner's request code with a success result is handled. Any exception, such as
     * from null data, is printed and ignored, so a failed scan leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                if (data.hasExtra("scanned_data")) {
                    String barcode = data.getStringExtra("scanned_data");
                    selectAssetByBarcode(barcode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every button first checks help mode: when it is on, the tap only shows a translated tooltip
     * for that button and does nothing else.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvAddSerial:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(addSerialCard, ReceiptUtil.translateHint("ADD SERIAL", labels));
                } else {
                    // The item count is truncated to an int, so a quantity of 2.5 allows at most 2
                    // serials.
                    int count = (int) itemCountView.getQuantity();
                    int selectedSerialIndex = serialSpinner.getSelectedItemPosition();
                    int size = serialNos != null ? serialNos.size() : 0;
                    // The spinner position doubles as an index into customerSerialNos because the
                    // spinner list was built from that list in the same order. A position of -1,
                    // with nothing selected, skips the whole step.
                    if (selectedSerialIndex >= 0) {
                        AssetsSerialNo serial = null;
                        if (customerSerialNos.size() > selectedSerialIndex) {
                            serial = customerSerialNos.get(selectedSerialIndex);
                        }
                        // Blocks adding once the added serials reach the item count. Example:
                        // count 2 with 2 serials already added shows the toast; the user must
                        // raise the count first.
                        if (count <= size) {
                            Toast.makeText(getActivity(), "Asset Count must not exceed than " + count, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A new serial must match the first added serial's unit price and tax
                        // percentage exactly, since the totals take price and tax from that first
                        // serial only.
                        if (serial != null && serialNos.size() > 0 && (serialNos.get(0).getUnit_price() != serial.getUnit_price() || serialNos.get(0).getTax_percentage() != serial.getTax_percentage())) {
                            Toast.makeText(getActivity(), "Please add assets with same amount & tax in one transaction" + count, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A serial already in the list, matched ignoring case, is reported and not
                        // added again.
                        if (serial != null) {
                            boolean alreadyAdded = false;
                            int serialCount = serialNos.size();
                            for (int i = 0; i < serialCount; i++) {
                                if (serial.getSerialNo().equalsIgnoreCase(serialNos.get(i).getSerialNo())) {
                                    alreadyAdded = true;
                                    Toast.makeText(getActivity(), "Assets already added", Toast.LENGTH_LONG).show();
                                }
                            }
                            if (!alreadyAdded) {
                                serialNos.add(serial);
                                serialLayout.setVisibility(View.VISIBLE);
                                refreshSerialList();
                                // Clearing the amount lets the totals fall back to the serial's
                                // unit price through the text watcher.
                                receivedAmountEdit.setText("");
                            }
                        } else {
                            Toast.makeText(getActivity(), "Assets serial data not found", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.cvMapIcon:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(mapCard, ReceiptUtil.translateHint("Pin Icon", labels));
                } else {
                    // Needs a selected customer; opens the map screen for that customer and adds
                    // it to the back stack.
                    if (customer != null) {
                        getMainActivity().setBackPressHandler(null);
                        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer), true, true);
                    } else {
                        Toast.makeText(getActivity(), "No Customer Found.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.cvAddTxt:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(addTextCard, ReceiptUtil.translateHint("Add Icon", labels));
                } else {

                    // Typed codes use the same lookup as scanned ones; a blank entry only prompts.
                    if (!barcodeEdit.getText().toString().equalsIgnoreCase("")) {
                        selectAssetByBarcode(barcodeEdit.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "Please enter code ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.cvCamera:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(cameraCard, ReceiptUtil.translateHint("Camera Icon", labels));
                } else {
                    // The scanner opens only when the permission check passes at once; if not,
                    // nothing more happens on this tap.
                    if (PermissionChecker.ensureCameraPermission(this)) {
                        startBarcodeScan();
                    }
                }
                break;
            case R.id.layout_signature_expandable:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(signatureLayout, ReceiptUtil.translateHint("Signature", labels));
                } else {
                    // Toggles the signature pad's visibility; the pad's contents are not read by
                    // this class.
                    if (signaturePadContainer.getVisibility() == View.VISIBLE) {
                        signaturePadContainer.setVisibility(GONE);
                    } else {
                        signaturePadContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.cvSaveAsset:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(saveCard, ReceiptUtil.translateHint("Save", labels));
                } else {
                    // A blank or unparsable amount counts as 0, so deposit and after-tax values
                    // below are then 0 for non-sold modes.
                    double count = itemCountView.getQuantity();
                    double amount = 0;
                    try {
                        if (!receivedAmountEdit.getText().toString().trim().equalsIgnoreCase(""))
                            amount = Double.parseDouble(receivedAmountEdit.getText().toString());
                    } catch (Exception e) {
                        amount = 0;
                        e.printStackTrace();
                    }
                    int noOfDays = (int) numberOfDaysView.getQuantity();
                    boolean canProceed = true;

                    // Both checks run before stopping, so a tap with no count and no customer
                    // shows both toasts.
                    if (!(count > 0)) {
                        Toast.makeText(getActivity(), "No assets added!", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    }
                    if (customer == null) {
                        Toast.makeText(getActivity(), "Select a Customer first!", Toast.LENGTH_SHORT).show();
                        canProceed = false;
                    }

                    if (canProceed) {
                        assetDto = new AssetDTO();
                        // An id of -1 means the customer has no server id yet, and the value from
                        // getmId is sent instead.
                        assetDto.setCustomer_id(customer.getId() != -1 ? customer.getId() : customer.getmId());
                        // Deposit is the typed amount times the count; for example 100 and 2 give
                        // 200, before any tax.
                        assetDto.setDeposit(amount * count);
                        assetDto.setQuantity(count);
                        // A negative day count is sent as 0.
                        if (noOfDays >= 0)
                            assetDto.setNoOfDays(noOfDays);
                        else
                            assetDto.setNoOfDays(0);

                        String transactionType = transactionTypes.get(transactionTypeIndex);

                        String assetName = assetNames.get(selectedAssetIndex);

                        // The asset id comes from the first bar code entry with the selected name,
                        // ignoring case; when no entry matches, id 1 is sent.
                        boolean isSet = false;
                        int countBarCode = assetBarCodes.size();
                        for (int i = 0; i < countBarCode; i++) {
                            if (assetName.equalsIgnoreCase(assetBarCodes.get(i).getName())) {
                                assetDto.setAsset_id(assetBarCodes.get(i).getId());
                                isSet = true;
                                break;
                            }
                        }

                        if (!isSet) {
                            assetDto.setAsset_id(1);
                        }
                        // The transaction code is taken from the chosen type's label (radio button
                        // or spinner, whichever was used last). Issue is 1,
                        // Replace 2, Retrieve 3 and Agreement 4, and an unrecognised label falls
                        // back to 1.
                        switch (transactionType) {
                            case "Issue":
                                assetDto.setTransactionType(1);
                                break;
                            case "Replace":
                                assetDto.setTransactionType(2);
                                break;
                            case "Retrieve":
                                assetDto.setTransactionType(3);
                                break;
                            case "Agreement":
                                assetDto.setTransactionType(4);
                                break;
                            default:
                                assetDto.setTransactionType(1);
                                break;
                        }

                        // The serial spinner's current text is sent only for the serial-tracked
                        // asset; the full sale list is set further down.
                        if (selectedAssetIndex == 1) {
                            String serialNumber = (String) serialSpinner.getSelectedItem();
                            assetDto.setSerialNo(serialNumber);
                        }
                        // Retrieve always sends 0. Otherwise "Deposit" sends 3, "FOC" 2 and "Sold"
                        // 1, and any other label leaves the DTO's value as it was.
                        String coolerSale = (String) coolerSaleSpinner.getSelectedItem();
                        if (transactionTypeIndex == 2) {
                            assetDto.setCoolerSale(0);
                        } else if (coolerSale.equalsIgnoreCase("Deposit")) {
                            assetDto.setCoolerSale(3);
                        } else if (coolerSale.equalsIgnoreCase("FOC")) {
                            assetDto.setCoolerSale(2);
                        } else if (coolerSale.equalsIgnoreCase("Sold")) {
                            assetDto.setCoolerSale(1);
                        }

                        assetDto.setAssetTax(taxAmount);
                        // Only a sold asset sends the taxed total from the last calculation.
                        // Example: 100 times 2 at 5% sends 210 when sold and 200 otherwise.
                        if (assetDto.getCoolerSale() == 1) {
                            assetDto.setAssetAfterTax(amountAfterTax);
                        } else {
                            assetDto.setAssetAfterTax(amount * count);
                        }
                        if (transactionType.equalsIgnoreCase("Agreement")) {
                            String msg = agreementMessage.getText().toString();
                            assetDto.setMessage(msg);
                        }
                        // The deducted-amount row is hidden in initViews and nothing here shows it
                        // again, so this sends 0 unless that row is made visible elsewhere.
                        if (deductedAmountLayout.getVisibility() == View.VISIBLE) {
                            assetDto.setAmmountDeducted(deductedAmountView.getQuantity());
                        } else {
                            assetDto.setAmmountDeducted(0);
                        }

                        int selectedTransactionType = assetDto.getTransactionType();
                        long selectedAssetId = assetDto.getAsset_id();

                        // Codes 2 and 3 are Replace and Retrieve, which return assets the customer
                        // holds, so the count is capped by the history quantity for that asset.
                        if (selectedTransactionType > 1 && selectedTransactionType < 4) {
                            if (!checkAssetHistoryCount(selectedAssetId, count)) {
                                return;
                            }
                        }

                        // For the serial-tracked asset, outgoing serials must equal the item count
                        // for Issue, Replace and Agreement, and returned serials must equal it for
                        // Replace and Retrieve. Replace passes both checks.
                        if (selectedAssetIndex == 1) {
                            if (transactionType.equalsIgnoreCase("Issue") || transactionType.equalsIgnoreCase("Replace") ||
                                    transactionType.equalsIgnoreCase("Agreement")) {
                                int selectedCount = 0;
                                if (serialNos != null) {
                                    selectedCount = serialNos.size();
                                }

                                if (!checkSerialCount((int) count, selectedCount)) {
                                    return;
                                }

                                if (selectedCount > 0) {
                                    ArrayList<String> saleSerial = new ArrayList<>();
                                    for (int i = 0; i < selectedCount; i++) {
                                        saleSerial.add(serialNos.get(i).getSerialNo());
                                    }
                                    assetDto.setSaleSerial(saleSerial);
                                }

                                Gson gson = new Gson();
                                // The list is stored both as a list and as a JSON string with
                                // backslashes removed; with no serials the string holds Gson's
                                // output for the list's current value.
                                assetDto.setSaleSerialString(gson.toJson(assetDto.getSaleSerial()).replace("\\", ""));
                            }

                            if (transactionType.equalsIgnoreCase("Replace") || transactionType.equalsIgnoreCase("Retrieve")) {
                                int selectedCount = 0;
                                if (returnedSerialNos != null) {
                                    selectedCount = returnedSerialNos.size();
                                }

                                if (!checkSelectedCount((int) count, selectedCount)) {
                                    return;
                                }

                                if (selectedCount > 0) {
                                    ArrayList<String> unsaleSerials = new ArrayList<>();
                                    for (int i = 0; i < selectedCount; i++) {
                                        unsaleSerials.add(returnedSerialNos.get(i).getSerialNo());
                                    }
                                    assetDto.setUnsaleSerials(unsaleSerials);
                                }

                                Gson gson = new Gson();
                                assetDto.setUnsaleSerialsString(gson.toJson(assetDto.getUnsaleSerials()).replace("\\", ""));
                            }
                        }

                        // These three named assets are counted against local stock. The check here
                        // stops the save if the count exceeds what is available, and a successful
                        // save deducts the count afterwards.
                        if ((transactionType.equalsIgnoreCase("Issue") || transactionType.equalsIgnoreCase("Replace") ||
                                transactionType.equalsIgnoreCase("Agreement")) &&
                                (assetName.equalsIgnoreCase("Stand") || assetName.equalsIgnoreCase("Plastic Dispenser") ||
                                        assetName.equalsIgnoreCase("Cup Holder"))) {
                            double availableAmount = getSettingsData().getAvailableAssetCount(assetName);
                            if (count > availableAmount) {
                                Toast.makeText(getActivity(), "Asset count is more than available assets.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // Coordinates come from the live location when there is one; otherwise
                        // from values stored by background tracking, kept as raw double bits,
                        // along with the stored address.
                        Loadout loadout = getSettingsData().getLatestLoadout();
                        double latitude = 0d;
                        double longitude = 0d;
                        if(currentLocation != null) {
                            latitude = currentLocation.getLatitude();
                            longitude = currentLocation.getLongitude();
                        } else {
                            latitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lat", 0L));
                            longitude = Double.longBitsToDouble(PreferenceStore.getLong("location_bg_lng", 0L));
                            address  = PreferenceStore.getString("location_bg_address", "");
                        }
                        assetDto.setAddress(address);
                        assetDto.setLatitude(this.latitude);
                        assetDto.setLongitude(this.longitude);
                        assetDto.setLoadout_id(loadout != null ? loadout.getId() : 0);
                        assetDto.setTransactionTypeText(transactionType);
                        assetDto.setAssetTypeText(assetName);
                        assetDto.setCount(count);

                        assetDto.setLocality(locality);
                        assetDto.setSub_locality(subLocality);
                        assetDto.setFinal_order_lat(latitude);
                        assetDto.setFinal_order_lng(longitude);
                        assetDto.setFinal_address(address);

                        // The third-party id is sent trimmed, and only when the field has text.
                        if (thirdPartyIdEdit.getText().length() > 0) {
                            assetDto.setThird_party_trans_id(thirdPartyIdEdit.getText().toString().trim());
                        }

                        showProgressIfIdle(getString(R.string.submitting_request), false);

                        // On success the screen is locked for printing; on failure the server
                        // message is shown and the screen is left. Each branch checks for a
                        // missing activity because the answer can arrive after the screen is gone.
                        getRestClient().saveAsset(assetDto, new ResultCallback<List<Asset>>() {
                            @Override
                            public void onResult(List<Asset> listAssets, boolean success, String realMessage) {
                                dismissProgress();
                                if (listAssets != null) {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        Toast.makeText(getActivity(), "Asset Submitted!", Toast.LENGTH_SHORT).show();
                                    }

                                    // Stock is deducted only after the server accepts the save,
                                    // using the same asset and transaction rules as the check
                                    // before sending.
                                    if ((transactionType.equalsIgnoreCase("Issue") || transactionType.equalsIgnoreCase("Replace") ||
                                            transactionType.equalsIgnoreCase("Agreement")) &&
                                            (assetName.equalsIgnoreCase("Stand") || assetName.equalsIgnoreCase("Plastic Dispenser") ||
                                                    assetName.equalsIgnoreCase("Cup Holder"))) {
                                        getSettingsData().deductAssetStock(assetName, count);
                                    }

                                    // Disabling save and enabling print makes a second submit of
                                    // the same DTO impossible, while print can then read the saved
                                    // assetDto.
                                    saveCard.setEnabled(false);
                                    printCard.setEnabled(true);

                                    numberOfDaysLayout.setVisibility(GONE);
                                    transactionTypeLayout.setVisibility(GONE);
                                    signatureContainer.setVisibility(GONE);

                                    assetCountLayout.setVisibility(GONE);
                                    serialNoLayout.setVisibility(GONE);
                                    serialLayout.setVisibility(GONE);
                                    coolerSaleLayout.setVisibility(GONE);
                                    taxDataLayout.setVisibility(View.VISIBLE);

                                    // The whole form is made read-only, so the submitted values
                                    // stay on screen for the receipt.
                                    disableViews(mainLayout);

                                    // Loadouts are synced again because the saved transaction can
                                    // change the stock and serials they hold.
                                    getRestClient().syncLoadouts(null,null);
                                } else {
                                    // The screen may have been left before the answer came.
                                    if (getActivity() == null) return;
                                    try {
                                        // The failure message is read as the string value of
                                        // "msg"; a non-JSON body or a missing key falls back to
                                        // the raw message.
                                        Gson gson = new Gson();
                                        String json = realMessage;
                                        JsonObject jobj = gson.fromJson(json, JsonObject.class);
                                        String msgString = jobj.get("msg").getAsString();
                                        Toast.makeText(getActivity(), msgString, Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), realMessage, Toast.LENGTH_SHORT).show();
                                    }
                                    getActivity().onBackPressed();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.cvPrintAsset:
                if (preferenceHelper.isHelpStatus(getActivity())) {
                    getMainActivity().showTooltip(printCard, ReceiptUtil.translateHint("Print", labels));
                } else {
                    // Uses the assetDto from the last successful save. Serial numbers are matched
                    // back to full serial objects, ignoring case: sold ones against
                    // customerSerialNos and returned ones against usedSerialNos.
                    List<String> serialData = assetDto.getSaleSerial();
                    List<String> serialDataUnSale = assetDto.getUnsaleSerials();
                    ArrayList<AssetsSerialNo> selectedSerial = new ArrayList<>();
                    ArrayList<AssetsSerialNo> selectedUnsaleSerial = new ArrayList<>();

                    if (serialData.size() > 0) {
                        for (String serialDatum : serialData) {
                            for (int i = 0; i < customerSerialNos.size(); i++) {
                                if (serialDatum.equalsIgnoreCase(customerSerialNos.get(i).getSerialNo())) {
                                    selectedSerial.add(customerSerialNos.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    if (serialDataUnSale.size() > 0) {
                        for (String serialDatum : serialDataUnSale) {
                            for (int i = 0; i < usedSerialNos.size(); i++) {
                                if (serialDatum.equalsIgnoreCase(usedSerialNos.get(i).getSerialNo())) {
                                    selectedUnsaleSerial.add(usedSerialNos.get(i));
                                    break;
                                }
                            }
                        }
                    }

                    // The receipt text is built from the customer, the saved DTO and the two
                    // matched serial lists, and then printed or sent to the printer dialog.
                    String text = ReceiptUtil.buildAssetReceiptText(customer,assetDto, selectedSerial, selectedUnsaleSerial);
                    printOrShowReceipt(text);
                }

                break;
        }
    }

    /**
     * Stops tracking and releases the logo when the fragment is destroyed, after onPause has
     * already removed the updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        clearLogo();
    }

    /**
     * Runs before the view is built, so preferences, labels, company and location tracking are
     * ready for initViews and applyTheme. The string location fields start empty until the first
     * fix arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        preferenceHelper = new AppPrefs(getActivity());
        loadLabels();
        address = "";
        latitude = "";
        longitude = "";
        setupLocationTracking();
        loadCompany();

    }

    /**
     * When the company has hints turned off, the help item is hidden and help mode is saved as
     * off, so the help-mode checks in onClick never show tooltips.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if (company != null && company.getIs_hint_enable() != 1) {
            MenuItem item = menu.findItem(R.id.action_hint);
            item.setVisible(false);
            preferenceHelper.saveHelpStatus(getActivity(), false);
        }

        // The icon shows the selected form while help mode is on.
        if (getActivity() != null) {
            if (!preferenceHelper.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    /**
     * Stores the fix as strings and starts both lookups for it. The lookups run only when the fix
     * is non-null and the network is connected.
     */
    @Override
    public void onLocationChanged(Location currentLoc) {
        super.onLocationChanged(currentLoc);
        currentLocation = currentLoc;
        if (currentLocation != null) {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());

            lookupAddress();
            lookupLocality();
        }
    }

    /**
     * Toggling help mode also toggles the print card, since in help mode a tap on print only shows
     * its tooltip and needs no saved DTO.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_hint) {
            if (!preferenceHelper.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                preferenceHelper.saveHelpStatus(getActivity(), true);
                printCard.setEnabled(true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                preferenceHelper.saveHelpStatus(getActivity(), false);
                printCard.setEnabled(false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Updates stop while the screen is paused and start again in onResume, so no fixes arrive
     * while it is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
    }

    /**
     * The background logo loads here, after the view exists; clearLogo in onDestroy releases it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView logoView = view.findViewById(R.id.ivBgLogo);
        loadCompanyLogo(logoView);
    }

    /**
     * Stores the chosen asset index and name, then updates the visibility of the rows. Which
     * visibility rule applies depends on the company short name: a match with the literal uses the
     * variant where any non-zero index is treated as a cooler sale.
     */
    @Override
    public void onSaleTypeSelected(int index) {
        selectedAssetIndex = index;
        selectedAssetName = assetNames.get(selectedAssetIndex);
        if (company != null && company.getShortName().equalsIgnoreCase("Clgn")) {
            updateCoolerVisibilityForIndex(index);
        } else {
            updateCoolerVisibility(index);
        }
        addAssetLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Splits on every comma with no limit on the parts kept, and keeps only the first two,
     * trimmed. Example: "North Park, Springfield, County" gives "North Park" and "Springfield",
     * and "Oak," gives "Oak" and "". A result with no comma becomes the sub-locality, with an
     * empty locality.
     */
    @Override
    public void onAddressResolved(String result) {
        if (result.contains(",")) {
            String[] parts = result.split(",", -1);
            subLocality = parts[0].trim();
            locality = parts[1].trim();
        } else {
            subLocality = result;
            locality = "";
        }
    }
}
