package app.journey;

import actions.ActionListener;
import app.adapters.OrderAdapter2;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.ResultCallback;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.gms.maps.GoogleMap;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.ScanOrder;
import java.util.ArrayList;
import java.util.List;
import listeners.ActionCallback;
import listeners.DialogListener;
import listeners.ItemClickListener;
import listeners.OrderActionListener;
import listeners.OrderActionListener2;
import listeners.OrderClickListener;
import listeners.PaymentListener;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.orders.OrderListAdapter;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;

/**
 * Journey fragment that also hosts the bulk pickup/delivery panel: a list of the selected orders,
 * their total, an optional signature pad and an optional photo, and a proceed button that
 * completes all of them at once.
 */
public class OrderDetailFragment extends BaseLocationFragment implements GoogleMap.OnMarkerClickListener,
        ActionListener, AddressLookup.AddressListener, OrderActionListener, View.OnClickListener,
        ItemClickListener, GoogleMap.OnInfoWindowClickListener, JourneyLocator.JourneyCallback,
        ResultCallback<List<Order>>, OrderClickListener, DialogListener, ActionCallback, PaymentListener,
        OrderActionListener2, View.OnTouchListener {

    private LinearLayout actionRow, signatureLayout, photoPanel;
    private SignaturePad signaturePad;

    private ArrayList<ScanOrder> scanOrders;


    private AppPrefs dataHelper;

    private Button proceedButton, cancelButton;
    private TextView signatureTitle, pictureTitle, cameraText, galleryText;
    private OrderListAdapter orderAdapter2;

    private TextView receivedTotal, subTotalCurrencyText;
    private View completePanel;
    private ImageView cancelImage, photoPreview;

    private CardView pictureCard, cameraCard2, galleryCard2, signatureCard, clearSignatureCard, proceedCard;

    private RecyclerView itemRecycler;

    private LinearLayout bottomPanel, pictureContainer;

    private TextView hintText, ordersText;


    private Typeface boldTypeface;
    private Typeface poppinsRegular;

    private Company company;

    private int copyCount = 0;
    private Bitmap deliveryPhoto;

    // Binds the bulk pickup/delivery panel inside completePanel and wires its listeners.
    private void bindViews() {
        // Every view below is looked up only inside completePanel. If it is null, nothing is bound
        // and all these fields stay null.
        if (completePanel != null) {
            cancelImage = completePanel.findViewById(R.id.img_cancel);
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the panel leaves multi-select mode entirely. The count and total go
                    // back to zero, and both adapters redraw so rows lose their selection state.
                    if (completePanel != null) {
                        multiSelectMode = 0;
                        // The list is cleared in place rather than replaced, so the object handed
                        // to orderAdapter3 at bind time stays the same one.
                        if (selectedOrders != null && selectedOrders.size() > 0)
                            selectedOrders.clear();
                        receivedTotal.setText(ReceiptUtil.formatNumber("0.0", currencySymbol));
                        ordersText.setText(ReceiptUtil.formatNumber("0", currencySymbol) + ReceiptUtil.getLabel("orders selected, slide up sheet here", JourneyFragment.languageLabels));
                        bottomPanel.setVisibility(View.GONE);
                        completePanel.setVisibility(View.GONE);
                        if (orderAdapter3 != null)
                            orderAdapter3.notifyDataSetChanged();
                        if (orderAdapter2 != null)
                            orderAdapter2.notifyDataSetChanged();
                    }
                }
            });

            hintText = completePanel.findViewById(R.id.txt_hint);
            hintText.setTypeface(poppinsRegular);
            TextView txt_total = completePanel.findViewById(R.id.txt_total);
            txt_total.setText(ReceiptUtil.getLabel("Total", JourneyFragment.languageLabels) + " : ");
            txt_total.setTypeface(poppinsRegular);
            ordersText = completePanel.findViewById(R.id.txt_orders);
            ordersText.setTypeface(boldTypeface);

            itemRecycler = completePanel.findViewById(R.id.multi_order_list);
            itemRecycler.setHasFixedSize(true);
            itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            itemRecycler.setNestedScrollingEnabled(false);


            orderAdapter3 = new OrderAdapter2(getActivity(), selectedOrders, this, company, JourneyFragment.languageLabels);
            itemRecycler.setAdapter(orderAdapter3);

            signatureCard = completePanel.findViewById(R.id.cvMultiSignatureExpandable);
            clearSignatureCard = completePanel.findViewById(R.id.cvMultiClearSignature);
            proceedCard = completePanel.findViewById(R.id.cvMultiOrderProceed);

            applyCardColour(signatureCard);
            applyCardColour(clearSignatureCard);
            applyCardColour(proceedCard);


            signatureTitle = completePanel.findViewById(R.id.txt_multi_signature_expandable);
            signatureTitle.setText(ReceiptUtil.getLabel("Signatures", JourneyFragment.languageLabels));
            signatureTitle.setTypeface(poppinsRegular);
            actionRow = completePanel.findViewById(R.id.ll_multi_signature_container);
            proceedButton = completePanel.findViewById(R.id.btn_multi_proceed);
            proceedButton.setText(ReceiptUtil.getLabel("Bulk pickup/ deliver", JourneyFragment.languageLabels));
            proceedButton.setTypeface(poppinsRegular);
            cancelButton = completePanel.findViewById(R.id.btnClearSignature);
            cancelButton.setText(ReceiptUtil.getLabel("Clear Signature", JourneyFragment.languageLabels));
            cancelButton.setTypeface(poppinsRegular);
            signaturePad = completePanel.findViewById(R.id.multi_signature_pad);
            // locationReady becomes true as soon as a stroke starts, before onSigned fires. Only
            // clearing the pad resets it, so a partly drawn signature already passes the proceed
            // check.
            signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
                @Override
                public void onStartSigning() {
                    locationReady = true;
                }

                @Override
                public void onSigned() {
                    locationReady = true;
                }

                @Override
                public void onClear() {
                    locationReady = false;
                }
            });




            receivedTotal = completePanel.findViewById(R.id.multi_suttotal);
            receivedTotal.setTypeface(poppinsRegular);

            // Shown when there is no company or it has no currency.
            String sCurrency = "AED";

            if (company != null) {
                if (company.getCompany_currency() != null) {
                    sCurrency = company.getCompany_currency().getCurrencyCode();
                }
            }

            subTotalCurrencyText = completePanel.findViewById(R.id.multi_sub_total_currency);
            subTotalCurrencyText.setText(" " + sCurrency);
            subTotalCurrencyText.setTypeface(poppinsRegular);

            bottomPanel = completePanel.findViewById(R.id.multi_bottom_panel);

            pictureTitle = completePanel.findViewById(R.id.txt_multi_picture_expandable);
            pictureTitle.setText(ReceiptUtil.getLabel("Picture", JourneyFragment.languageLabels));
            pictureTitle.setTypeface(poppinsRegular);
            pictureCard = completePanel.findViewById(R.id.cvMultiPictureExpandable);
            pictureContainer = completePanel.findViewById(R.id.ll_multi_picture_container);
            photoPreview = completePanel.findViewById(R.id.multi_parcel_image);


            cameraCard2 = completePanel.findViewById(R.id.cvMultiCamera);
            galleryCard2 = completePanel.findViewById(R.id.cvMultiGallery);

            cameraText = completePanel.findViewById(R.id.txt_multi_camera);
            cameraText.setText(ReceiptUtil.getLabel("Camera", JourneyFragment.languageLabels));
            cameraText.setTypeface(poppinsRegular);
            galleryText = completePanel.findViewById(R.id.txt_multi_gallery);
            galleryText.setText(ReceiptUtil.getLabel("Gallery", JourneyFragment.languageLabels));
            galleryText.setTypeface(poppinsRegular);

            // Both the signature and picture cards appear only when getPer_journey_plan_edit() is
            // exactly 1. Any other value, or a missing company, hides both.
            if (company != null) {
                if (company.getPer_journey_plan_edit() == 1) {
                    signatureCard.setVisibility(View.VISIBLE);
                    pictureCard.setVisibility(View.VISIBLE);
                } else {
                    signatureCard.setVisibility(View.GONE);
                    pictureCard.setVisibility(View.GONE);
                }

            } else {
                signatureCard.setVisibility(View.GONE);
                pictureCard.setVisibility(View.GONE);
            }


            applyCardColour(pictureCard);
            applyCardColour(cameraCard2);
            applyCardColour(galleryCard2);

            // In help mode every card and button shows its help text and does nothing else. This
            // holds for all the listeners below.
            pictureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(pictureCard, ReceiptUtil.getHelpLabel("Picture", JourneyFragment.languageLabels));
                    } else {
                        // The picture and signature sections take turns. Opening one hides the
                        // other's container, so at most one is open at a time.
                        actionRow.setVisibility(View.GONE);

                        if (pictureContainer.getVisibility() == View.VISIBLE) {
                            pictureContainer.setVisibility(View.GONE);
                        } else {
                            pictureContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The camera and gallery cards make the same launchImagePicker("all") call, so both
            // reach the same picker.
            cameraCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(cameraCard2, ReceiptUtil.getHelpLabel("Camera", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });

            galleryCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataHelper.isHelpStatus(getActivity())) {
                        getMainActivity().printTextAndContinue(galleryCard2, ReceiptUtil.getHelpLabel("Gallery", JourneyFragment.languageLabels));
                    } else {
                        launchImagePicker("all");
                    }
                }
            });


            signatureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(dataHelper.isHelpStatus(getActivity())){
                        getMainActivity().printTextAndContinue(signatureCard, ReceiptUtil.getHelpLabel("Signatures", JourneyFragment.languageLabels));
                    }else{
                        pictureContainer.setVisibility(View.GONE);
                        if (actionRow.getVisibility() == View.VISIBLE) {
                            actionRow.setVisibility(View.GONE);
                        } else {
                            actionRow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dataHelper.isHelpStatus(getActivity())){
                        getMainActivity().printTextAndContinue(cancelButton, ReceiptUtil.getHelpLabel("Clear Signature", JourneyFragment.languageLabels));
                    }else{
                        signaturePad.clear();
                    }
                }
            });

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if(dataHelper.isHelpStatus(getActivity())){
                        getMainActivity().printTextAndContinue(proceedButton, ReceiptUtil.getHelpLabel("Bulk pickup/ deliver", JourneyFragment.languageLabels));
                    }else{
                        // The signature is enforced only while copyCount is 0 and the company has
                        // signatures enabled. Otherwise a missing signature does not block
                        // completion.
                        if (copyCount == 0) {
                            if (company.getIs_signature_enabled() == 1) {
                                if (!locationReady) {
                                    String signMessage = ReceiptUtil.getLabel("Signature is required", JourneyFragment.languageLabels);
                                    Toast.makeText(getActivity(), signMessage, Toast.LENGTH_LONG).show();
                                    // Opens the signature section so the user lands where the
                                    // missing input goes.
                                    actionRow.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        }

                        // The picture rule is checked whatever copyCount is. It passes only once
                        // deliveryPhoto holds a bitmap.
                        if (company.getIs_picture_mandatory() == 1) {
                            if (deliveryPhoto == null) {
                                String picMessage = ReceiptUtil.getLabel("Picture is required", JourneyFragment.languageLabels);
                                Toast.makeText(getActivity(), picMessage, Toast.LENGTH_LONG).show();
                                signatureLayout.setVisibility(View.GONE);
                                photoPanel.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // Reached only after both enabled requirements are met. Each failed check
                        // returns early with a toast.
                        completeOrders();
                    }
                }
            });


            applyPrimaryTextColour(signatureTitle);
            applyPrimaryTextColour(pictureTitle);
            applyPrimaryTextColour(proceedButton);
            applyPrimaryTextColour(cameraText);
            applyPrimaryTextColour(galleryText);
            applyPrimaryTextColour(cancelButton);

        }
    }

    /**
     * These are static, so every instance of this fragment shares them, and they keep their values
     * when a new instance is created.
     */
    private static List<Order> selectedOrders;
    private static String currencySymbol;

    /**
     * Reset to 0 when the bulk panel is closed.
     */
    public static int multiSelectMode = 0;

    // True once the bulk signature pad holds a signature.
    private static boolean locationReady = false;

    private OrderAdapter2 orderAdapter3;


}
