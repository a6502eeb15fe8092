package app.journey;

import android.Manifest;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.milenow.aurel.R;
import com.bellevan.app.BaseApplication;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.ArriveTime;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Gateway;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.ScanOrder;
import com.bellevan.app.models.SkipReason;
import com.bellevan.app.models.SourceLanguage;
import app.receipt.CallUtils;
import app.receipt.NetworkState;
import app.receipt.ReceiptUtil;
import app.location.AddressLookup;
import app.location.AppPrefs;
import app.location.JourneyLocator;
import app.location.PermissionChecker;
import app.printing.AppActivity;
import app.data.DatabaseManager;
import app.callback.ResultCallback;
import app.order.CreateOrderFragment;
import app.order.CreateOrderFragment2;
import app.order.RedeemFragment;
import app.printer.BitmapHolder;
import app.action.ActionListener;
import app.permission.PermissionUtils;
import app.dialog.LoginDialog;
import app.dialog.OrderActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog for one order, held in the static currentOrder, from which the driver calls,
 * prints, scans, edits, bids and completes the order. While help mode is on, most taps show a
 * tooltip instead of acting.
 */
public class OrderDetailFragment2 extends DialogFragment implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {
    private Button actionButton, clearSignatureButton;
    private EditText amountField, notesEdit, deviceIdField, bidAmountEdit;
    private Spinner arriveSpinner;
    private LinearLayout notesButton, bidAcceptLayout, detailsLayout, skipButton, moreLayout, acceptedActionsLayout, courierLayoutA, courierLayoutC, courierLayoutB, bidLoadLayout, loadHeader;
    private LinearLayout imageOneLayout, imageTwoLayout, imageThreeLayout, imageFourLayout, imageFiveLayout, editButton, couponContainer, callButton, returnButton, signatureContainer;
    private CardView deliveryNoteCard, notesCard, cancelCard, bidCardA, cashCard, cardRegisteredCard, gatewaysCard, thirdPartyCard, cashCard2, cardInnerCard, photoCard2, invoiceCard, galleryButton, cameraButton, loadContainer, signatureCard;
    private TextView cashLabel, cardLabel;
    private SignaturePad signaturePad;
    private ImageView cashIcon, cardIcon, hintIcon, clearSignatureIcon;
    private LinearLayout itemsSectionLayout;
    /**
     * minIndex 0 means cash and 1 means card. gatewayId -1 means none chosen, 0 to 4 come from a
     * gateway name, and 5 is the third-party device.
     */
    private int minIndex = 0, gatewayId = -1;
    private String cardExpiry = "", cardHolder = "", currencyCode = "AED";
    /**
     * Static, so it is shared by every instance and must be set before the dialog is shown;
     * onClick reads it without a null check.
     */
    public static Order currentOrder;
    protected DatabaseManager orderRepository;
    private Company company;
    /**
     * actionMode 0 is the only mode that runs the amount, signature and stock checks. photoSlot (1
     * to 5) records which image slot the next photo fills.
     */
    private int actionMode = 0, photoSlot = 0;
    private static LoginDialog detailCallback;
    private AppPrefs dutyManager;
    private static String languageName = "";
    private List<SkipReason> skipReasons = new ArrayList<>();
    private List<Gateway> gateways = new ArrayList<>();
    private List<OrderStates> orderStates = new ArrayList<>();
    private static OrderActionListener repository;
    private BitmapHolder printerHelper;
    public static AppActivity appActivity;
    public static MainActivity mainActivity;
    private ArrayList<ScanOrder> scanOrders = new ArrayList<>();
    /**
     * Static, and read when the order is submitted to decide whether a required signature exists.
     */
    private static boolean signatureCaptured;
    private Bitmap photo1Bitmap;
    private double latitude = 0.0, longitude = 0.0;
    private String address = "Not Found.";
    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();

