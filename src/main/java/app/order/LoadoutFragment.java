/*
 * Shows the current loadout's items, coupon books and assets as one list and lets the user accept
 * or reject them one row at a time or all at once, sending each decision to the server. When
 * online, initViews binds the views, starts a sync and colors the screen. Sync results set the
 * loadout field and call populateLoadout, which rebuilds the parents list and the adapter. Every
 * accept or reject builds a LoadoutDTO and goes through submitRequest, whose callback stores the
 * returned loadout and repopulates. The static company field and the labels list drive colors,
 * captions and the adapter.
 */
package app.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Assets;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.LoadParent;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.LoadoutItem;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.LoadoutDTO;
import com.bellevan.app.models.dto.LoadoutItemDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.adapters.LoadoutAdapter;
import app.callback.ResultCallback;
import app.actions.ActionListener;
import app.listeners.LoadoutActionListener;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays four roles: listener for the adapter's per-row buttons, the two listener arguments handed
 * to syncLoadouts, and click listener for the bulk buttons.
 */
public class LoadoutFragment  extends BaseLocationFragment  implements LoadoutActionListener, ActionListener, ResultCallback<Loadout >, View.OnClickListener {

    /**
     * One column or fewer gives a vertical list and more gives a grid; onCreate overwrites it from
     * the "column-count" argument when arguments exist.
     */
    private int columnCount = 1;

    private RecyclerView recyclerView;
    private LoadoutAdapter adapter;
    private Loadout loadout;
    /**
     * Rows given to the adapter, in order: loadout items, then coupon books, then assets.
     * fillItems rebuilds it each time populateLoadout runs.
     */
    private List<LoadParent> parents = new ArrayList<>();
    private ImageView acceptAllButton;
    private ImageView rejectAllButton;
    private TextView dateView;
    private TextView loadNumView;
    private TextView loadAmountView;
    private TextView currencyView;
    private TextView acceptAllText;
    private TextView rejectAllText;
    private ImageView loadIcon;
    private ImageView dateIcon;
    private ImageView totalIcon;
    /**
     * Passed to ReceiptUtil.toAsciiIfArabic when the load number and total are shown.
     */
    private String language = "" ;

    private TextView statusText;
    private CardView statusCard;
    // Labels ----
    private AppPrefs hintPreferences;
    /**
     * Labels for screen "47". When the list is empty, updateTitle falls back to the
     * string-resource title.
     */
    private ArrayList<LanguageLabels> labels= new ArrayList<>();
    private long languageId = 0L;
    private String languageName = "";
    /**
     * Static, so a company stored by one instance stays visible to later instances; the color
     * helpers and the currency code read it and skip their work when it is null.
     */
    public static Company company;
    private Typeface typeface;
    /**
     * Set only by Accept All just before submitRequest, which copies and clears it at once so only
     * that request can reset stock.
     */
    private boolean resetStockOnAccept = false;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public LoadoutFragment() {
    }

    /**
     * Takes the first company only; if the list is null or empty, the static field keeps whatever
     * an earlier call stored.
     */
    private void loadCompany() {
        List< Company > companies = getSettingsData().getCompanies() ;
        if ( companies != null && companies.size() > 0  ) {
            company = companies.get( 0 );
        }
    }

    /**
     * Uses the target language id when the app language is not English and the id is set (neither
     * 0 nor -1); otherwise it uses id 2. Example: "French" with id 5 loads labels for 5, while
     * "English" with id 5 loads id 2. With no settings data, labels stays cleared.
     */
    private void loadLabels(){
        languageId = hintPreferences.getTargetLanguage(getActivity());
        languageName = hintPreferences.getAppLanguage(getActivity());
        if ( labels != null )
            labels.clear();

        if ( getSettingsData() != null ){
            if ( !languageName.equalsIgnoreCase("English") && languageId != 0L && languageId != -1L ) {
                labels = getSettingsData().getLanguageLabels("47", languageId);
            }else {
                labels = getSettingsData().getLanguageLabels("47", 2L);
            }
        }
    }

