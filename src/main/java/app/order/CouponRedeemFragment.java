/*
 * Lets a driver gather coupon codes by camera scan or typing, verify them with the server, group
 * the verified codes by customer, and redeem and print them per customer. Codes enter through
 * addCode into two index-aligned lists. The verify button runs submitCodes, and applyServerResults
 * merges the reply, filling pendingCoupons and customers. The move button switches to the redeem
 * page, where redeemAllCustomers sends one request per customer through sendRedeem, and successful
 * replies add to redeemedCoupons for showCustomerDetails to print. onCreate loads preferences,
 * labels, company and product before initViews hands them to the adapters.
 */
package app.order;

import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.model.LatLng;
import com.google.zxing.Result;
import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.dto.RedeemCodesDTO;
import com.bellevan.app.models.local.CouponCodeResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.printing.BaseLocationFragment;
import app.adapters.CouponCodeAdapter;
import app.adapters.CustomerAdapter;
import app.callback.ResultCallback;
import app.listeners.AddressListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import app.receipt.ReceiptUtil;

/**
 * Acts as the scanner's result handler, the click listener for its cards and buttons, and the
 * listener for address lookups and for coupon and customer rows, so adapter and lookup events all
 * come back into this one fragment.
 */
public class CouponRedeemFragment extends BaseLocationFragment implements ZXingScannerView.ResultHandler, View.OnClickListener, AddressLookup.AddressListener, CouponCodeAdapter.CouponActionListener, CustomerAdapter.OnCustomerActionListener, AddressListener {

    private CardView couponCodeCard, addCodeCard, bottomSheetCard;
    private FloatingActionButton scanFab, moveFab, redeemFab, backFab;
    private ViewGroup contentFrame;
    private LinearLayout redeemCouponLayout, verifyCouponLayout, fullScreenLayout;
    private RelativeLayout redeemLayout;
    private ZXingScannerView scannerView;
    private RecyclerView ordersList, fullOrdersList, redeemList;
    private Company company;
    private String address, latitudeText, longitudeText;
    private CouponCodeAdapter couponAdapter;
    private CustomerAdapter redeemAdapter;
    private EditText couponCodeInput;
    private Menu optionsMenu;
    /**
     * couponResponses and leafletCodes are kept parallel: index i of each refers to the same code,
     * and addCode and onDeleteClicked change both together. serverResponses holds the latest
     * verify reply and is searched by indexOfCode.
     */
    private List<CouponCodeResponse> couponResponses = new ArrayList<CouponCodeResponse>(),
            serverResponses = new ArrayList<CouponCodeResponse>();
    /**
     * Plain code strings, joined into the verify request by submitCodes.
     */
    private List<String> leafletCodes = new ArrayList<String>();
    /**
     * Replaced by a new list in loadLanguage; the adapters keep the reference they were built with
     * in initViews.
     */
    public ArrayList<LanguageLabels> labels = new ArrayList<LanguageLabels>();
    private AppPrefs settings;
    private long languageId = 0;
    private String languageName = "";
    /**
     * Customers with at least one verified code, deduplicated by id. applyServerResults only adds
     * to it, so customers from earlier verify rounds stay listed.
     */
    private ArrayList<Customer> customers = new ArrayList<>();
    /**
     * Server response objects for codes that verified, rebuilt on each verify and filtered by
     * customer id when redeeming. onDeleteClicked also removes entries by leaflet code.
     */
    private ArrayList<CouponCodeResponse> pendingCoupons = new ArrayList<CouponCodeResponse>();
    /**
     * Coupons the server confirmed as redeemed; showCustomerDetails prints a customer's entries
     * from here.
     */
    private ArrayList<CouponCodeResponse> redeemedCoupons = new ArrayList<CouponCodeResponse>();
    /**
     * productId is set to -1 when no matching product exists. inStock is the fallback stock used
     * when a server reply reports zero.
     */
    private long loadoutId, productId, inStock = 0;
    /**
     * Sent with a redeem request only when it is not 0.
     */
    private int orderId = 0;

    /**
     * Receipt image handed to the printer dialog when no printer is ready.
     */
    private Bitmap qrBitmap = null;

