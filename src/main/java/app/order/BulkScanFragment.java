/*
 * Lets the user collect parcel tracking codes, either read by the camera scanner or typed into a
 * field. Each code becomes a ScanOrder stamped with the latest coordinates, address and
 * "OutForDelivery" state id. The scanOrders list is shared with the RecyclerView adapter, so every
 * change is followed by a notify call and a refresh of the package count in the menu. Submitting
 * sends the whole list to the server as JSON. The reply marks each entry as verified, re-sorts the
 * list and then triggers a sync of pending orders. The camera and location updates run from
 * onResume to onPause.
 */
package app.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.google.zxing.Result;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.adapters.ScanOrderAdapter;
import app.callback.ResultCallback;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.printing.BaseLocationFragment;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.receipt.ScanOrderComparator;
import app.actions.ActionListener;
import app.listeners.ScanOrderClickListener;

public class BulkScanFragment extends BaseLocationFragment implements ZXingScannerView.ResultHandler,ActionListener,
        ResultCallback<List<Order>>,View.OnClickListener,AddressLookup.AddressListener,ScanOrderClickListener {
    private ZXingScannerView scanner;
    private RecyclerView ordersList;
    /**
     * Copied onto every new ScanOrder. They start as empty strings in onCreate and stay empty
     * until the first location fix and address lookup complete.
     */
    private String address,latitude,longitude;
    private FloatingActionButton scanFab;
    private Menu optionsMenu;
    private ViewGroup contentFrame;
    private CardView couponCodeCard,addCard;
    private EditText couponCodeField;
    public Company company;
    private ScanOrderAdapter ordersAdapter;
    /**
     * The same list instance is handed to ScanOrderAdapter, so it must be changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<ScanOrder> scanOrders =  new ArrayList<>();
    /**
     * Holds the server's last verification reply. It is replaced wholesale on each successful
     * submit.
     */
    private List<ScanOrderResult> scanResults = new ArrayList<>();
    /**
     * Loaded from settings in initViews. It is searched by name to find the state id given to new
     * scans.
     */
    private List<OrderStates> orderStates = new ArrayList<>();
    private AppPrefs appPrefs;
    public ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    /**
     * 0 and -1 both count as "no target language", and loadLanguageLabels then falls back to id 2.
     */
    private long languageId = 0;
    private  String languageName = "";
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scan_loadout;
    }



    private void styleButtons(){
        scanFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accept)));
        applyCardColour(couponCodeCard);
        applyCardColour(addCard);

    }


    /**
     * Runs only while online. The address arrives asynchronously through onAddressResolved2, so a
     * code scanned before the reply is stamped with the previous address, which is empty at first.
     */
    private void lookupLocation() {
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            LatLng location = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            addressLookup.resolve(location);
        }
    }

    /**
     * Only the first company in settings is used. With no companies, company stays null, and card
     * colouring and the hint-menu check are skipped.
     */
    private void loadCompany(){
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    /**
     * Returns the position of the first result whose tracking id matches ignoring case, or -1 if
     * none matches. For example, a scan of "ab12" matches a result of "AB12".
     */
    private int findResultIndex(String tracking_id){
        int index = -1;
         for (int i = 0; i < scanResults.size(); i++) {
                    if (scanResults.get(i).getTracking_id().equalsIgnoreCase(tracking_id)) {
                         index = i;
                         break;
                    }
            }
         return index;
    }


    /**
     * The loop has no break, so when several states share a name the last one's id wins. With no
     * match it returns 0. The long id is narrowed to int.
     */
    private int findStateId(String name){
        int stateIndex = 0;
         for (int i = 0; i < orderStates.size(); i++) {
             if (orderStates.get(i).getName().equalsIgnoreCase(name)) {
                 stateIndex = (int) orderStates.get(i).getId();
             }
         }
        return stateIndex;
    }

    /**
     * Needs appPrefs to be set, so onCreate creates it first. English always uses language id 2.
     * Other languages use the stored id unless it is 0 or -1. If settings data is null, labels
     * stay as the just-cleared list. The field is reassigned, so an adapter built earlier keeps
     * the list it was given.
     */
    private void loadLanguageLabels(){
        languageId = appPrefs.getTargetLanguage(getActivity());
        languageName = appPrefs.getAppLanguage(getActivity());
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (getSettingsData() != null) {
            if (languageName.equalsIgnoreCase("English")) {
                languageLabels = getSettingsData().getLanguageLabels("4", 2);
            } else {
                if (languageId != 0 && languageId != -1) {
                    languageLabels = getSettingsData().getLanguageLabels("4", languageId);
                } else {
                    languageLabels = getSettingsData().getLanguageLabels("4", 2);
                }
            }
        }
    }

    /**
     * Matches each scanned order to a result by tracking id and copies over its verified flag and
     * message. The result's orders string is parsed as the order id, and a non-numeric value
     * leaves the old id in place. Unmatched orders are left as they are. The list is sorted after
     * all updates so the adapter shows the final order.
     */
    private void applyVerifyResults(List<ScanOrderResult> list){
        scanResults = list;
        for (int i = 0; i < scanOrders.size(); i++) {
            int index = findResultIndex(scanOrders.get(i).getTracking_id());
            if (index != -1) {
                scanOrders.get(i).setVerify(scanResults.get(index).getVerified());
                scanOrders.get(i).setResponse_msg(scanResults.get(index).getResponse_msg());
                if (scanResults.get(index).getOrders() != null) {
                    try {
                        scanOrders.get(i).setOrder_id(Integer.parseInt(scanResults.get(index).getOrders()));
                    } catch (NumberFormatException e) {
                        e.getLocalizedMessage();
                    }
                }
             }
        }
        Collections.sort(scanOrders,new ScanOrderComparator());
        if (ordersAdapter != null) ordersAdapter.notifyDataSetChanged();
        // This fragment is the callback, and its onResult ignores the reply.
        getRestClient().syncPendingOrders(this,this);
    }

    public static BulkScanFragment newInstance() {
        BulkScanFragment fragment = new BulkScanFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The scanner view is created in code and added into content_frame. styleButtons runs last
     * because it needs scanFab and both cards bound, and company loaded.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.scan_loadout));
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        couponCodeCard = (CardView)view.findViewById(R.id.cvCouponCode);
        couponCodeField = (EditText)view.findViewById(R.id.edt_couponcode);
        addCard = (CardView)view.findViewById(R.id.cvAdd);
        addCard.setOnClickListener(this);
        scanFab = (FloatingActionButton)view.findViewById(R.id.fab_scan_item);
        scanFab.setOnClickListener(this);
        orderStates = getSettingsData().getOrderStates();
        contentFrame = (ViewGroup)view.findViewById(R.id.content_frame);
        scanner = new ZXingScannerView(getActivity());
        contentFrame.addView(scanner);
        ordersList = (RecyclerView)view.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Receives the company and languageLabels as they stand now, so loadCompany and
        // loadLanguageLabels must have run before this.
        ordersAdapter = new ScanOrderAdapter(getActivity(),getMainActivity(),getAppActivity(),scanOrders,company,this,languageLabels);
        ordersList.setAdapter(ordersAdapter);
        styleButtons();
    }

    @Override
    public void onAddressResolved2(String address) {
        this.address = address;
    }

    @Override
    public void onOrderRemoved(ScanOrder scanOrder,int position,int size) {
        if (scanOrder != null) {
            scanOrders.remove(position);
            ordersAdapter.notifyDataSetChanged();
            updateMenuCount();
        }
    }

    @Override
    public void handleResult(Result result) {
          addOrder(result.getText());
    }

    @Override
    public void onClick(View view) {
        if (view == scanFab) {
            if (appPrefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(scanFab, ReceiptUtil.translateHint("Verify", languageLabels));
            } else {
                submitOrders();
            }
        } else if (view == addCard) {
            if (appPrefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(addCard, ReceiptUtil.translateHint("Add", languageLabels));
            } else {
                if (!couponCodeField.getText().toString().equalsIgnoreCase("")) {
                    if (getActivity() != null) ReceiptUtil.hideKeyboard(getActivity());
                    addOrder(couponCodeField.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "Please enter code ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefs = new AppPrefs(getActivity());
        loadLanguageLabels();
        setHasOptionsMenu(true);
        address = "";
        latitude = "";
        longitude ="";
        setupLocationTracking();
        loadCompany();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        optionsMenu.clear();
        inflater.inflate(R.menu.bulk_scan_menu, menu);
        updateMenuCount();
        if (company != null) {
            if (company.getIs_hint_enable() != 1) {
                menu.findItem(R.id.action_hint).setVisible(false);
                appPrefs.saveHelpStatus(getActivity(), false);
            }
        }
        // The hint icon reflects the saved help mode: the plain icon when off and the selected
        // icon when on.
        if (getActivity() != null) {
            if (!appPrefs.isHelpStatus(getActivity())) {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActionResult(boolean success, String message) {

    }

    @Override
    public void onResult(List<Order> result, boolean success, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        if (currentLocation != null) {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());
            lookupLocation();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_hint) {
            if (!appPrefs.isHelpStatus(getActivity())){
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                appPrefs.saveHelpStatus(getActivity(), true);
            }else{
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                appPrefs.saveHelpStatus(getActivity(), false);
            }
        } else if (id == R.id.action_count) {
            if (appPrefs.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_count), ReceiptUtil.translateHint("Packages", languageLabels));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeLocationUpdates();
        scanner.stopCamera();
    }

    /**
     * Does nothing, with no message, when the list is empty. The whole list is serialised, and the
     * orders stay in it after submitting, so a second submit sends them all again.
     */
    private void submitOrders(){
        if (NetworkState.getInstance().isConnected()) {
           if (scanOrders.size() > 0) {
               showProgressIfIdle(getString(R.string.submitting_request),false);
               ScanOrderDTO scanOrderDTO = new ScanOrderDTO();
               scanOrderDTO.setOrders(new Gson().toJson(scanOrders));
                 getRestClient().scanTrackingCodes(scanOrderDTO, new ResultCallback<List<ScanOrderResult>>() {
                     @Override
                     public void onResult(List<ScanOrderResult> list, boolean success, String message) {
                          // The progress indicator is dismissed before branching, so it closes on
                          // both success and failure.
                          dismissProgress();
                            if (success) {
                                applyVerifyResults(list);
                            } else {
                                 if (getActivity() != null) {
                                     Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                 }
                            }
                     }
                 });
           }
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An empty colour string leaves the card's default background.
     */
    private void applyCardColour(CardView view){
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
        scanner.setResultHandler(this);
        scanner.setAspectTolerance(0.2f);
        scanner.startCamera();
        updateTitle();
    }

    /**
     * The translated title is used only when labels exist. A null or empty list falls back to the
     * plain string.
     */
    private void updateTitle(){
        if (languageLabels != null) {
            if (languageLabels.size() > 0) {
                getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.scan_loadout), languageLabels));
            } else {
                getActivity().setTitle(getString(R.string.scan_loadout));
            }
        } else {
            getActivity().setTitle(getString(R.string.scan_loadout));
        }
    }

    /**
     * A failure to play the beep is swallowed, so the scan is still recorded. The state id is set
     * only when states were loaded, otherwise it keeps ScanOrder's default.
     */
    private void addOrder(String trackingId) {
        ScanOrder scanOrder = new ScanOrder();
        scanOrder.setTracking_id(trackingId);
        scanOrder.setLat(latitude);
        scanOrder.setLng(longitude);
        scanOrder.setAddress(address);
        if (orderStates.size() > 0) {
            scanOrder.setState_id(findStateId("OutForDelivery"));
        }
        try {
            playBeep(getActivity());
        }catch (Exception e){
            e.getMessage();
        }

        scanOrders.add(scanOrder);
        ordersAdapter.notifyDataSetChanged();
        updateMenuCount();
        // resume scanning after a short pause
        Handler handler = new Handler();
        // Until this runs no further codes are delivered, so a code held in front of the camera is
        // added at most once per 800 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.resumeCameraPreview(BulkScanFragment.this);
            }
        },800);
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu. For example, with 3 orders the
     * title reads the translated "Packages" label followed by " : 3", with the digits passed
     * through toAsciiIfArabic for the current language.
     */
    private void updateMenuCount(){
        if (optionsMenu != null) {
            MenuItem menuItem = optionsMenu.findItem(R.id.action_count);
            if (menuItem != null) {
                menuItem.setTitle(ReceiptUtil.translateLabelFromList("Packages",languageLabels) + " : " + ReceiptUtil.toAsciiIfArabic(String.valueOf(scanOrders.size()), languageName));
            }
        }
    }

    /**
     * Plays on the alarm stream only when that stream's volume is non-zero, and releases the player
     * when the beep ends. Otherwise the player is released without being prepared or started.
     */
    public void playBeep(Context context) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        Uri soundUri = Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131820612");
        MediaPlayer mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(context, soundUri);
        final AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // don't play if the alarm stream is muted
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            final int DEFAUT_ALARM_VOLUME_TYPE = AudioManager.STREAM_ALARM;
            mMediaPlayer.setAudioStreamType(DEFAUT_ALARM_VOLUME_TYPE);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mMediaPlayer.start();
        } else {
            mMediaPlayer.release();
        }
    }
}