    /**
     * Called from onResume, so the title and bulk captions are refreshed each time the fragment
     * returns. The caption views are null-checked because only the online branch of initViews
     * binds them.
     */
    private void updateTitle() {
        if ( labels != null && labels.size() > 0  ) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Loadout", labels));
            if ( acceptAllText != null )
                acceptAllText.setText(ReceiptUtil.translateLabelFromList("Accept All", labels));
            if ( rejectAllText != null )
                rejectAllText.setText(ReceiptUtil.translateLabelFromList("Reject All", labels));

        } else {
            getActivity().setTitle(Html.fromHtml("<medium><b> "+ getString(R.string.title_load_out) + " ( Transactions ) "+"</b></medium>"));
        }
    }

    /**
     * Puts the column count in the arguments so it survives re-creation by the fragment manager;
     * onCreate reads it back.
     */
    @SuppressWarnings("unused")
    public static LoadoutFragment newInstance(int columnCount) {
        LoadoutFragment fragment = new LoadoutFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initViews checks connectivity again and picks the branch whose view ids belong to the layout
     * chosen here.
     */
    @Override
    protected int getLayoutResId() {
        if (NetworkState.getInstance().isConnected()) {
            return R.layout.fragment_catalog;
        } else {
            return R.layout.no_internet_layout;
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_load_out));
        MainActivity.setMenuLayoutVisible ( false );
        getMainActivity().getSupportActionBar().show();

        // Offline layout: shows only when the loadout module last synced.
        if (!NetworkState.getInstance().isConnected()) {
            TextView lastViewedDate = (TextView) view.findViewById(R.id.lastViewed);
            String lastViewed = getSettingsData().getLastSyncedDate(SyncModuleType.LoadOut);
            lastViewedDate.setText(lastViewed);
        } else {
            final Context context = getActivity();
            // Company is loaded before the currency text and colors below read it.
            loadCompany();
            language = hintPreferences.getAppLanguage(getActivity());
            typeface = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");
            recyclerView = (RecyclerView) view.findViewById(R.id.catalogList);
            if (columnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            dateView = (TextView) view.findViewById(R.id.cat_date);
            loadNumView = (TextView) view.findViewById(R.id.cat_load_num);
            loadAmountView = (TextView) view.findViewById(R.id.cat_load_amount);
            acceptAllButton = (ImageView) view.findViewById(R.id.btn_accept_all);
            rejectAllButton = (ImageView) view.findViewById(R.id.btn_reject_all);
            currencyView = (TextView) view.findViewById(R.id.cat_aed);
            acceptAllText = (TextView) view.findViewById(R.id.txt_accept_all);
            rejectAllText = (TextView) view.findViewById(R.id.txt_reject_all);
            loadIcon = (ImageView) view.findViewById(R.id.ic_load_icon);
            dateIcon = (ImageView) view.findViewById(R.id.ic_date_icon);
            totalIcon = (ImageView) view.findViewById(R.id.ic_total_icon);
            statusCard = (CardView) view.findViewById(R.id.cvStatus);
            statusText = (TextView)view.findViewById(R.id.txt_status);
            statusText.setTypeface(typeface);
            // Without a company currency the code falls back to the literal "AED".
            if ( company != null && company.getCompany_currency() != null )
                currencyView.setText( company.getCompany_currency().getCurrencyCode() );
            else currencyView.setText("AED");
            acceptAllButton.setOnClickListener(this);
            rejectAllButton.setOnClickListener(this);
            // This progress dialog is closed by dismissProgress in onResult. syncLoadouts receives
            // this fragment for both listener parameters.
            showProgressIfIdle(getString(R.string.loading), false);
            getRestClient().syncLoadouts(this, this);
            // updateStatus reads the stored loadout status, not the outcome of the sync just
            // started.
            applyColors(view);
            updateStatus();
        }
    }

    /**
     * Does nothing while loadout is null. Each call builds a new adapter from the current parents,
     * asset barcodes, company and labels instead of updating the old one.
     */
    private void populateLoadout() {
        // Assign the adapter
        if (loadout != null) {
            fillItems();
            adapter = new LoadoutAdapter(getActivity(), getMainActivity(), parents, this, recyclerView, getSettingsData().getAssetBarCodes(), company, labels);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Only the day-month-year part of the creation time is shown.
            if (loadout.getCreatedOn() != null) {
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String formatedDate = simpleDateFormat.format(loadout.getCreatedOn().getDate());
                dateView.setText("" + formatedDate);
            }

            // The number and total are written only while the fragment is attached, since this
            // also runs from network callbacks.
            if (getActivity() != null) {
                loadNumView.setText(" # " + ReceiptUtil.toAsciiIfArabic(String.valueOf(loadout.getId()),language));
                loadAmountView.setText(ReceiptUtil.toAsciiIfArabic(ReceiptUtil.formatDouble(loadout.getTotalAmount()),language));
            }
        }
    }

    /**
     * The reset flag is copied and cleared before the request, so a later single-row submit cannot
     * inherit it. backAction is true for the bulk buttons, which leave the screen after a
     * successful submit.
     */
    private void submitRequest(final LoadoutDTO dto, final boolean backAction) {
        final boolean resetStock = resetStockOnAccept;
        resetStockOnAccept = false;
        showProgressIfIdle(getString(R.string.submitting_request), false );

        getRestClient().acceptLoadout(dto, new ResultCallback< Loadout >(){
            @Override
            public void onResult(Loadout result, boolean success, String message) {
                dismissProgress();
                // On failure or a null result, only the progress dialog is dismissed: no message,
                // and loadout is kept.
                if ( success && result != null ) {
                    loadout = result;
                    // Stock and asset stock are cleared only after the server accepted an Accept
                    // All request.
                    if ( resetStock ) {
                        getSettingsData().resetStock();
                        getSettingsData().clearAssetsStock();
                    }
                    String status = BaseApplication.getInstance().getString(R.string.submitted_request);
                    // The submitted DTO is saved to preferences only when hintPreferences exists;
                    // the toast text is translated through labels in that case too.
                    if ( hintPreferences != null ) {
                        status = BaseApplication.getInstance().getString(R.string.submitted_request);
                        status = ReceiptUtil.translateLabelFromList(status, labels);
                        hintPreferences.saveLoadOut(dto);
                    }
                    Toast.makeText(BaseApplication.getInstance(), status, Toast.LENGTH_SHORT).show();

                    // populateLoadout still runs after onBackPressed, using the view fields this
                    // fragment holds.
                    if ( backAction ) {
                        if ( getActivity() != null ) {
                            getActivity().onBackPressed();
                        }
                    }

                    populateLoadout();
                }
            }
        });
    }

    /**
     * Sync callback. On success it replaces loadout only when one is already held, so while
     * loadout is null only onActionResult can set it here.
     */
    @Override
    public void onResult(Loadout result, boolean success, String message) {
        dismissProgress();
        if (success ) {
            if (loadout != null) {
                loadout = result;
                populateLoadout();
            }
        } else {
            // A failed sync disables both bulk buttons; the adapter's per-row actions are not
            // touched.
            Toast.makeText(getActivity(), "load out did not approve yet. please contact to your supervioser", Toast.LENGTH_SHORT).show();
            acceptAllButton.setEnabled(false);
            rejectAllButton.setEnabled(false);
        }
    }

    /**
     * On success the loadout is read from settings data rather than taken from a result object,
     * and a SyncedModule for LoadOut is saved before the list is shown.
     */
    @Override
    public void onActionResult(boolean status, String error) {
        if (status) {
            loadout = getSettingsData().getLatestLoadout();
            // Save the status of LoadOut Module
            SyncedModule syncedModule = new SyncedModule(SyncModuleType.LoadOut.toString());
            syncedModule.save(getSettingsData());

            populateLoadout();
        } else {
            // Any exception while disabling buttons or showing the toast is only logged.
            try {
                acceptAllButton.setEnabled(false);
                rejectAllButton.setEnabled(false);
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList( "Today's Loadout not available", labels), Toast.LENGTH_SHORT).show();
            } catch (Exception e ) {
                Log.d("Exception", "-----------LO: "+e.getMessage());
            }
        }
    }

    /**
     * Sends a one-row decision, never resets stock and stays on screen. accepted is 1 when status
     * is true and 0 otherwise.
     */
    @Override
    public void onLoadActionClicked(LoadParent parent, boolean status) {
        if (loadout != null) {
            Gson gson = new Gson();
            LoadoutDTO loadoutDTO = new LoadoutDTO();
            loadoutDTO.setLoadOutId(loadout.getId());
            loadoutDTO.getLoadoutItems().clear();

            LoadoutItemDTO loadoutItemDTO = new LoadoutItemDTO();
            // Product id and quantity depend on the row type: a loadout item sends its product's
            // id and quantity, a coupon book its own id and count, and an asset its id and
            // quantity narrowed to int. Any other type keeps the DTO defaults but still carries
            // the flag.
            if (parent instanceof LoadoutItem) {
                LoadoutItem loadoutItem = (LoadoutItem) parent;
                loadoutItemDTO.setProductId(loadoutItem.getProduct().getId());
                // Loadout items send the loadout item's own quantity, as the bulk buttons do.
                loadoutItemDTO.setQuantity(loadoutItem.getQuantity());

            } else if (parent instanceof CouponBook) {
                CouponBook couponBook = (CouponBook) parent;
                loadoutItemDTO.setProductId(couponBook.getId());
                loadoutItemDTO.setQuantity(couponBook.getCount());
            } else if (parent instanceof Assets) {
                Assets assets = (Assets) parent;
                loadoutItemDTO.setProductId(assets.getId().intValue());
                loadoutItemDTO.setQuantity(assets.getQuantity().intValue());
            }

            loadoutItemDTO.setAccepted(status ? 1 : 0);
            loadoutDTO.getLoadoutItems().add(loadoutItemDTO);

            // Items travel both as the list and as the Gson JSON string, with every backslash
            // character removed before it is stored.
            loadoutDTO.setItems(gson.toJson(loadoutDTO.getLoadoutItems()).replace("\\", ""));

         submitRequest(loadoutDTO, false);
        }
    }

    /**
     * Handles only the two bulk buttons, and only while a loadout is held. In help mode a click
     * shows a tooltip and sends nothing.
     */
    @Override
    public void onClick(View v) {
        if (loadout != null) {
            Gson gson = new Gson();
            LoadoutDTO loadoutDTO = new LoadoutDTO();
            loadoutDTO.setLoadOutId(loadout.getId());
            loadoutDTO.getLoadoutItems().clear();
            switch ( v.getId() ) {
                case R.id.btn_accept_all:
                    if (hintPreferences.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(acceptAllButton, ReceiptUtil.translateHint("Accept All", labels));
                    } else {
                        // Stock and inventory are reset only once the submit succeeds.
                        resetStockOnAccept = true;
                        // Only loadout items are sent; the coupon books and assets shown in the
                        // list are not part of a bulk request. An item without a product keeps the
                        // DTO's default product id.
                        for (LoadoutItem loadoutItem : loadout.getItems()) {
                            LoadoutItemDTO loadoutItemDTO = new LoadoutItemDTO();
                            if ( loadoutItem.getProduct() != null ) {
                                 loadoutItemDTO.setProductId( loadoutItem.getProduct().getId() );
                            }
                            loadoutItemDTO.setQuantity(loadoutItem.getQuantity());
                            loadoutItemDTO.setAccepted(1);
                            loadoutDTO.getLoadoutItems().add(loadoutItemDTO);
                        }

                        loadoutDTO.setItems(gson.toJson(loadoutDTO.getLoadoutItems()).replace("\\", ""));
                        // true makes a successful submit leave the screen.
                        submitRequest(loadoutDTO, true );
                    }

                    break;
                case R.id.btn_reject_all:
                    if (hintPreferences.isHelpStatus(getActivity())) {
                        getMainActivity().showTooltip(rejectAllButton, ReceiptUtil.translateHint("Reject All", labels));
                    } else {
                        // Same as Accept All, but each item is sent with accepted 0 and no stock
                        // reset is requested.
                        for (LoadoutItem loadoutItem : loadout.getItems()) {
                            LoadoutItemDTO loadoutItemDTO = new LoadoutItemDTO();
                            if ( loadoutItem.getProduct() != null ) {
                                loadoutItemDTO.setProductId( loadoutItem.getProduct().getId() );
                            }
                            loadoutItemDTO.setQuantity(loadoutItem.getQuantity());
                            loadoutItemDTO.setAccepted(0);
                            loadoutDTO.getLoadoutItems().add(loadoutItemDTO);
                        }

                        loadoutDTO.setItems(gson.toJson(loadoutDTO.getLoadoutItems()).replace("\\", ""));
                        submitRequest(loadoutDTO, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The order of the three addAll calls fixes the row order. addAll throws on a null collection,
     * so each getter must return a list.
     */
    private void fillItems() {
        parents.clear();
        parents.addAll(loadout.getItems());

        parents.addAll(loadout.getBooks());

        parents.addAll(loadout.getAssets());
    }

    // Apply the default colors ----
    private void applyButtonColor(CardView button) {
        // An empty colour string leaves the layout's own card color. A non-empty one must be a
        // form Color.parseColor accepts, such as "#1A73E8".
        if ( company != null && company.getButtonsBackgroundColour().length() > 0 ) {
            button.setCardBackgroundColor( Color.parseColor( company.getButtonsBackgroundColour() ));
        }
    }

    /**
     * Bulk captions get the primary text color and the header values the secondary one; the three
     * header icons and both bulk cards use the buttons background color.
     */
    private void applyColors(View view) {
        applySecondaryTextColor( loadAmountView );
        applySecondaryTextColor(dateView);
        applySecondaryTextColor(loadNumView);
        applySecondaryTextColor(currencyView);
        applyPrimaryTextColor(acceptAllText);
        applyPrimaryTextColor(rejectAllText);

        TextView aed = (TextView) view.findViewById(R.id.cat_aed);
        applySecondaryTextColor( aed );

        CardView accept_button = (CardView) view.findViewById(R.id.cvAcceptAll);
        CardView reject_button = (CardView) view.findViewById(R.id.cvRejectAll);

        ImageViewCompat.setImageTintList(loadIcon, ColorStateList.valueOf(getButtonsBackgroundColor()));
        ImageViewCompat.setImageTintList(dateIcon, ColorStateList.valueOf(getButtonsBackgroundColor()));
        ImageViewCompat.setImageTintList(totalIcon, ColorStateList.valueOf(getButtonsBackgroundColor()));
        applyButtonColor( accept_button );
        applyButtonColor(reject_button);
    }

    private void applyPrimaryTextColor(TextView textView) {
        if ( company != null && company.getPrimaryTextColour().length() > 0 ) {
            textView.setTextColor( Color.parseColor( company.getPrimaryTextColour()));
        }
    }
    private void applySecondaryTextColor( TextView textView ) {
        if ( company != null && company.getSecondaryTextColour().length() > 0 ) {
            textView.setTextColor( Color.parseColor( company.getSecondaryTextColour() ));
        }
    }

    /**
     * Returns 0 without a company colour. 0 is fully transparent, which is the tint the three
     * icons then receive.
     */
    private int getButtonsBackgroundColor() {
        if ( company != null && company.getButtonsBackgroundColour().length() > 0 ) {
            return Color.parseColor( company.getButtonsBackgroundColour());
        }
        return 0;
    }

    /**
     * Any positive stored status id counts as accepted; 0 or a negative id shows "not accepted" on
     * the reject color.
     */
    private void updateStatus() {
        long statusId = getSettingsData().getLoadoutStatus();
        if ( statusId > 0 ) {
            statusText.setText(ReceiptUtil.translateLabelFromList( "Loadout already accepted", labels ));
            statusCard.setCardBackgroundColor(getResources().getColor(R.color.accept));
        } else {
            statusText.setText(ReceiptUtil.translateLabelFromList( "Loadout not accepted", labels ));
            statusCard.setCardBackgroundColor(getResources().getColor(R.color.reject));
        }
    }

    // Hint Menu -
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // hintPreferences must exist before loadLabels and before initViews, which reads it.
        // onCreate runs before the view is created, so this order holds.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        hintPreferences = new AppPrefs(getActivity());
        loadLabels();

        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    /**
     * When the company disables hints, the hint item is hidden and help mode is forced off in
     * preferences, so the bulk buttons submit instead of showing tooltips. The icon then shows the
     * stored help state.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_hint, menu);
        super.onCreateOptionsMenu(menu, inflater);

        if ( company != null && company.getIs_hint_enable() != 1 ) {
            menu.findItem(R.id.action_hint).setVisible( false );
            // No Helper should be shown
            hintPreferences.saveHelpStatus(getActivity(), false);
        }

        if ( getActivity() != null ) {
            if(!hintPreferences.isHelpStatus(getActivity())){
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
    }

    /**
     * Toggles help mode and swaps the icon. The state is kept in preferences, which onClick checks
     * before each bulk submit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_hint) {
            if(!hintPreferences.isHelpStatus(getActivity())){
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                hintPreferences.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                hintPreferences.saveHelpStatus(getActivity(), false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Labels loaded in onCreate are applied here, after the view and its captions exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTitle();
    }
}
