/*
 * Scans barcodes live with the camera, looks up product data for the value found, and hands the
 * barcode the user confirms back to the calling activity. ScanViewModel's state LiveData drives
 * onWorkflowStateChanged, which sets the prompt chip text and starts or stops the preview, while
 * its barcode LiveData launches ProductLookupTask. That task fetches product JSON off the main
 * thread, builds one BarcodeField and shows BarcodeResultFragment, which calls onBarcodeResult
 * with this activity as the callback. onResume installs a BarcodeFrameProcessor feeding the view
 * model and moves the state to DETECTING, and onPause resets the local state so that transition is
 * not dropped as a repeat.
 */
package app.livescan;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.internal.Objects;
import com.google.android.material.chip.Chip;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.milenow.aurel.R;
import com.bellevan.app.mlkitnew.barcodedetection.BarcodeField;
import com.bellevan.app.mlkitnew.barcodedetection.BarcodeResultFragment;
import com.bellevan.app.mlkitnew.camera.CameraSource;
import com.bellevan.app.mlkitnew.camera.CameraSourcePreview;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;
import com.bellevan.app.models.LanguageLabels;

import app.barcode.BarcodeFrameProcessor;
import app.callback.BarcodeCallback;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.product.ProductInfo;
import app.receipt.ReceiptUtil;
import app.settings.SettingsActivity;
import app.workflow.ScanViewModel;
import app.workflow.ScanViewModel.ScanState;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveBarcodeActivity extends AppCompatActivity implements View.OnClickListener, BarcodeCallback {

  private static final String TAG = "LiveBarcodeActivity";
  private CameraSourcePreview cameraSourcePreview;
  private GraphicOverlay graphicOverlay;

  private View flashButton;
  private Chip promptChip;
  private AnimatorSet promptAnimator;
  private View settingsButton;

  private ScanState workflowState;
  private ScanViewModel viewModel;
  private CameraSource cameraSource;
  /**
   * Written on the main thread in onBarcodeDetected and read by the lookup task both in the
   * background and in onPostExecute.
   */
  private String barcodeValue = "";
  protected DatabaseManager dataStore;
  private AppPrefs prefs;
  private String language = "";
  private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
  /**
   * The values 0 and -1 both mean no target language, so no labels are loaded.
   */
  private long languageId = 0;

  /**
   * Needs prefs and dataStore set first. Labels are replaced only when the app language is not
   * English (in any case) and a real language id exists; otherwise languageLabels stays as it was,
   * the empty initial list on the first call.
   */
  private void loadLanguage() {
    languageId = prefs.getTargetLanguage(this);
    language = prefs.getAppLanguage(this);

    if (!language.equalsIgnoreCase("English")) {
      if (languageId == 0 || languageId == -1 || dataStore == null) {
      } else {
        if (languageLabels != null) {
          languageLabels.clear();
        }
        languageLabels = dataStore.getLanguageLabels("11", languageId);
      }
    }
  }

  /**
   * Rebuilt with a single entry on every lookup before being handed to the result sheet.
   */
  private ArrayList<BarcodeField> barcodeFields;

  /**
   * Null and repeated states are ignored. DETECTED and SEARCHED stop the camera but leave the chip
   * as it was, and any state outside the switch hides the chip.
   */
  private void onWorkflowStateChanged(ScanState state) {
    if (state == null || Objects.equal(workflowState, state)) {
      return;
    }

    workflowState = state;
    Log.d(TAG, "Current workflow state: " + workflowState.name());

    // Captured before the switch so the entry animation plays only on a change from GONE to
    // VISIBLE, not every time the text changes.
    boolean wasPromptChipGone = (promptChip.getVisibility() == View.GONE);

    switch (state) {
      case DETECTING:
        promptChip.setVisibility(View.VISIBLE);

        // The English string resource is passed through translateLabelFromList with the loaded
        // labels before it is shown.
        String prompt = ReceiptUtil.translateLabelFromList(getApplicationContext().getString(R.string.prompt_point_at_a_barcode), languageLabels);

        promptChip.setText(prompt);
        startCameraPreview();
        break;
      case CONFIRMING:
        promptChip.setVisibility(View.VISIBLE);

        String moveCloserPrompt = ReceiptUtil.translateLabelFromList(getApplicationContext().getString(R.string.prompt_move_camera_closer), languageLabels);

        promptChip.setText(moveCloserPrompt);
        startCameraPreview();
        break;
      case SEARCHING:
        promptChip.setVisibility(View.VISIBLE);

        String searchingPrompt = ReceiptUtil.translateLabelFromList(getApplicationContext().getString(R.string.prompt_searching), languageLabels);

        promptChip.setText(searchingPrompt);
        stopCameraPreview();
        break;
      case DETECTED:
      case SEARCHED:
        stopCameraPreview();
        break;
      default:
        promptChip.setVisibility(View.GONE);
        break;
    }

    boolean shouldPlayPromptChipEnteringAnimation =
        wasPromptChipGone && (promptChip.getVisibility() == View.VISIBLE);
    // The isRunning check keeps a state change that arrives mid-animation from restarting it.
    if (shouldPlayPromptChipEnteringAnimation && !promptAnimator.isRunning()) {
      promptAnimator.start();
    }
  }

  /**
   * A null barcode is ignored. The raw value goes into the field, not into execute(), and the task
   * reads it from there.
   */
  private void onBarcodeDetected(FirebaseVisionBarcode barcode) {
    if (barcode != null) {
      barcodeValue = barcode.getRawValue();

      // An AsyncTask instance can execute only once, so each detection creates a new task.
      new ProductLookupTask().execute();
    }
  }

  private void setupViewModel() {
    viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);

    viewModel.stateLiveData.observe(this, this::onWorkflowStateChanged);
    viewModel.barcodeLiveData.observe(this, this::onBarcodeDetected);
  }

  /**
   * Returns early if the view model already reports the camera running, or if there is no source
   * because an earlier start failed.
   */
  private void startCameraPreview() {
    if (viewModel.isCameraRunning() || cameraSource == null) {
      return;
    }
    try {
      viewModel.startCamera();
      cameraSourcePreview.start(cameraSource);
    } catch (IOException e) {
      Log.e(TAG, "Failed to start camera preview!", e);
      Toast.makeText(this, "Could not open the camera.", Toast.LENGTH_LONG).show();
      // After a failed start the source is released and nulled, so later startCameraPreview calls
      // return early until onResume creates a new one.
      cameraSource.release();
      cameraSource = null;
    }
  }

  private void stopCameraPreview() {
    if (viewModel.isCameraRunning()) {
      viewModel.stopCamera();
      // Deselecting the flash button keeps it in step with the torch, which goes off with the
      // preview, so the next tap turns the torch on.
      flashButton.setSelected(false);
      cameraSourcePreview.stop();
    }
  }

  private class ProductLookupTask extends AsyncTask<String, Void, String> {
    /**
     * This translated fallback is what the sheet shows when the response is null or the JSON
     * cannot be parsed; imageUrl and productInfo then stay null.
     */
    private String productName = ReceiptUtil.translateLabelFromList("No information found against this Barcode. Please try again with different Barcode", languageLabels);
    private String imageUrl = null;
    private ProductInfo productInfo;

    @Override
    protected String doInBackground(String... strings) {
      // Runs on a background thread. The response string may be null, which onPostExecute checks
      // for.
      return ReceiptUtil.fetchProductByBarcode(barcodeValue);
    }

    @Override
    protected void onPostExecute(String response) {
      // Hides the "searching" prompt whether or not the lookup succeeded.
      promptChip.setVisibility(View.GONE);
      if (response != null) {
        Log.d("Barcode", "-------------------------onPost: " + response);
        try {
          JSONObject responseObj = new JSONObject(response);
          JSONArray products = responseObj.getJSONArray("products");

          // Only the first product is used. An empty array or any missing key throws JSONException
          // before a field is assigned, so a partial response leaves all three fallbacks
          // untouched.
          JSONObject product = products.getJSONObject(0);

          JSONArray images = product.getJSONArray("images");
          String name = product.getString("product_name");
          String category = product.getString("category");
          String length = product.getString("length");
          String width = product.getString("width");
          String height = product.getString("height");
          String weight = product.getString("weight");
          if (images.length() > 0) {
            imageUrl = images.get(0).toString();
          }

          if (!TextUtils.isEmpty(name)) {
            // Keeps the text before the first comma, so "Whole milk, 1L" becomes "Whole milk".
            productName = name.split(",")[0];
          }

          // Categories come as a path; only the last segment is shown
          if (!TextUtils.isEmpty(category)) {
            // With "Food>Dairy" the last segment is "Dairy", giving "Whole milk ,Dairy". Segments
            // are not trimmed, so "Food > Dairy" yields " Dairy" with its leading space.
            String categoryName = category.split(">")[category.split(">").length - 1];
            productName = productName + " ," + categoryName;
          }

          productInfo = new ProductInfo();
          productInfo.setImageUrl(imageUrl);
          productInfo.setName(ReceiptUtil.translateLabelFromList(productName, languageLabels));
          // An empty height skips all four dimensions, even when width, length or weight are
          // present.
          if (!TextUtils.isEmpty(height)) {
            productInfo.setHeight(height);
            productInfo.setWeight(weight);
            productInfo.setWidth(width);
            productInfo.setLength(length);
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }

      }

      // The sheet is shown even after a failed lookup, with the fallback name and null image and
      // info.
      barcodeFields = new ArrayList<>();
      barcodeFields.add(new BarcodeField("Barcode", barcodeValue, productName, imageUrl, productInfo));
      BarcodeResultFragment.show(getSupportFragmentManager(), barcodeFields, LiveBarcodeActivity.this);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }
  }

  /**
   * Called by the result sheet. It returns result code 1001 with type "1" and the chosen barcode,
   * then closes the scanner.
   */
  @Override
  public void onBarcodeResult(String barcodeResult) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("type", "1");
    returnIntent.putExtra("barcode", barcodeResult);
    setResult(1001, returnIntent);
    finish();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.close_button) {
      this.onBackPressed();
    } else if (id == R.id.flash_button && cameraSource != null) {
      // The button's selected state mirrors the torch: selected means torch on. Taps are ignored
      // while no camera source exists.
      if (flashButton.isSelected()) {
        flashButton.setSelected(false);
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      } else {
        flashButton.setSelected(true);
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      }
    } else if (id == R.id.settings_button) {
      // Disabling the button blocks repeated launches of settings; onResume enables it again.
      settingsButton.setEnabled(false);
      Intent settingsIntent = new Intent(this, SettingsActivity.class);
      startActivity(settingsIntent);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    setContentView(R.layout.activity_live_barcode);

    // dataStore and prefs must exist before loadLanguage reads them.
    dataStore = new DatabaseManager();
    prefs = new AppPrefs(getApplicationContext());
    loadLanguage();

    cameraSourcePreview = findViewById(R.id.camera_preview);
    graphicOverlay = findViewById(R.id.camera_preview_graphic_overlay);
    graphicOverlay.setOnClickListener(this);
    cameraSource = new CameraSource(graphicOverlay);

    promptChip = findViewById(R.id.bottom_prompt_chip);
    promptAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.bottom_prompt_chip_enter);
    promptAnimator.setTarget(promptChip);

    findViewById(R.id.close_button).setOnClickListener(this);
    flashButton = findViewById(R.id.flash_button);
    flashButton.setOnClickListener(this);
    settingsButton = findViewById(R.id.settings_button);
    settingsButton.setOnClickListener(this);

    // Wired last because the observers touch promptChip, flashButton and the preview, which must
    // already be found.
    setupViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (cameraSource != null) {
      cameraSource.release();
      cameraSource = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Clears the remembered state so the DETECTING set in onResume is not dropped as a repeat.
    workflowState = ScanState.NOT_STARTED;
    stopCameraPreview();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Closes any result sheet still showing when the activity returns to the foreground.
    BarcodeResultFragment.dismiss(getSupportFragmentManager());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resets the view model's camera flag before DETECTING is set, so startCameraPreview's
    // isCameraRunning check does not skip the restart.
    viewModel.stopCamera();
    settingsButton.setEnabled(true);
    workflowState = ScanState.NOT_STARTED;
    if (cameraSource == null) {
      cameraSource = new CameraSource(graphicOverlay);
    }
    // A new processor is installed on every resume; it writes detections into the view model,
    // whose LiveData drives this activity.
    cameraSource.setFrameProcessor(new BarcodeFrameProcessor(graphicOverlay, viewModel));
    viewModel.setState(ScanState.DETECTING);
  }
}