    @Override
    public void onClick(View view) {
        if (view == signatureCard) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(signatureCard, ReceiptUtil.tooltipLabelFromList("Signature", languageLabels));
            } else {
                detailsLayout.setVisibility(View.GONE);
                // The signature and picture panels are exclusive: opening one hides the other's
                // panel and greys its card.
                applyCardBackground(signatureCard);
                photoCard2.setCardBackgroundColor(getResources().getColor(R.color.gray_light));

                if (signatureContainer.getVisibility() == View.VISIBLE) {
                    signatureContainer.setVisibility(View.GONE);
                } else {
                    signatureContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == photoCard2) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(photoCard2, ReceiptUtil.tooltipLabelFromList("Picture", languageLabels));
            } else {
                signatureContainer.setVisibility(View.GONE);
                applyCardBackground(photoCard2);
                signatureCard.setCardBackgroundColor(getResources().getColor(R.color.gray_light));

                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    detailsLayout.setVisibility(View.GONE);
                } else {
                    detailsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == itemsSectionLayout) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(itemsSectionLayout, ReceiptUtil.tooltipLabelFromList("Order Items", languageLabels));
            } else {
                if (bidLoadLayout.getVisibility() == View.VISIBLE) {
                    bidLoadLayout.setVisibility(View.GONE);
                } else {
                    bidLoadLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == loadHeader) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(loadHeader, ReceiptUtil.tooltipLabelFromList("Order Load", AppConstants.languageLabels));
            } else {
                if (loadContainer.getVisibility() == View.VISIBLE) {
                    loadContainer.setVisibility(View.GONE);
                } else {
                    loadContainer.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == clearSignatureButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(clearSignatureButton, ReceiptUtil.tooltipLabelFromList("Clear Signature", languageLabels));
            } else {
                signaturePad.clear();
            }
        } else if (view == clearSignatureIcon) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(clearSignatureIcon, ReceiptUtil.tooltipLabelFromList("Clear Signature", languageLabels));
            } else {
                signaturePad.clear();
            }
        } else if (view == callButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(callButton, ReceiptUtil.tooltipLabelFromList("Call (Merchant or Company)", languageLabels));
            } else {
                // Calling needs telephony hardware and then CALL_PHONE. Without the permission it
                // is only requested, so the user has to tap again to dial.
                if (this.hasTelephony(this.getActivity())) {
                    if (PermissionUtils.hasPermission(this.getActivity(), Manifest.permission.CALL_PHONE)) {
                        // The receiver phone is preferred over the customer's mobile, and the
                        // literal text "null" counts as missing. The customer's mobile must still
                        // be non-null even when the receiver phone is the one dialed.
                        if (currentOrder.getCustomer().getMobileNumber() != null) {
                            if (currentOrder.getReceiver_phone() != null && !currentOrder.getReceiver_phone().isEmpty() && !currentOrder.getReceiver_phone().equalsIgnoreCase("null")) {
                                CallUtils.makeCall(ReceiptUtil.toAsciiDigits(currentOrder.getReceiver_phone()), getActivity());
                            } else {
                                CallUtils.makeCall(ReceiptUtil.toAsciiDigits(currentOrder.getCustomer().getMobileNumber()), getActivity());
                            }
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
        } else if (view == cameraButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cameraButton, ReceiptUtil.tooltipLabelFromList("Camera", languageLabels));
            } else {
                showPhotoDialog("all");
            }
        } else if (view == galleryButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(galleryButton, ReceiptUtil.tooltipLabelFromList("Gallery", languageLabels));
            } else {
                showPhotoDialog("all");
            }

        } else if (view == imageOneLayout) {
            // Image slots ignore help mode and always open the photo dialog. The camera and
            // gallery buttons leave photoSlot unchanged.
            photoSlot = 1;
            showPhotoDialog("all");

        } else if (view == imageTwoLayout) {
            photoSlot = 2;
            showPhotoDialog("all");

        } else if (view == imageThreeLayout) {
            photoSlot = 3;
            showPhotoDialog("all");

        } else if (view == imageFourLayout) {
            photoSlot = 4;
            showPhotoDialog("all");
        } else if (view == imageFiveLayout) {
            photoSlot = 5;
            showPhotoDialog("all");
        } else if (view == editButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(editButton, ReceiptUtil.tooltipLabelFromList("Edit Icon", languageLabels));
            } else {
                com.bellevan.app.models.Company mCompany = company;
                // Courier companies (getIsCourier == 1) edit through CreateOrderFragment, all
                // others through CreateOrderFragment2. Both receive the static repository
                // listener, and this dialog is dismissed once the editor is shown.
                if (mCompany != null && mCompany.getIsCourier() == 1) {
                    CreateOrderFragment customerFragment = CreateOrderFragment.newInstanceWithListener(currentOrder.getmId(), repository);
                    appActivity.showFragment(customerFragment, true, true);
                } else {
                    CreateOrderFragment2 orderFragment = CreateOrderFragment2.newInstanceForEditingWithListener(currentOrder.getmId(), repository);
                    appActivity.showFragment(orderFragment, true, true);
                }

                dismiss();
            }
        } else if (view == courierLayoutA) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutA, ReceiptUtil.tooltipLabelFromList("Scan Icon", languageLabels));
            } else {
                if (PermissionChecker.ensureCameraPermission(getActivity())) {
                    openBarcodeScanner();
                }
            }
        } else if (view == courierLayoutC) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutC, ReceiptUtil.tooltipLabelFromList("Verify Icon", languageLabels));
            } else {
                // The scan order takes whatever latitude, longitude and address hold at this
                // moment. Until a location is stored they are 0.0, 0.0 and "Not Found.".
                resolveLocation();
                ScanOrder scanOrder = new ScanOrder();
                scanOrder.setTracking_id(currentOrder.getTracking_no());
                scanOrder.setLat(latitude + "");
                scanOrder.setLng(longitude + "");
                // The long id is narrowed to int; ids above 2,147,483,647 would wrap.
                scanOrder.setOrder_id((int) currentOrder.getId());
                scanOrder.setAddress(address + "");

                // The state id is set only when order states were loaded; otherwise ScanOrder
                // keeps its own default.
                if (orderStates.size() > 0) {
                    scanOrder.setState_id(findStatusIdByName("AtCustomerSite"));
                }

                // The list is cleared first, so only this order is sent for verification.
                scanOrders.clear();
                scanOrders.add(scanOrder);
                verifyScannedBarcode();
            }
        } else if (view == courierLayoutB) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(courierLayoutB, ReceiptUtil.tooltipLabelFromList("Print Icon", languageLabels));
            } else {
                generateBarcodeBitmap();
            }
        } else if (view == bidAcceptLayout) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(bidAcceptLayout, ReceiptUtil.tooltipLabelFromList("Notify Icon", languageLabels));
            } else {
                // Passing 0 sends the notify status here; passing 1 sends pickup from the main
                // button.
                sendOrderStatus(currentOrder.getId(), 0);
            }
        } else if (view == couponContainer) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(couponContainer, ReceiptUtil.tooltipLabelFromList("Redeem Icon", languageLabels));
            } else {
                RedeemFragment voucherFragment = RedeemFragment.newInstanceForOrder((int) currentOrder.getmId(), repository);
                appActivity.showFragment(voucherFragment, true, true);
                dismiss();
            }
        } else if (view == returnButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(returnButton, ReceiptUtil.tooltipLabelFromList("Return Icon", languageLabels));
            }
        } else if (view == actionButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                // Each action is identified only by the button's displayed, translated text. Any
                // label put on actionButton must equal one of these translations, with case
                // ignored, or a tap does nothing.
                if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Accept Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Arrive Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Pickup Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Deliver Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Pickup Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Task Complete", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Task Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Skip Button", AppConstants.languageLabels));
                } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Place BID", AppConstants.languageLabels))) {
                    mainActivity.showTooltip(actionButton, ReceiptUtil.tooltipLabelFromList("Place BID Button", AppConstants.languageLabels));
                }
            } else {
                // Off-duty drivers cannot run any action from the main button; they only get a
                // toast.
                if (dutyManager.isDriverStatus(getActivity())) {
                    if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Accept", languageLabels))) {
                        acceptOrder(currentOrder.getId());
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Arrive", languageLabels))) {
                        markArrived(currentOrder.getId(), currentOrder);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Pickup", languageLabels))) {
                        sendOrderStatus(currentOrder.getId(), 1);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("PLACE BID", AppConstants.languageLabels))) {
                        if (!validateInputField()) {
                            return;
                        }
                        ArriveTime selectedArriveTime = (ArriveTime) arriveSpinner.getSelectedItem();
                        // Spinner item id 0 is the placeholder entry, so a bid needs a real arrive
                        // time.
                        if (selectedArriveTime.getId() == 0) {
                            //Spinner item Non-selected
                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select 'Arrive Time'", AppConstants.languageLabels), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A bid carries the product id of the first order item, or 0 when the
                        // order has no items.
                        long productId = 0;
                        if (currentOrder.getOrderItems().size() > 0) {
                            //Send ID of the first order items
                            productId = currentOrder.getOrderItems().get(0).getProduct().getId();
                        }

                        // The parsed amount is sent as text by appending it to an empty string.
                        loginUser(currentOrder.getId(), parseAmount(bidAmountEdit) + "", selectedArriveTime.getDelivery_time(), productId);
                    } else if (actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Deliver", languageLabels)) ||
                            actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Order Pickup", languageLabels)) ||
                            actionButton.getText().toString().equalsIgnoreCase("Task Complete") || actionButton.getText().toString().equalsIgnoreCase(ReceiptUtil.translateLabelFromList("Skip", languageLabels))) {
                        // Action mode 0 requires a valid amount and, when the company enables
                        // signatures, a captured signature. Other modes skip both checks.
                        if (actionMode == 0 && !validateEditText(amountField)) {
                            return;
                        } else {
                            if (actionMode == 0 && company != null && company.getIs_signature_enabled() == 1) {
                                if (!signatureCaptured) {
                                    String sign = ReceiptUtil.translateLabelFromList("Signature is required", languageLabels);
                                    Toast.makeText(getActivity(),sign , Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }

                            // The picture requirement applies in every action mode. On failure the
                            // picture panel is opened and the signature panel closed, so the user
                            // lands where the photo is taken.
                            if (company.getIs_picture_mandatory() == 1) {
                                if (photo1Bitmap == null) {
                                    Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Picture is required", AppConstants.languageLabels), Toast.LENGTH_LONG).show();
                                    signatureContainer.setVisibility(View.GONE);
                                    detailsLayout.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }

                            // With loadouts enabled, a latest loadout must exist before anything
                            // is submitted; otherwise the driver is told to accept the load first.
                            int isLoadoutEnabled = company.getIsLoadoutEnabled();
                            final Loadout load = orderRepository.getLatestLoadout();
                            if (isLoadoutEnabled == 1) {
                                if (load != null) {
                                    // When the gateway chooser is showing for a card payment, a
                                    // gateway must have been picked, meaning gatewayId is no
                                    // longer -1.
                                    if (gatewaysCard.getVisibility() == View.VISIBLE && minIndex == 1 && gatewayId == -1) {
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Please select at least one payment gateway to proceed", languageLabels), Toast.LENGTH_LONG).show();
                                        return;
                                    } else {
                                        if (company != null && company.getIs_thrd_party_device() == 1) {
                                            if (minIndex == 1) {
                                                if (deviceIdField.getText().toString().length() == 0) {
                                                    deviceIdField.setError(getString(R.string.error_field_required));
                                                    deviceIdField.requestFocus();
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    // Stock check for action mode 0: each ordered item is matched
                                    // to the first local product with the same id, and a quantity
                                    // above that product's getInStock stops the whole submit with
                                    // a toast. For example, 3 ordered against 2 in stock blocks
                                    // the order, while 2 against 2 passes. Items with no matching
                                    // local product pass unchecked.
                                    if (actionMode == 0) {
                                        List<Product> newProducts = orderRepository.getProducts();
                                        //Check the stock of each ordered product
                                        if (currentOrder.getOrderItems().size() > 0) {
                                            for (int size = currentOrder.getOrderItems().size(), i = 0; i < size; i++) {

                                                for (int j = 0; j < newProducts.size(); j++) {
                                                    if (currentOrder.getOrderItems().get(i).getProduct().getId() == newProducts.get(j).getId()) {

                                                        if (currentOrder.getOrderItems().get(i).getQuantity() > newProducts.get(j).getInStock()) {
                                                            String n = newProducts.get(j).getName();
                                                            Toast.makeText(getActivity(), "No enough " + n + " available", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    double amount = Double.valueOf(amountField.getText().toString());

                                    // Card path: an amount of 0 is rejected and the user is asked
                                    // to pick another option. Gateway 0 with a stored card expiry
                                    // and holder (holder not "NA") submits straight through
                                    // OrderSubmitTask; otherwise startPayment collects the payment
                                    // first. Gateway 5 submits as a third-party device sale. Only
                                    // gateway ids 0 and 5 lead to a submission here.
                                    if (minIndex == 1) {
                                        //Credit card is selected
                                        if (amount != 0) {
                                            if (gatewayId == 0) {
                                                //EldeNo
                                                if ((!TextUtils.isEmpty(cardExpiry) && !TextUtils.isEmpty(cardHolder)) && !cardHolder.equalsIgnoreCase("NA")) {
                                                    OrderSubmitTask submitTask = new OrderSubmitTask();
                                                    submitTask.execute();
                                                } else {
                                                    startPayment(amount);
                                                }

                                            } else if (gatewayId == 5) {
                                                //Third party device
                                                submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);

                                            }
                                        } else {
                                            dismissProgress();
                                            Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        //Regular payment option
                                        //Cash is selected
                                        submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);
                                    }

                                } else {
                                    String acceptFirst = ReceiptUtil.translateLabelFromList("Please accept load first", languageLabels);
                                    Toast.makeText(BaseApplication.getInstance(), acceptFirst, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without loadouts the same card and cash routing runs, but there
                                // is no gateway-selection check and no stock check.
                                if (company != null && company.getIs_thrd_party_device() == 1) {
                                    if (minIndex == 1) {
                                        if (deviceIdField.getText().toString().length() == 0) {
                                            deviceIdField.setError(getString(R.string.error_field_required));
                                            deviceIdField.requestFocus();
                                            return;
                                        }
                                    }
                                }
                                double amount = parseAmount(amountField);

                                if (minIndex == 1) {
                                    if (amount != 0) {
                                        if (gatewayId == 0) {
                                            //EldeNo
                                            if ((!TextUtils.isEmpty(cardExpiry) && !TextUtils.isEmpty(cardHolder)) && !cardHolder.equalsIgnoreCase("NA")) {
                                                OrderSubmitTask submitTask = new OrderSubmitTask();
                                                submitTask.execute();

                                            } else {
                                                startPayment(amount);
                                            }
                                        } else if (gatewayId == 5) {
                                            //Third party device
                                            submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);

                                        }
                                    } else {
                                        dismissProgress();
                                        Toast.makeText(getActivity(), ReceiptUtil.translateLabelFromList("Order amount is '0'.Please select other option to complete the order", languageLabels), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    //Regular payment option
                                    //Cash is selected
                                    submitOrder(amountField, currentOrder, signaturePad, actionMode, notesEdit);
                                }
                            }
                        }
                    }

                } else {
                    String labelText = ReceiptUtil.translateLabelFromList("To perform any further action. please change your status to onDuty", languageLabels);
                    Toast.makeText(getActivity(), labelText, Toast.LENGTH_LONG).show();
                }
            }

        } else if (view == invoiceCard) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(invoiceCard, ReceiptUtil.tooltipLabelFromList("Print Invoice Icon", languageLabels));
            } else {
                printOrder(true);
            }
        } else if (view == deliveryNoteCard) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(deliveryNoteCard, ReceiptUtil.tooltipLabelFromList("Print Note Icon", languageLabels));
            } else {
                //Print delivery note
                printOrder(false);
            }
        } else if (view == cancelCard) {
            // Acts only when a static detailCallback has been set, and never shows a tooltip.
            if (detailCallback != null) {
                detailCallback.cancel();
                dismiss();
            }
        } else if (view == cashCard) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cashCard, ReceiptUtil.tooltipLabelFromList("Cash", languageLabels));
            } else {
                // The payment method changes only while the network is connected. An offline tap
                // on cash is ignored without a message, while an offline tap on card shows one.
                boolean isConnected = NetworkState.getInstance().isConnected();
                if (isConnected) {
                    minIndex = 0;
                    applyCardBackground(cashCard2);
                    cardInnerCard.setCardBackgroundColor(getResources().getColor(R.color.white));

                    ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));

                    ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(iconColour()));


                    applyPrimaryTextColour(cashLabel);
                    cardLabel.setTextColor(menuTextColour());
                    gatewayId = -1;
                    // Unlike the "AED" default, the code set here carries a leading space, for
                    // example " AED".
                    currencyCode = " " + company.getCompany_currency().getCurrencyCode();

                    // Choosing cash resets gatewayId, hides both card panels and clears the device
                    // id, so a later card choice starts from scratch.
                    gatewaysCard.setVisibility(View.GONE);
                    thirdPartyCard.setVisibility(View.GONE);
                    deviceIdField.setText("");
                }
            }
        } else if (view == cardRegisteredCard) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(cardRegisteredCard, ReceiptUtil.tooltipLabelFromList("Credit Card", languageLabels));
            } else {
                boolean isConnected = NetworkState.getInstance().isConnected();
                if (isConnected) {
                    minIndex = 1;
                    applyCardBackground(cardInnerCard);
                    cashCard2.setCardBackgroundColor(getResources().getColor(R.color.white));


                    ImageViewCompat.setImageTintList(cardIcon, ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    ImageViewCompat.setImageTintList(cashIcon, ColorStateList.valueOf(iconColour()));

                    applyPrimaryTextColour(cardLabel);
                    cashLabel.setTextColor(menuTextColour());

                    // Companies using a third-party device always get gateway 5, and the gateway
                    // list is not consulted.
                    if (company != null && company.getIs_thrd_party_device() == 1) {
                        thirdPartyCard.setVisibility(View.VISIBLE);
                        //Third party device gateway
                        gatewayId = 5;
                    } else {
                        thirdPartyCard.setVisibility(View.GONE);
                        gatewayId = -1;
                        // With more than one gateway the chooser is shown and gatewayId stays -1
                        // until one is picked. With a single gateway its name is mapped, ignoring
                        // case, to an id from 0 to 4. A name not listed leaves gatewayId at -1.
                        if (gateways.size() > 1) {
                            gatewaysCard.setVisibility(View.VISIBLE);
                        } else {
                            //Single gateway: map its name to the gateway id
                            String gatewayName = gateways.get(0).getGateway_name();
                            if (gatewayName.equalsIgnoreCase("EldeNo")) {
                                gatewayId = 0;
                            } else if (gatewayName.equalsIgnoreCase("PayPal")) {
                                gatewayId = 1;
                            } else if (gatewayName.equalsIgnoreCase("BrainTree")) {
                                gatewayId = 2;
                            } else if (gatewayName.equalsIgnoreCase("Square")) {
                                gatewayId = 3;
                            } else if (gatewayName.equalsIgnoreCase("Paystack")) {
                                gatewayId = 4;
                            }
                        }
                    }

                } else {
                    Toast.makeText(getActivity(), getString(R.string.card_can_not_be_processed), Toast.LENGTH_LONG).show();
                }
            }
        } else if (view == hintIcon) {
            // This toggles help mode in saved preferences and tints the icon to show its state. It
            // is not itself gated by help mode.
            if (!dutyManager.isHelpStatus(getActivity())) {
                hintIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.accept), PorterDuff.Mode.SRC_IN);
                dutyManager.saveHelpStatus(getActivity(), true);
            } else {
                hintIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.light_grey), PorterDuff.Mode.SRC_IN);
                dutyManager.saveHelpStatus(getActivity(), false);
            }
        } else if (view == skipButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(skipButton, ReceiptUtil.tooltipLabelFromList("Skip", AppConstants.languageLabels));
            } else {
                if (bidCardA.getVisibility() == View.VISIBLE) {
                    bidCardA.setVisibility(View.GONE);
                } else {
                    bidCardA.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == moreLayout) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(moreLayout, ReceiptUtil.tooltipLabelFromList("More Option", AppConstants.languageLabels));
            } else {
                if (acceptedActionsLayout.getVisibility() == View.VISIBLE) {
                    acceptedActionsLayout.setVisibility(View.GONE);
                } else {
                    acceptedActionsLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (view == notesButton) {
            if (dutyManager.isHelpStatus(getActivity())) {
                mainActivity.showTooltip(notesButton, ReceiptUtil.tooltipLabelFromList("Notes", AppConstants.languageLabels));
            } else {
                if (notesCard.getVisibility() == View.VISIBLE) {
                    notesCard.setVisibility(View.GONE);
                } else {
                    notesCard.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run here, before the dialog is created, to take effect. A stored language
        // at position 1 selects the AR theme. Without a stored language, a name containing
        // "Arabic" decides.
        orderRepository = new DatabaseManager();
        dutyManager = new AppPrefs(getActivity());
        loadLanguageLabels();
        SourceLanguage language = orderRepository.getSourceLanguage(languageName);
        if (language != null) {
            if (language.getPosition() == 1) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        } else {
            if (languageName.contains("Arabic")) {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogAR);
            } else {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
            }
        }

        loadCompany();
        skipReasons = orderRepository.getSkipReasons();
        // The empty list is replaced by the repository's states.
        orderStates = new ArrayList<>();
        orderStates = orderRepository.getOrderStates();

        //Initialize printerHelper instance
        printerHelper = new BitmapHolder(getActivity());
        // Runs after skipReasons is loaded, so the default reason is added to the repository's
        // list.
        addDefaultSkipReason();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment attaches the view itself.
        return inflater.inflate(R.layout.order_detail_sheet, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop first. A failed unbind is caught so the printer helper is still
        // released.
        stopLocationUpdates();

        if (printerHelper != null) {
            try {
                if (printerHelper.serviceConnection != null) {
                    getActivity().unbindService(printerHelper.serviceConnection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            printerHelper.release();
        }
    }
}