    /**
     * Sets an empty argument bundle; the fragment reads no arguments.
     */
    public static CouponRedeemFragment newInstance() {
        CouponRedeemFragment fragment = new CouponRedeemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAddressResolved2(String address) {
        this.address = address;
    }

    @Override
    public void onCustomerAction(int position, int subPosition) {
        if (customers.size() > 0) {
            Customer customer = customers.get(position);
            if (hasTelephony(getActivity())) {
                if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getActivity(), "android.permission.CALL_PHONE")) {
                    if (customer.getMobileNumber() != null) {
                        CallUtils.dial(customer.getMobileNumber(), getActivity());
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
    }

    @Override
    public void showCustomerDetails(CouponCodeResponse couponCodeResponse) {

        // Looks up the customer locally, then gathers that customer's redeemed coupons by id for
        // the receipt.
        Customer customer = getSettingsData().getCustomerById(couponCodeResponse.getCustomerId());

        ArrayList<CouponCodeResponse> list = new ArrayList<CouponCodeResponse>();
        if (redeemedCoupons.size() > 0) {
            for (int i = 0; i < redeemedCoupons.size(); i++) {
                if (redeemedCoupons.get(i).getCustomerId() == customer.getId()) {
                    list.add(redeemedCoupons.get(i));
                }
            }
        }
        final String payload = ReceiptUtil.buildCouponCodeReceiptText(customer,list);

        // With a ready printer the text receipt prints at once. Otherwise the printer dialog
        // opens, and its bitmaps are set through static setters before show so the dialog can read
        // them.
        if (BaseLocationFragment.printerReady) {
            printReceipt(payload, null);
        } else {
            final DialogFragment fragment = new PrinterDialogFragment();

            qrBitmap = ReceiptUtil.buildCouponCodeBitmap(customer,list);
            PrinterDialogFragment.setCalibrationBitmap(qrBitmap);
            PrinterDialogFragment.setSelfTestBitmap(null);
            PrinterDialogFragment.setSampleBitmap(logoBitmap);
            fragment.show(getActivity().getFragmentManager(), "dialog");
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        addCode(rawResult.getText().replace("-", ""));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scannerView.resumeCameraPreview(CouponRedeemFragment.this);
            }
        }, 800);
    }

    @Override
    public void onDeleteClicked(int pos) {
        // pos comes from the adapter row and indexes both parallel lists. The code is read before
        // the removals so the matching pendingCoupons entries can still be found. Pending entries
        // are walked backwards so that removing one does not shift the ones still to check.
        try {
            if (couponResponses.size() > 0) {
                String removedCode = leafletCodes.get(pos);
                couponResponses.remove(pos);
                leafletCodes.remove(pos);
                for (int i = pendingCoupons.size() - 1; i >= 0; i--) {
                    if (removedCode.equalsIgnoreCase(pendingCoupons.get(i).getLeafletCode())) {
                        pendingCoupons.remove(i);
                    }
                }
                if (redeemAdapter != null) {
                    redeemAdapter.notifyDataSetChanged();
                }
                couponAdapter.notifyDataSetChanged();
                updateCountTitle();
            }
        } catch (Exception e) {
            // A bad position is swallowed here, leaving all three lists unchanged.
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onClick(View view) {
        // In help mode, each card and the verify button show a translated tooltip instead of
        // acting. The move, back and redeem buttons act either way.
        boolean helpStatus = settings.isHelpStatus(getActivity());
        if (view == scanFab) {
            if (helpStatus) {
                getMainActivity().showTooltip(scanFab, ReceiptUtil.translateHint("Verify", labels));
            } else {
                submitCodes();
            }
        } else if (view == addCodeCard) {
            if (settings.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(addCodeCard, ReceiptUtil.translateHint("Add", labels));
            } else {
                // An empty input only gets a prompt. Otherwise the keyboard closes and the verify
                // button comes back in place of the move button before the code is added.
                if (!couponCodeInput.getText().toString().equalsIgnoreCase("")) {
                    if (getActivity() != null) {
                        ReceiptUtil.hideKeyboard(getActivity());
                    }
                    moveFab.setVisibility(View.GONE);
                    scanFab.setVisibility(View.VISIBLE);
                    addCode(couponCodeInput.getText().toString());
                } else {
                    Toast.makeText(getActivity(), "Please enter code ", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (view == bottomSheetCard) {
            if (settings.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(bottomSheetCard, ReceiptUtil.translateHint("Show Items", labels));
            } else {
                if (fullScreenLayout.getVisibility() == View.VISIBLE) {
                    fullScreenLayout.setVisibility(View.GONE);
                } else {
                    fullScreenLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == moveFab) {
            // Switches to the redeem page. The print buttons stay hidden and the redeem button is
            // re-enabled, since sendRedeem disables it after a success.
            redeemCouponLayout.setVisibility(View.VISIBLE);
            verifyCouponLayout.setVisibility(View.GONE);
            fullScreenLayout.setVisibility(View.GONE);
            moveFab.setVisibility(View.GONE);
            redeemLayout.setVisibility(View.VISIBLE);
            if (redeemAdapter != null) {
                redeemAdapter.setShowPrintButton(false);
                redeemAdapter.notifyDataSetChanged();
                redeemFab.setClickable(true);
                redeemFab.setEnabled(true);
            }
            setCountMenuVisible(false);
        } else if (view == backFab) {
            // Returns to the verify page with the verify button and the count menu item visible
            // again.
            redeemCouponLayout.setVisibility(View.GONE);
            verifyCouponLayout.setVisibility(View.VISIBLE);
            fullScreenLayout.setVisibility(View.GONE);
            moveFab.setVisibility(View.GONE);
            redeemLayout.setVisibility(View.GONE);
            scanFab.setVisibility(View.VISIBLE);
            setCountMenuVisible(true);
        } else if (view == redeemFab) {
            redeemAllCustomers();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (getActivity() != null && getFragmentManager() != null) {
                // Detach and re-attach so the layout for the new orientation is inflated
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    getFragmentManager().beginTransaction().detach(this).commitNow();
                    getFragmentManager().beginTransaction().attach(this).commitNow();
                } else {
                    getFragmentManager().beginTransaction().detach(this).attach(this).commit();
                }
            }
        } catch (Exception e) {
            // Failures of the detach and attach are ignored, and the current view is kept.
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must exist before loadLanguage reads the target language from them.
        settings = new AppPrefs(getActivity());
        loadLanguage();


        setHasOptionsMenu(true);
        // The location fields start empty, so a redeem sent before any fix uses the stored
        // fallback instead.
        address = "";
        latitudeText = "";
        longitudeText = "";
        setupLocationTracking();
        loadCompany();
        loadGallonProduct();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is kept so updateCountTitle and setCountMenuVisible can change items later, and
        // it is cleared first to drop items added by other fragments.
        optionsMenu = menu;
        menu.clear();

        inflater.inflate(R.menu.bulk_scan_menu, menu);

        updateCountTitle();

        // When the company disables hints, the hint item is hidden and help mode is switched off.
        // With no company loaded the item stays visible.
        if (company != null && company.getIs_hint_enable() != 1) {
            menu.findItem(R.id.action_hint).setVisible(false);
            settings.saveHelpStatus(getActivity(), false);
        }
        if (getActivity() != null) {
            boolean helpStatus = settings.isHelpStatus(getActivity());

            // The icon shows whether help mode is currently on.
            if (!helpStatus) {
                menu.findItem(R.id.action_hint).setIcon(
                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
            } else {
                menu.findItem(R.id.action_hint).setIcon(
                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationTracking();
        clearLogo();
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

        // currentLocation comes from the base class. Each fix refreshes the coordinates sent with
        // a redeem and starts an address lookup.
        if (currentLocation != null) {
            latitudeText = String.valueOf(currentLocation.getLatitude());
            longitudeText = String.valueOf(currentLocation.getLongitude());
            fetchNearbyAddress();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_hint) {
            // Toggles help mode and its icon; the saved flag is what onClick and the other
            // handlers read.
            if (!settings.isHelpStatus(getActivity())) {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_selected));
                settings.saveHelpStatus(getActivity(), true);
            } else {
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_help_icon));
                settings.saveHelpStatus(getActivity(), false);
            }
        } else if (id == R.id.action_count) {
            // The count item only reacts in help mode, by showing its tooltip.
            if (settings.isHelpStatus(getActivity())) {
                getMainActivity().showTooltip(getActivity().findViewById(R.id.action_count), ReceiptUtil.translateHint("Packages", labels));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates and the camera stop here and restart in onResume.
        removeLocationUpdates();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationTracking();
        // The result handler is set before startCamera so the first scan already reaches
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.setAspectTolerance(0.2f);
        scannerView.startCamera();
        // The title is set again because another screen may have changed it meanwhile.
        updateTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the company logo behind the content.
        loadCompanyLogo((ImageView) view.findViewById(R.id.ivBgLogo));
    }

    @Override
    protected int getLayoutResId() {
        // Chosen on every inflation, so the reattach in onConfigurationChanged picks up the layout
        // for the new orientation.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.layout.fragment_scan_redeem_land;
        } else {
            return R.layout.fragment_scan_redeem;
        }
    }

    public void playBeep(Context context) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        int resID = R.raw.beep1;
        Uri soundResource = Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + resID);
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(context, soundResource);

        final AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);

        // With the alarm volume at 0 the player is released without playing. Otherwise it releases
        // itself when playback completes. Errors from setting the source or preparing reach the
        // caller, and addCode ignores them.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } else {
            mediaPlayer.release();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Sets the untranslated title first; onViewsReady replaces it with the translated one when
        // labels exist.
        getActivity().setTitle(getString(R.string.scan_redeem));
        MainActivity.setMenuLayoutVisible(false);
        getMainActivity().getSupportActionBar().show();
        couponCodeCard = (CardView) rootView.findViewById(R.id.cvCouponCode);
        couponCodeInput = (EditText) rootView.findViewById(R.id.edt_couponcode);
        addCodeCard = (CardView) rootView.findViewById(R.id.cvAdd);
        addCodeCard.setOnClickListener(this);
        bottomSheetCard = (CardView) rootView.findViewById(R.id.cvBottomSheet);
        bottomSheetCard.setOnClickListener(this);
        scanFab = (FloatingActionButton) rootView.findViewById(R.id.fab_scan_item);
        scanFab.setOnClickListener(this);
        moveFab = (FloatingActionButton) rootView.findViewById(R.id.fab_move);
        moveFab.setOnClickListener(this);
        backFab = (FloatingActionButton) rootView.findViewById(R.id.fab_back);
        backFab.setOnClickListener(this);
        redeemFab = (FloatingActionButton) rootView.findViewById(R.id.fab_redeem);
        redeemFab.setOnClickListener(this);
        contentFrame = (ViewGroup) rootView.findViewById(R.id.content_frame);
        // The scanner view is built in code and added to the content frame, and onResume starts
        // its camera.
        scannerView = new ZXingScannerView(getActivity());
        contentFrame.addView(scannerView);
        ordersList = (RecyclerView) rootView.findViewById(R.id.orders_list);
        ordersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both code lists share one adapter, so a single notifyDataSetChanged refreshes the short
        // and the full-screen list.
        couponAdapter = new CouponCodeAdapter(getActivity(), couponResponses, company, this, labels);
        ordersList.setAdapter(couponAdapter);
        fullOrdersList = (RecyclerView) rootView.findViewById(R.id.orders_list_full);
        fullOrdersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        fullOrdersList.setAdapter(couponAdapter);
        redeemList = (RecyclerView) rootView.findViewById(R.id.rcViewRedeem);
        redeemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The redeem list reads pendingCoupons and customers by reference, so changes to those
        // lists show after notifyDataSetChanged.
        redeemAdapter = new CustomerAdapter(getActivity(), pendingCoupons, customers, company, this, this, labels);
        redeemList.setAdapter(redeemAdapter);
        redeemLayout = (RelativeLayout) rootView.findViewById(R.id.ll_redeem);
        fullScreenLayout = (LinearLayout) rootView.findViewById(R.id.full_screen_layout);
        redeemCouponLayout = (LinearLayout) rootView.findViewById(R.id.layout_redeem_coupon);
        verifyCouponLayout = (LinearLayout) rootView.findViewById(R.id.layout_verify_coupon);
        // Starts on the verify page: redeem page, full list, move button and redeem bar hidden.
        redeemCouponLayout.setVisibility(View.GONE);
        fullScreenLayout.setVisibility(View.GONE);
        moveFab.setVisibility(View.GONE);
        redeemLayout.setVisibility(View.GONE);
        verifyCouponLayout.setVisibility(View.VISIBLE);
        scanFab.setVisibility(View.VISIBLE);
        onViewsReady();
        applyButtonTints();
    }

    private boolean isCustomerListed(Customer customer) {
        // Matches by id only and walks the whole list even after a match.
        boolean isListed = false;
        for (Customer cust : customers) {
            if (cust.getId() == customer.getId()) {
                isListed = true;
            }
        }
        return isListed;
    }

    private void applyServerResults(List<CouponCodeResponse> codeResponses) {
        // The reply is kept whole so indexOfCode can search it. pendingCoupons is rebuilt from
        // scratch on each verify.
        serverResponses = codeResponses;
        if (pendingCoupons != null) {
            pendingCoupons.clear();
        }
        for (int i = 0; i < couponResponses.size(); i++) {
            // Each local code is matched to the server reply by leaflet code, ignoring case; codes
            // missing from the reply stay unchanged.
            int pos = indexOfCode(couponResponses.get(i).getLeafletCode());
            if (pos != -1) {
                // A failed code only takes the server's status and message. For example, local
                // codes A and B with a reply of B ok and A failed give A the failure text, while B
                // takes all server fields and joins pendingCoupons.
                if (serverResponses.get(pos).getSuccess() == 0) {
                    couponResponses.get(i).setSuccess(serverResponses.get(pos).getSuccess());
                    couponResponses.get(i).setMsg(serverResponses.get(pos).getMsg());
                } else {
                    couponResponses.get(i).setId(serverResponses.get(pos).getId());
                    couponResponses.get(i).setLeafletCode(serverResponses.get(pos).getLeafletCode());
                    couponResponses.get(i).setBookId(serverResponses.get(pos).getBookId());
                    couponResponses.get(i).setBookName(serverResponses.get(pos).getBookName());
                    couponResponses.get(i).setBookPrice(serverResponses.get(pos).getBookPrice());
                    couponResponses.get(i).setBookPriceAfterTax(serverResponses.get(pos).getBookPriceAfterTax());
                    couponResponses.get(i).setBookPriceTax(serverResponses.get(pos).getBookPriceTax());
                    couponResponses.get(i).setAvlAssetCustQty(serverResponses.get(pos).getAvlAssetCustQty());
                    couponResponses.get(i).setCustomerId(serverResponses.get(pos).getCustomerId());
                    couponResponses.get(i).setIsRedeamed(serverResponses.get(pos).getIsRedeamed());
                    couponResponses.get(i).setLeafWorthOff(serverResponses.get(pos).getLeafWorthOff());
                    couponResponses.get(i).setLeafWorthOff_tax(serverResponses.get(pos).getLeafWorthOff_tax());
                    couponResponses.get(i).setLeafWorthOffAftertax(serverResponses.get(pos).getLeafWorthOffAftertax());
                    couponResponses.get(i).setRouteId(serverResponses.get(pos).getRouteId());
                    couponResponses.get(i).setRouteName(serverResponses.get(pos).getRouteName());
                    // A reported stock of 0 is replaced on the local entry by the product stock
                    // loaded in loadGallonProduct.
                    if (serverResponses.get(pos).getInStock() == 0) {
                        couponResponses.get(i).setInStock((int) inStock);
                    } else {
                        couponResponses.get(i).setInStock(serverResponses.get(pos).getInStock());
                    }
                    couponResponses.get(i).setSuccess(serverResponses.get(pos).getSuccess());
                    couponResponses.get(i).setMsg(serverResponses.get(pos).getMsg());

                    // A customer missing from local settings gets a route warning but is not added
                    // to customers, while the coupon still joins pendingCoupons.
                    Customer customer = getSettingsData().getCustomerById(serverResponses.get(pos).getCustomerId());
                    if (customer != null) {
                        if (!isCustomerListed(customer)) {
                            customers.add(customer);
                        }
                    } else {
                        couponResponses.get(i).setMsg("This customer is not in your route");
                    }
                    // pendingCoupons receives the server's own object, not the merged local entry,
                    // so the stock fallback above does not apply to it.
                    CouponCodeResponse couponCodeResponse = serverResponses.get(pos);

                    pendingCoupons.add(couponCodeResponse);
                }
            }
        }

        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
        // Once any customer is known, the move button replaces the verify button.
        if (customers.size() > 0) {
            scanFab.setVisibility(View.GONE);
            moveFab.setVisibility(View.VISIBLE);
            if (redeemAdapter != null) {
                redeemAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addCode(final String code) {
        // isCodeListed also shows the "already in list" toast for a repeat. A new entry starts
        // with success 0 until a verify reply updates it.
        if (!isCodeListed(code)) {
            CouponCodeResponse couponCodeResponse = new CouponCodeResponse();
            couponCodeResponse.setLeafletCode(code);
            couponCodeResponse.setSuccess(0);
            try {
                playBeep(getActivity());
            } catch (Exception e) {
                e.getMessage();
            }
            // The code goes into both parallel lists at the same index, and the input is cleared
            // for the next entry.
            leafletCodes.add(code);
            couponResponses.add(couponCodeResponse);
            couponAdapter.notifyDataSetChanged();
            updateCountTitle();
            couponCodeInput.setText("");
        }
    }

    private void loadGallonProduct() {
        // The latest loadout and the product id are sent with every verify and redeem request.
        loadoutId = getSettingsData().getLatestLoadoutId();
        productId = -1;
        List<Product> products = getSettingsData().getProducts();
        if (products != null && products.size() > 0) {
            for (Product product : products) {
                // Takes the first product whose name contains one of the three spellings, matching
                // case exactly, and stops there. With no match, productId stays -1 and inStock
                // keeps its earlier value.
                if (product.getName().contains("Gallon") || product.getName().contains("Galon") || product.getName().contains("Gln")) {
                    productId = product.getId();
                    inStock = product.getInStock();
                    return;
                }
            }
        }
    }

    private void loadLanguage() {
        languageId = settings.getTargetLanguage(getActivity());
        languageName = settings.getAppLanguage(getActivity());
        if (labels != null) {
            labels.clear();
        }

        if (getSettingsData() != null) {
            // English, or a language id of 0 or -1, loads labels for id 2; any other id loads its
            // own labels. With no settings data the list is just left empty.
            if (languageName.equalsIgnoreCase("English") || languageId == 0 || languageId == -1) {
                labels = getSettingsData().getLanguageLabels("4", 2);
            } else {
                labels = getSettingsData().getLanguageLabels("4", languageId);
            }
        }
    }

    private static boolean hasTelephony(Context context) {
        // True only on devices that report the telephony feature, so tablets without phone support
        // get the "not available" toast.
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY);
    }

    private void sendRedeem(RedeemCodeDTO redeemCodeDTO) {
        // Called once per customer by redeemAllCustomers. Each reply dismisses the progress
        // dialog, so the first reply to arrive closes it.
        getRestClient().redeemCouponCode(redeemCodeDTO, new ResultCallback<Object>() {
            @Override
            public void onResult(Object value, boolean success, String message) {
                dismissProgress();
                if (success) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("codes redeemed", labels), Toast.LENGTH_SHORT).show();
                    }

                    if (value != null) {
                        try {
                            Gson gson = new Gson();
                            // The reply is turned back into JSON and read as an object. A missing
                            // "error" or "redeamedCodes" key throws, which the catch below
                            // swallows, skipping the print-button update.
                            JsonObject jobject = gson.fromJson(gson.toJson(value), JsonObject.class);

                            JsonArray jsonErrorsCodes = jobject.get("error").getAsJsonArray();
                            JsonArray jsonRedeemedCodes = jobject.get("redeamedCodes").getAsJsonArray();
                            // The codes the server refused are named to the driver.
                            List<String> refusedCodes = new ArrayList<String>();
                            for (int i = 0; i < jsonErrorsCodes.size(); i++) {
                                refusedCodes.add(jsonErrorsCodes.get(i).getAsJsonObject().get("code").getAsString());
                            }
                            if (refusedCodes.size() > 0 && getActivity() != null) {
                                Toast.makeText(getActivity(), "Not redeemed: " + TextUtils.join(", ", refusedCodes), Toast.LENGTH_LONG).show();
                            }

                            List<String> redeamedCodes = new ArrayList<String>();

                            if (jsonRedeemedCodes != null && jsonRedeemedCodes.size() > 0) {
                                // Pending coupons whose leaflet code is among the redeemed codes,
                                // ignoring case, are added to redeemedCoupons. Each coupon is
                                // added at most once per reply.
                                for (CouponCodeResponse couponCodeResponse : pendingCoupons) {
                                    for (int i = 0; i < jsonRedeemedCodes.size(); i++) {
                                        String redeemedCode = jsonRedeemedCodes.get(i).getAsJsonObject().get("code").getAsString();
                                        if (couponCodeResponse.getLeafletCode().equalsIgnoreCase(redeemedCode)) {
                                            redeemedCoupons.add(couponCodeResponse);
                                            break;
                                        }
                                    }
                                }
                            }
                            if (redeemAdapter != null) {
                                // After a redeem the rows show print buttons, and the redeem
                                // button is disabled until the move button enables it again.
                                redeemAdapter.setShowPrintButton(true);
                                redeemAdapter.notifyDataSetChanged();
                                redeemFab.setClickable(false);
                                redeemFab.setEnabled(false);
                                redeemLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "server side error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private boolean isCodeListed(String code) {
        // Compares ignoring case and walks the whole list. The toast is a side effect, so calling
        // this for a check alone also warns the user.
        boolean isChecked = false;
        for (CouponCodeResponse item : couponResponses) {
            if (item.getLeafletCode().equalsIgnoreCase(code)) {
                isChecked = true;
            }
        }
        if (isChecked) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Already in list", labels), Toast.LENGTH_SHORT).show();
            }
        }
        return isChecked;
    }

    private void fetchNearbyAddress() {
        // Offline, no lookup is made, and the last known address stays in place.
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup lookup = new AddressLookup(this);
            // The resolved address comes back through the listener callback on this fragment.
            lookup.resolve(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        }
    }

    /**
     * Needs a non-empty list, because with no comma lastIndexOf gives -1 and deleteCharAt throws;
     * submitCodes checks the size first. For example, [A, B] builds "A,B," and becomes "A,B".
     */
    private String joinCodes(List<String> codes) {
        StringBuffer sb = new StringBuffer();
        for (String s : codes) {
            sb.append(s);
            sb.append(",");
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }

    private void requestCallPermission() {
        // Shows the rationale dialog before asking for CALL_PHONE. The result arrives under
        // CallUtils.REQUEST_CALL_PHONE.
        pub.devrel.easypermissions.PermissionRequest permissionRequest = new pub.devrel.easypermissions.PermissionRequest
                .Builder(getActivity(), CallUtils.REQUEST_CALL_PHONE, android.Manifest.permission.CALL_PHONE)
                .setRationale(R.string.permission_required)
                .setPositiveButtonText(R.string.rationale_ask_ok)
                .setNegativeButtonText(R.string.rationale_ask_cancel)
                .build();
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(permissionRequest);
    }

    private void redeemAllCustomers() {
        // With no customers nothing happens and no progress dialog is shown.
        if (customers.size() > 0) {
            try {
                showProgressIfIdle(getString(R.string.submitting_request), false);
                int sentCount = 0;
                // Builds and sends one redeem request per customer, containing only that
                // customer's pending coupons.
                for (int j = 0; j < customers.size(); j++) {

                    Customer customer = customers.get(j);
                    ArrayList<CouponCodeResponse> list = new ArrayList<>();
                    for (int x = 0; x < pendingCoupons.size(); x++) {
                        CouponCodeResponse item = pendingCoupons.get(x);
                        if (item.getCustomerId() == customer.getId()) {
                            list.add(item);
                        }
                    }
                    // Skipping here keeps sentCount from counting customers without pending
                    // coupons.
                    if (list.size() == 0) {
                        continue;
                    }
                    // The asset and stock limits come from that customer's first coupon. A
                    // customer with no pending coupons was skipped above.
                    int assetCount = 0;
                    int inStockCount = 0;
                    if (list.size() > 0) {
                        assetCount = list.get(0).getAvlAssetCustQty();
                        inStockCount = list.get(0).getInStock();
                    }
                    // Every item in the list already matches the customer, so total equals
                    // list.size(). For example, 3 coupons against an asset quantity of 2 stop the
                    // whole run.
                    int total = 0;
                    for (CouponCodeResponse res : list) {
                        if (res.getCustomerId() == customer.getId()) {
                            total++;
                        }
                    }
                    // A failing check returns from the whole method. Requests already sent for
                    // earlier customers still go through, and later customers are not sent.
                    if (total > assetCount) {
                        dismissProgress();
                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Customer assets not available", labels), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (list.size() > inStockCount) {
                        dismissProgress();
                        Toast.makeText(getActivity(), "Cannot exceed total inStock", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RedeemCodeDTO redeemCodeDTO = new RedeemCodeDTO();
                    redeemCodeDTO.setCustomerId("" + customer.getId());
                    // Codes are comma-joined without a trailing comma; for example, A and B give
                    // "A,B".
                    StringBuilder sb = new StringBuilder();
                    for (CouponCodeResponse response : list) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(response.getLeafletCode());
                    }
                    redeemCodeDTO.setCodes(sb.toString());

                    double latitude = 0.0, longitude = 0.0;
                    // Without a live fix, the coordinates and address come from preferences, where
                    // the coordinates are stored as the raw bits of a double. If nothing was
                    // saved, the default bits give 0.0.
                    if (currentLocation != null) {
                        latitude = currentLocation.getLatitude();
                        longitude = currentLocation.getLongitude();
                    } else {
                        double longBitsLat = Double.longBitsToDouble(
                                PreferenceStore.getLong(
                                        "location_bg_lat", 0L));
                        latitude = longBitsLat;

                        double longBitsLng = Double.longBitsToDouble(
                                PreferenceStore.getLong(
                                        "location_bg_lng", 0L));
                        longitude = longBitsLng;

                        // This overwrites the address field too, so later requests in the same run
                        // use the stored address.
                        address = PreferenceStore.getString("location_bg_address", "");
                    }

                    redeemCodeDTO.setAddress(address);
                    redeemCodeDTO.setLatitude("" + latitude);
                    redeemCodeDTO.setLongitude("" + longitude);

                    redeemCodeDTO.setLoadoutId(String.valueOf(loadoutId));
                    redeemCodeDTO.setProductId(String.valueOf(productId));

                    if(orderId != 0) {
                        redeemCodeDTO.setOrderId(orderId);
                    }


                    sendRedeem(redeemCodeDTO);
                    sentCount++;
                }
                // When every customer was skipped no callback will close the dialog, so it is
                // closed here.
                if (sentCount == 0) {
                    dismissProgress();
                }
            } catch (Exception e) {
                // Any exception ends the loop and is only logged; the progress dialog is not
                // dismissed on this path.
                Log.d("REDEEM", "Exception-----------------------: " + e.getLocalizedMessage());
            }
        }
    }

    private void submitCodes() {
        // Sends all collected codes in one request; applyServerResults merges the reply.
        if (NetworkState.getInstance().isConnected()) {
            if (leafletCodes.size() > 0) {
                showProgressIfIdle(getString(R.string.submitting_request), false);
                RedeemCodesDTO postDTO = new RedeemCodesDTO();
                postDTO.setOrders(joinCodes(leafletCodes));
                postDTO.setLoadout_id("" + loadoutId);
                postDTO.setProduct_id("" + productId);
                getRestClient().redeemCodes(postDTO, new ResultCallback<List<CouponCodeResponse>>() {
                    @Override
                    public void onResult(List<CouponCodeResponse> codeResponses, boolean success, String message) {
                        dismissProgress();
                        if (success) {
                            // An empty successful reply changes nothing on screen.
                            if (codeResponses != null && codeResponses.size() > 0) {
                                applyServerResults(codeResponses);
                            }
                        } else {
                            if (getActivity() != null) {
                                // The server's message is shown as the failure text.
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

    private void loadCompany() {
        // Uses the first stored company. With none, company stays null, and the adapters, hint
        // item and colours fall back to their defaults.
        List<Company> companyList = null;
        companyList = getSettingsData().getCompanies();
        if (companyList != null) {
            if (companyList.size() > 0) {
                company = companyList.get(0);
            }
        }
    }

    private int indexOfCode(String code) {
        // Returns the first match in the last verify reply, ignoring case, or -1 when the code is
        // absent.
        for (int i = 0; i < serverResponses.size(); i++) {
            if (serverResponses.get(i).getLeafletCode().equalsIgnoreCase(code)) {
                return i;
            }
        }

        return -1;
    }

    private void applyButtonTints() {
        // The verify button always takes the accept colour. The cards take the company colour when
        // one is set.
        scanFab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.accept)));
        applyButtonColor(couponCodeCard);
        applyButtonColor(addCodeCard);
        applyButtonColor(bottomSheetCard);
    }

    private void applyButtonColor(CardView view) {
        if (company != null) {
            // An empty colour string keeps the layout colour. A malformed one makes
            // Color.parseColor throw IllegalArgumentException.
            if (company.getButtonsBackgroundColour().length() > 0) {
                view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }

    private void setCountMenuVisible(boolean z) {
        // Before onCreateOptionsMenu runs there is no menu, and the call does nothing.
        if (optionsMenu != null) {
            MenuItem countItem = optionsMenu.findItem(R.id.action_count);
            if (countItem != null) {
                countItem.setVisible(z);
            }
        }
    }

    /**
     * Runs once initViews has found the views and set the verify page: the title takes its
     * translation and the count menu item the number of codes.
     */
    private void onViewsReady() {
        updateTitle();
        updateCountTitle();
    }

    private void updateTitle() {
        // The title is translated only when labels were loaded; otherwise the plain string
        // resource is used.
        if (labels != null && labels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList(getString(R.string.scan_redeem), labels));
        } else {
            getActivity().setTitle(getString(R.string.scan_redeem));
        }
    }

    private void updateCountTitle() {
        // Shows the number of collected codes after the translated label. For example, 3 codes
        // give the label, " : " and 3, with the digits passed through toAsciiIfArabic for the app
        // language. Does nothing before the menu exists.
        if (optionsMenu != null) {
            MenuItem countItem = optionsMenu.findItem(R.id.action_count);
            if (countItem != null) {
                countItem.setTitle(ReceiptUtil.translateLabelFromList("Packages", labels)
                        + " : " + ReceiptUtil.toAsciiIfArabic(String.valueOf(couponResponses.size()), languageName));
            }
        }
    }
}
