/*
 * Shows one customer's detail screen. The customer comes either from the local settings store by
 * id or from Gson JSON in the fragment arguments. The screen binds the customer's fields, orders
 * and image attachments, and tints its views with the first company's colours. For companies whose
 * type name is "Water", it also fetches asset history from the REST client to fill the asset list
 * and the cooler serial list. onCreate must run first, because it sets prefs, language labels and
 * company, and initViews and onClick read all three. Taps either navigate, dial or open the map,
 * or show a translated tooltip while the saved help status is on.
 */
package app.order;

import android.Manifest;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.AssetsSerialNo;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ModuleConfigs;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.AssetHistory;
import com.bellevan.app.models.dto.AttachmentDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import java.util.ArrayList;
import java.util.List;

import app.adapters.AssetHistoryAdapter;
import app.adapters.OrderAdapter;
import app.adapters.SerialsAdapter;
import app.callback.ResultCallback;
import app.location.AppPrefs;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.printing.BaseLocationFragment;
import app.receipt.AttachmentView;
import app.receipt.CallUtils;
import app.receipt.ImageLoader;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

/**
 * Location tracking is started in onCreate and onResume, removed in onPause and stopped in
 * onDestroy, through calls inherited from BaseLocationFragment.
 */
public class CustomerDetailFragment extends BaseLocationFragment implements View.OnClickListener{


    private RecyclerView orderList;
    private RelativeLayout bottomLayout,coolerSerialLayout;
    private FloatingActionButton locationButton;
    private LinearLayout mobileLayout, phoneLayout, updateLayout, assetsLayout, orderLayout, historyLayout, redeemLayout, imagesContainer,bottlesSection;
    private OrderAdapter customerOrderAdapter;
    private RecyclerView assetHistoryList,coolerSerialList;
    private AppPrefs prefs;
    private Customer customer;
    /**
     * Stays 0 when the arguments have no customer_id, and 0 is what sends initViews to the JSON
     * branch. Every navigation target in onClick receives this id.
     */
    private long customerId;
    private Button historyButton, updateButton, orderButton, assetButton, deactivateButton;
    private CheckBox petCheckBox, gallonCheckBox;
    private TextView idView, nameView, vatView, contactPersonView, contactNumberView,remarksView, landlineView, addressView, emailView,
            emptiesView, coolerView,
            emptiesDepositView, coolerDepositView,cupholderQtyView,cupholderDepositView,plasticQtyView,plasticDepositView;
    private CardView contactCard, mobileCard, landlineCard, emailCard,remarksCard, addressCard, mapCard, customerUpdateCard, assetsCard, orderCard, historyCard;
    private SerialsAdapter coolerSerialAdapter;

