package app.journey;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.c_2;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderStates;
import com.bellevan.app.models.ScanOrder;
import app.receipt.ReceiptUtil;

import app.location.AddressLookup;
import app.location.JourneyLocator;
import app.callback.ResultCallback;
import app.ui.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that takes results from the image picker, the camera, the barcode scanner (request 101)
 * and request 4001, then updates the photo slots or the order being worked on.
 */
public class OrderDetailFragment2 extends c_2 implements View.OnClickListener, AddressLookup.AddressListener, ActionListener, ResultCallback<List<Order>>, View.OnTouchListener, JourneyLocator.JourneyCallback {

    /**
     * Static, so the value is shared by every instance and outlives a recreated fragment. When it
     * is 1, a new photo does not reveal the detail layout.
     */
    public static int selectedIndex;

    public static Order currentOrder;

    private ImageView photo1,photo2,photo3,photo4,photo5;
    private Bitmap photo1Bitmap,photo2Bitmap,photo3Bitmap,photo4Bitmap,photo5Bitmap;
    private EditText et_amount,et_notes;
    private SignaturePad signaturePad;
    /**
     * Request codes checked in onActivityResult. They must stay distinct from each other and from
     * 101 and 4001, or a result lands in the wrong branch.
     */
    private int PICKER = 1,CAMERA = 2;
    private Location lastLocation;
    private LinearLayout layoutDetail;
    private NestedScrollView scrollMain;
    private Button actionButton;
    private String cardNumber="",cardExpiry ="";
    /**
     * actionPhotoID picks photo slot 1 to 5. Any other value, including the initial 0, writes to
     * slot 1.
     */
    private int orderAction =0, actionPhotoID=0;
    private List<OrderStates> orderStates = new ArrayList<>();
    private ArrayList<ScanOrder> barcodeValues = new ArrayList<>();
    private Uri imageUri;
    /**
     * Static, so a signature captured in one instance also shows the action button in another.
     */
    private static boolean signatureCaptured;
    private String address;


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICKER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    Uri selectedImage = data.getData();
                    if (actionPhotoID == 1) {
                        photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        // Picked images are scaled with 800, camera images with 600.
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                        photo1.setImageBitmap(photo1Bitmap);
                    } else if (actionPhotoID == 2) {
                        photo2Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo2Bitmap!=null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 800);
                        photo2.setImageBitmap(photo2Bitmap);
                    } else if (actionPhotoID == 3) {
                        photo3Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo3Bitmap!=null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 800);
                        photo3.setImageBitmap(photo3Bitmap);
                    } else if (actionPhotoID == 4) {
                        photo4Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo4Bitmap!=null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 800);
                        photo4.setImageBitmap(photo4Bitmap);
                    } else if (actionPhotoID == 5) {
                        photo5Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo5Bitmap!=null)
                            photo5Bitmap = ReceiptUtil.scaleBitmap(photo5Bitmap, 800);
                        photo5.setImageBitmap(photo5Bitmap);
                    } else {
                        photo1Bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 800);
                        photo1.setImageBitmap(photo1Bitmap);
                    }

                    // After any photo the detail layout is shown unless selectedIndex is 1. The
                    // action button appears only once a signature exists.
                    if(selectedIndex!=1) {
                        layoutDetail.setVisibility(View.VISIBLE);
                        if(signatureCaptured) {
                            // The scroll is posted so it runs after the newly visible views are
                            // laid out, which makes the bottom include them.
                            actionButton.setVisibility(View.VISIBLE);

                            // 130 is View.FOCUS_DOWN: scroll to the bottom
                            scrollMain.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollMain.t(130);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A RESULT_OK with null data gets neither a photo nor this toast.
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERA) {
            // The image is read from imageUri, not from data. data is only checked for null.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if(actionPhotoID==1) {
                    try {
                        photo1Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo1Bitmap!=null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs even if loading threw, so the view shows whatever the field held
                    // before, either an earlier bitmap or null.
                    photo1.setImageBitmap(photo1Bitmap);
                }else if(actionPhotoID==2) {
                    try {
                        photo2Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo2Bitmap!=null)
                            photo2Bitmap = ReceiptUtil.scaleBitmap(photo2Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo2.setImageBitmap(photo2Bitmap);
                }else if(actionPhotoID==3) {
                    try {
                        photo3Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo3Bitmap!=null)
                            photo3Bitmap = ReceiptUtil.scaleBitmap(photo3Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo3.setImageBitmap(photo3Bitmap);
                }else if(actionPhotoID==4) {
                    try {
                        photo4Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo4Bitmap!=null)
                            photo4Bitmap = ReceiptUtil.scaleBitmap(photo4Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo4.setImageBitmap(photo4Bitmap);
                }else if(actionPhotoID==5) {
                    try {
                        photo5Bitmap = loadBitmap(getActivity(), imageUri);
                        if(photo5Bitmap!=null)
                            photo5Bitmap = ReceiptUtil.scaleBitmap(photo5Bitmap, 600);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    photo5.setImageBitmap(photo5Bitmap);
                }else {
                    // Unlike slots 1 to 5, this only catches IOException and sets the view inside
                    // the try. A failed load leaves the view unchanged, and other exceptions
                    // propagate.
                    try {
                        photo1Bitmap = loadBitmap(getActivity(), imageUri);
                        if (photo1Bitmap != null)
                            photo1Bitmap = ReceiptUtil.scaleBitmap(photo1Bitmap, 600);
                        photo1.setImageBitmap(photo1Bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(selectedIndex!=1) {
                    layoutDetail.setVisibility(View.VISIBLE);
                    if(signatureCaptured) {
                        actionButton.setVisibility(View.VISIBLE);

                        scrollMain.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollMain.t(130);
                            }
                        });
                    }
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "User did not select anything.", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 101) {
            try {
                // A null data, a null lastLocation or a null currentOrder throws here. The catch
                // below swallows it, so the scan is dropped without notice.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("scanned_data")) {
                    String resultFromScanner = data.getStringExtra("scanned_data");
                    ScanOrder scanOrder = new ScanOrder();
                    scanOrder.setTracking_id(resultFromScanner);
                    scanOrder.setLat((""+lastLocation.getLatitude()));
                    scanOrder.setLng((""+lastLocation.getLongitude()));
                    scanOrder.setOrder_id((int)currentOrder.getId());
                    scanOrder.setAddress(address);

                    // The state id is set only once order states are loaded. Otherwise ScanOrder
                    // keeps its default.
                    if(orderStates.size()>0)
                        scanOrder.setState_id(findStatusIdByName("AtCustomerSite"));
                    // Cleared first so verifyScannedBarcode sees only this one scan.
                    barcodeValues.clear();
                    barcodeValues.add(scanOrder);
                    verifyScannedBarcode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 4001) {
            // There is no try here, so a null data throws out of onActivityResult.
            if(data.getExtras()!=null) {
                boolean result = data.getBooleanExtra("result", false);
                // The "token" extra goes into cardExpiry and "trans_ref" into cardNumber. Both are
                // overwritten even when result is false, but submitOrder runs only when it is
                // true.
                cardExpiry = data.getStringExtra("token");
                cardNumber = data.getStringExtra("trans_ref");
                if (result) {
                    submitOrder(et_amount, currentOrder, signaturePad, orderAction, et_notes);
                }
            }
        }
    }

}