    /**
     * Starts empty in initViews and is replaced by the asset-history callback.
     * setupCoolerSerialList hands this field to the adapter, so the assignment must come first.
     */
    private ArrayList<AssetsSerialNo> assetsSerialNos;
    private User user;
    private Company company;
    /**
     * Passed both to OrderAdapter and to ReceiptUtil.translateHint. loadLanguageLabels clears this
     * list and then replaces the reference with a fresh one.
     */
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * A value of 0 or -1 counts as "no target language" and makes loadLanguageLabels fall back to
     * language id 2.
     */
    private long languageId = 0;
    private String language = "";
    public CustomerDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Needs the views found in initViews and the company loaded in onCreate. When company is null,
     * every helper skips and bottlesSection keeps its layout visibility. Otherwise the bottles
     * section is shown only when the company type name equals "Water", ignoring case: "WATER"
     * shows it and "Dairy" hides it.
     */
    private void applyCompanyColors() {
        applyPrimaryTextColor(idView);
        applyPrimaryTextColor(nameView);
        applyPrimaryTextColor(vatView);
        applyCardColor(contactCard);
        applyCardColor(mobileCard);
        applyCardColor(landlineCard);
        applyCardColor(emailCard);
        applyCardColor(remarksCard);
        applyCardColor(addressCard);
        applyCardColor(mapCard);
        applyCardColor(customerUpdateCard);

        applyCardColor(assetsCard);
        applyCardColor(orderCard);
        applyCardColor(historyCard);
        applyFabTint(locationButton);
        applyCheckBoxColor(petCheckBox);
        applyCheckBoxColor(gallonCheckBox);
        if (company != null){
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                bottlesSection.setVisibility(View.VISIBLE);
            } else {
                bottlesSection.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the first company in the settings list. A null or empty list leaves company null,
     * which turns off all colour tinting, the Water branches and the courier and loadout order
     * paths in onClick.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Reads prefs, so it must run after prefs is created in onCreate. The English check ignores
     * case. For example, "French" with id 5 loads labels for id 5, while "english" with id 5, or
     * any language with id 0 or -1, loads labels for id 2. If getSettingsData() returns null, the
     * list is left cleared and empty.
     */
    private void loadLanguageLabels() {
        languageId = prefs.getTargetLanguage(getActivity());
        language = prefs.getAppLanguage(getActivity());
        if (languageLabels != null) {
            languageLabels.clear();
        }

        if (getSettingsData() != null) {

            if (!language.equalsIgnoreCase("English") && languageId!=0 && languageId!=-1) {
                languageLabels = getSettingsData().getLanguageLabels("48", languageId);

            } else {

                languageLabels = getSettingsData().getLanguageLabels("48", 2L);
            }
        }
    }
    /**
     * The id goes under "customer_id". Any value above 0 makes initViews look the customer up in
     * the settings store and ignore any JSON.
     */
    public static CustomerDetailFragment newInstance(long customerId) {
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        Bundle args = new Bundle();
        args.putLong("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }


    public static CustomerDetailFragment newInstanceWithCustomer(Customer customer) {
        CustomerDetailFragment fragment = new CustomerDetailFragment();
        Bundle args = new Bundle();
        // The customer travels as Gson JSON so it fits in the arguments bundle. customer_id is not
        // set here, so initViews takes the JSON branch and reads customerId from the customer.
        String customerJson = new Gson().toJson(customer);
        args.putString("customer", customerJson);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Builds a new adapter around the current assetsSerialNos and the company on each call. It is
     * meant to run only after the callback has assigned the serial list for the matching history
     * entry.
     */
    private void setupCoolerSerialList() {
        coolerSerialAdapter = new SerialsAdapter(
                assetsSerialNos,company,null);
        coolerSerialList.setAdapter(coolerSerialAdapter);
    }

    /**
     * Does nothing when no customer was resolved. Otherwise it pushes the map fragment for this
     * customer through the hosting activity.
     */
    private void openLocation() {
        if (customer == null) {
            return;
        }
        getAppActivity().showFragment(CustomerMapFragment.newInstance(customer), true, true);
    }

    /**
     * Only asks for CALL_PHONE, with CallUtils.REQUEST_CALL_PHONE as the request code and string
     * resources for the rationale dialog. Dialing itself happens in onClick once
     * EasyPermissions.hasPermissions reports the permission as granted.
     */
    private void requestCallPermission() {
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(
                getActivity(), CallUtils.REQUEST_CALL_PHONE,
                Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build());
    }

    /**
     * An empty colour string means "no override" and leaves the view as the layout set it.
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
     * anything it cannot parse.
     */
    private void applyPrimaryBackground(View view) {
        if (company != null && company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyPrimaryTextColor(TextView textView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * Uses the company's button background colour rather than its primary colour, with the same
     * empty-string skip as the other helpers.
     */
    private void applyCardColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    /**
     * ColorStateList matches the state arrays in order, and the empty array matches every state,
     * so the checked entry must come first. Both entries hold the same colour, so the box looks
     * the same checked or not, and the label text gets that colour too.
     */
    private void applyCheckBoxColor(CheckBox checkBox) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{} // unchecked
            };
            int color = Color.parseColor(company.getColorPrimary());
            int[] colors = new int[]{
                    color,
                    color
            };
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
            checkBox.setTextColor(color);
        }
    }

    /**
     * Fills the views that initViews has already found, and returns early when no customer was
     * resolved. The VAT line is hidden when the VAT id is the empty string. Each call appends
     * attachment views to imagesContainer without clearing it first.
     */
    private void bindCustomer() {
        if (customer == null) {
            return;
        }

        idView.setText("ID: " + customer.getId());
        nameView.setText(customer.getName());
        vatView.setText("VAT ID: " + customer.getVatId());
        vatView.setVisibility(customer.getVatId().equalsIgnoreCase("")?View.GONE:View.VISIBLE);
        contactPersonView.setText(customer.getContactPerson());
        contactNumberView.setText(customer.getMobileNumber());
        remarksView.setText(customer.getRemarks());
        landlineView.setText(customer.getPhoneNumber());

        petCheckBox.setChecked(customer.isPet());
        gallonCheckBox.setChecked(customer.isGallon());

        emailView.setText(customer.getEmail());
        if(customer.getAddress()!=null){
            addressView.setText(customer.getAddress());
        }

        // The order list comes from the local settings store by customer id. The adapter receives
        // the current language labels and company, so both must be loaded before this line runs.
        customerOrderAdapter = new OrderAdapter(getActivity(),
                getSettingsData().getCustomerOrders(customer.getId()),company,getMainActivity(),languageLabels);
        orderList.setAdapter(customerOrderAdapter);

        // When the customer carries local attachment paths, each image is loaded through
        // ImageLoader and marked removable. Otherwise, stored AttachmentDTOs are looked up under
        // the Customer module, keyed "mId_id" (for example, mId 7 and id 42 give "7_42"), decoded
        // straight from their local path and shown as not removable.
        if(customer.getAttachments()!=null && customer.getAttachments().size() >0){
            for(String localPath : customer.getAttachments()){
                AttachmentView attachment = new AttachmentView(getActivity(),null);
                ImageLoader.load(localPath,attachment.getImageView());
                attachment.setup();
                attachment.setRemovable(true);
                imagesContainer.addView(attachment.getRootView());
            }
        }else{

            List<AttachmentDTO> attachmentDTOs = getSettingsData().getAttachments(SyncModuleType.Customer.toString(),customer.getmId()+"_"+customer.getId());
            for(AttachmentDTO dto : attachmentDTOs){
                AttachmentView attachment = new AttachmentView(getActivity(),null);
                attachment.getImageView().setImageBitmap(BitmapFactory.decodeFile(dto.getLocalPath()));
                attachment.setRemovable(false);
                attachment.setup();
                imagesContainer.addView(attachment.getRootView());
            }
        }

        // The bottom bar and the location button are tinted here as well as in applyCompanyColors.
        applyPrimaryBackground(bottomLayout);
        applyFabTint(locationButton);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_customer_details;
    }

    /**
     * Runs after onCreate, so prefs, languageLabels and company are already set. The steps run in
     * a fixed order: resolve the customer, find every view, optionally start the Water history
     * request, bind the customer, apply module visibility and finally apply colours. Colours come
     * last because they need every view to exist.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_customer_detail));
        MainActivity.setMenuLayoutVisible(false);
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // either static factory.
        if (getArguments().containsKey("customer_id")) {
            customerId = getArguments().getLong("customer_id");
        }
        if(customerId>0){
            customer = getSettingsData().getCustomerById(customerId);
            if (customer == null){
                customer = getSettingsData().getCustomerById(customerId);
            }
        }else{
            // This branch also runs when customer_id is present but 0 or negative. If "customer"
            // is missing too, Gson returns null for the null string, customerId stays 0, and
            // bindCustomer draws nothing.
            String customerJson = getArguments().getString("customer");
            customer = new Gson().fromJson(customerJson, Customer.class);
            if (customer != null) {
                customerId = customer.getId();
            }
        }


        idView = (TextView) view.findViewById(R.id.customer_id);
        nameView = (TextView) view.findViewById(R.id.customer_name);
        vatView = (TextView) view.findViewById(R.id.customer_vatid);
        contactPersonView = (TextView) view.findViewById(R.id.contact_person);
        contactNumberView = (TextView) view.findViewById(R.id.contact_number);
        remarksView = (TextView) view.findViewById(R.id.btnRemarks);
        landlineView = (TextView) view.findViewById(R.id.contact_landline);
        addressView = (TextView) view.findViewById(R.id.customer_address);
        emailView = (TextView) view.findViewById(R.id.customer_email);
        emptiesView = (TextView) view.findViewById(R.id.cd_empties);
        coolerView = (TextView) view.findViewById(R.id.cd_cooler);
        emptiesDepositView = (TextView) view.findViewById(R.id.cd_empties_deposit);
        coolerDepositView = (TextView) view.findViewById(R.id.cd_cooler_deposit);
        cupholderQtyView = (TextView) view.findViewById(R.id.cd_cupholder_qty);
        cupholderDepositView = (TextView) view.findViewById(R.id.cd_cupholder_deposit);
        plasticQtyView = (TextView) view.findViewById(R.id.cd_plasticd_qty);
        plasticDepositView = (TextView) view.findViewById(R.id.cd_plasticd_deposit);
        coolerSerialLayout=(RelativeLayout)
                view.findViewById(R.id.cooler_serial_rvlayout);
        assetHistoryList = (RecyclerView) view.findViewById(R.id.rv_asset_history_list);
        coolerSerialList = (RecyclerView)view.findViewById(R.id.rv_coolers_serial_list);
        // Each list gets a linear layout manager and has nested scrolling turned off, so it does
        // not take part in nested scrolling with its parent.
        coolerSerialList.setHasFixedSize(true);
        coolerSerialList.setLayoutManager(new LinearLayoutManager(getActivity()));
        coolerSerialList.setNestedScrollingEnabled(false);
        assetHistoryList.setHasFixedSize(true);
        assetHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        assetHistoryList.setNestedScrollingEnabled(false);
        historyButton = (Button) view.findViewById(R.id.btn_customer_history);
        updateButton = (Button) view.findViewById(R.id.btn_customer_update);
        orderButton = (Button) view.findViewById(R.id.btn_customer_order);
        assetButton = (Button) view.findViewById(R.id.btn_customer_asset);
        deactivateButton = (Button) view.findViewById(R.id.btn_customer_deactivate);
        petCheckBox = (CheckBox) view.findViewById(R.id.cd_pet);
        gallonCheckBox = (CheckBox) view.findViewById(R.id.cd_gallon);
        orderList = (RecyclerView) view.findViewById(R.id.cd_order_list);
        orderList.setHasFixedSize(true);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.ll_bottom);
        mobileLayout = (LinearLayout) view.findViewById(R.id.ll_mobile);
        phoneLayout = (LinearLayout) view.findViewById(R.id.ll_phone);
        updateLayout = (LinearLayout) view.findViewById(R.id.ll_update_profile);
        assetsLayout = (LinearLayout) view.findViewById(R.id.ll_assets);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order);
        historyLayout = (LinearLayout) view.findViewById(R.id.ll_history);
        redeemLayout = (LinearLayout) view.findViewById(R.id.ll_redeem);
        bottlesSection = (LinearLayout) view.findViewById(R.id.ll_bottles_Section);
        locationButton = (FloatingActionButton) view.findViewById(R.id.fab_location);
        locationButton.setOnClickListener(this);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setNestedScrollingEnabled(false);

        contactCard = (CardView) view.findViewById(R.id.cvPersonContact);
        mobileCard = (CardView) view.findViewById(R.id.cvPersonMobile);
        landlineCard = (CardView) view.findViewById(R.id.cvPersonLandline);
        emailCard = (CardView) view.findViewById(R.id.cvPersonEmail);
        remarksCard = (CardView) view.findViewById(R.id.cvPersonRemarks);
        addressCard = (CardView) view.findViewById(R.id.cvPersonAddress);
        mapCard = (CardView) view.findViewById(R.id.cvMapIcon);
        customerUpdateCard =(CardView) view.findViewById(R.id.cvCustomerUpdate);
        assetsCard = (CardView) view.findViewById(R.id.cvCustomerAsset);
        orderCard = (CardView) view.findViewById(R.id.cvCustomerOrder);
        historyCard = (CardView) view.findViewById(R.id.cvCustomerHistory);

        mobileLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        assetsLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        redeemLayout.setOnClickListener(this);
        assetsSerialNos = new ArrayList<>();
        imagesContainer = (LinearLayout) view.findViewById(R.id.imagesContainer);
        // The history request starts only for Water companies. It shows a progress indicator,
        // which the callback dismisses on every outcome. The callback can arrive after
        // bindCustomer and applyCompanyColors have already run.
        if (company != null){
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                showProgressIfIdle(getString(R.string.submitting_request), true);
                getRestClient().getCustomerHistory(customerId, new ResultCallback<AssetHistory>() {
                    @Override
                    public void onResult(AssetHistory assetHistory, boolean isSuccess, String errMessage) {
                        dismissProgress();
                        if (isSuccess && assetHistory != null) {
                            // A non-empty history list gets its adapter. An empty list leaves
                            // assetHistoryList without one and shows no message.
                            if (assetHistory.getAssetHistoryList()!=null&&assetHistory.getAssetHistoryList().size()>0) {
                                AssetHistoryAdapter assetHistoryAdapter = new AssetHistoryAdapter(company,
                                        assetHistory.getAssetHistoryList());
                                assetHistoryList.setAdapter(assetHistoryAdapter);
                            }
                            if (assetHistory.getAssetHistoryList()!=null&&assetHistory.getAssetHistoryList().size()>0) {
                                // Stops at the first entry whose asset id equals 2. The cooler
                                // serial section is shown with that entry's serials, or hidden
                                // when the entry has none. When no entry matches, the section
                                // keeps its layout visibility.
                                for(int i =0; i < assetHistory.getAssetHistoryList().size(); i ++){
                                    if (assetHistory.getAssetHistoryList().get(i).getAssetId() == 2) {
                                        if (assetHistory.getAssetHistoryList().get(i).getAssetsSerialNos() != null) {
                                            assetsSerialNos = assetHistory.getAssetHistoryList().get(i).getAssetsSerialNos();
                                            coolerSerialLayout.setVisibility(View.VISIBLE);
                                            setupCoolerSerialList();
                                        } else {
                                            coolerSerialLayout.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }

                            }
                        } else {
                            // A failed call or a null body only shows a toast, and only while the
                            // activity is still attached and not finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                Toast.makeText(getActivity(), "No assets available.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
        bindCustomer();
        assetsCard.setVisibility(View.VISIBLE);
        // The user is read from PreferenceStore under "user_pref". A module config value of 0
        // hides the matching order or assets action, and any other value shows it.
        user = PreferenceStore.getObject("user_pref", User.class);
        ModuleConfigs moduleConfig = user.getConfigs();
        orderLayout.setVisibility(moduleConfig.getCreateOrder() == 0 ? View.GONE : View.VISIBLE);
        assetsLayout.setVisibility(moduleConfig.getAssets() == 0 ? View.GONE : View.VISIBLE);
        applyCompanyColors();
    }

    /**
     * The activity guard stops taps from acting on a detached or finishing host. Every branch
     * first checks the saved help status. While it is on, the tap only shows a tooltip with the
     * translated hint for that action, and nothing else happens.
     */
    @Override
    public void onClick(View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (view == historyLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(historyLayout, ReceiptUtil.translateHint("History", languageLabels));
            }
            else {
                getAppActivity().showFragment(CustomerClosureFragment.newInstance(customerId), true, false);
            }
        } else if (view == updateLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(updateLayout, ReceiptUtil.translateHint("Update", languageLabels));
            }
            else {
                getAppActivity().showFragment(RegisterCustomerFragment.newEditInstance(customerId), true, true);

            }
        } else if (view == orderLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(orderLayout, ReceiptUtil.translateHint("Order",languageLabels));
            }
            else {
                // The order flow is chosen in order. A courier flag of 1 opens OrderFormFragment.
                // Otherwise a loadout flag of 1 requires at least one accepted loadout before tab
                // 1 is selected and CreateOrderFragment2 is opened. With neither flag set, or with
                // no company, CreateOrderFragment2 opens directly.
                if (company != null && company.getIsCourier() == 1) {
                    getAppActivity().showFragment(OrderFormFragment.newInstanceForCustomer(customerId,
                            true), true, true);
                } else if (company != null && company.getIsLoadoutEnabled() == 1) {
                    // With a count of 0, the user gets only a toast, and the tab and screen stay
                    // unchanged.
                    long acceptedLoadouts = getSettingsData().getAcceptedLoadoutCount();
                    if (acceptedLoadouts > 0) {
                        getMainActivity().selectTab(1);
                        getAppActivity().showFragment(CreateOrderFragment2.newInstanceForCustomer(customerId,
                                true), true, false);
                    } else {
                        Toast.makeText(getActivity(), "Please Accept loadout to continue",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    getMainActivity().selectTab(1);
                    getAppActivity().showFragment(CreateOrderFragment2.newInstanceForCustomer(customerId,
                            true), true, false);
                }
            }
        } else if (view == assetsLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(assetsLayout, ReceiptUtil.translateHint("Assets", languageLabels));
            }
            else {
                getAppActivity().showFragment(AssetsFragment.newInstanceForCustomer(customerId), true, false);
            }
        } else if (view == deactivateButton) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(deactivateButton, ReceiptUtil.translateHint("Customer Map", languageLabels));
            }
            else {
                getAppActivity().showFragment(CustomerClosureFragment.newInstance(customerId), true, false);
            }
        } else if (view == mobileLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(mobileLayout, ReceiptUtil.translateHint("Customer Mobile", languageLabels));
            }
            else {
                // The mobile and landline entries share this flow and differ only in which number
                // is dialed. Without CALL_PHONE, they ask for it and dial nothing on that tap.
                if (EasyPermissions.hasPermissions(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    CallUtils.dial(customer.getMobileNumber(), getActivity());
                } else {
                    requestCallPermission();
                }
            }
        } else if (view == phoneLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(phoneLayout, ReceiptUtil.translateHint("Customer Mobile", languageLabels));
            }
            else {
                if (EasyPermissions.hasPermissions(getActivity(),
                        Manifest.permission.CALL_PHONE)) {
                    CallUtils.dial(customer.getPhoneNumber(), getActivity());
                } else {
                    requestCallPermission();
                }
            }
        } else if (view == locationButton) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(locationButton, ReceiptUtil.translateHint("Customer Map", languageLabels));
            }
            else {
                openLocation();
            }
        } else if (view == redeemLayout) {
            if(prefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(redeemLayout, ReceiptUtil.translateHint("Redeem", languageLabels));
            }
            else {
                getAppActivity().showFragment(CouponRedeemFragment.newInstance(), true, false);
            }
        }
    }


    /**
     * prefs must be created before loadLanguageLabels reads it. setHasOptionsMenu makes
     * onCreateOptionsMenu run, and that method reads company and prefs. loadCompany runs here so
     * that initViews finds company set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPrefs(getActivity());
        loadLanguageLabels();
        setHasOptionsMenu(true);

        loadCompany();
        setupLocationTracking();

    }


    /**
     * The menu is cleared before inflating so that items added by other fragments do not pile up.
     * When the company's hint flag is anything other than 1, the hint item is hidden and help
     * status is forced off, so onClick never shows tooltips. With no company, the item stays
     * visible. The icon mirrors the saved help status.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);
        if(company!=null && company.getIs_hint_enable()!=1)
        {
            menu.findItem(R.id.action_hint).setVisible(false);
            prefs.saveHelpStatus(getActivity(),false);
        }
        if(getActivity()!=null) {

            if (!prefs.isHelpStatus(getActivity()))
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            else
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
        }

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
    }

    /**
     * Flips the saved help status and swaps the icon to match. That status decides whether taps in
     * onClick navigate or show tooltips. The result of super is returned, so the event is not
     * marked as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_hint) {
            if(!prefs.isHelpStatus(getActivity()))

            {
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                prefs.saveHelpStatus(getActivity(),true);

            }

            else
            {
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                prefs.saveHelpStatus(getActivity(),false);

            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Location updates are removed while paused, and onResume starts tracking again.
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
     * Sets the button's background tint from the company's primary colour and leaves the tint
     * unchanged when there is no company or the colour string is empty.
     */
    public void applyFabTint(FloatingActionButton fab) {
        if (company != null && company.getColorPrimary().length() > 0) {
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(company.getColorPrimary())));
        }
    }

}
