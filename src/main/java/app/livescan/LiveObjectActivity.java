/*
 * Identifies objects from the live camera and returns the item the user picks to the caller.
 * ScanViewModel state changes go to updateStatePrompts in measure mode and to updateStateButtons
 * otherwise; search results go to ObjectDetector, and detection results advance the static
 * measurePhase. The first detection is labeled on-device, and a later one fills every label's
 * width from its bounding box before the list opens in a non-hideable bottom sheet. Retrying, a
 * labeling failure and onCreate all set the phase back to 0. An item chosen in the list reaches
 * onObjectResult, which returns result 1001 with type "2" and closes the screen.
 */
package app.livescan;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabel;
import com.milenow.aurel.R;
import com.bellevan.app.mlkitnew.camera.CameraSource;
import com.bellevan.app.mlkitnew.camera.CameraSourcePreview;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;
import com.bellevan.app.mlkitnew.productsearch.BottomSheetScrimView;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;

import app.callback.ObjectCallback;
import app.data.DatabaseManager;
import app.location.AppPrefs;
import app.objectdetection.DetectionResult;
import app.objectdetection.ObjectDetector;
import app.objectdetection.ObjectItemAdapter;
import app.objectdetection.ObjectLabelItem;
import app.objectscan.LabelDetectionProcessor;
import app.objectscan.ObjectDetectionProcessor;
import app.objectscan.SearchResult;
import app.receipt.ReceiptUtil;
import app.settings.ScanModes;
import app.settings.SettingsActivity;
import app.workflow.ScanViewModel;
import app.workflow.ScanViewModel.ScanState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LiveObjectActivity extends AppCompatActivity implements View.OnClickListener, ObjectCallback {

  private static final String TAG = "LiveObjectActivity";
  // 0: labels not yet detected, 1: labels detected, waiting for the size, 2: results shown
  private static int measurePhase = 0;

  private CameraSourcePreview cameraSourcePreview;
  private GraphicOverlay graphicOverlay;

  private ScanState workflowState;
  private ScanViewModel viewModel;
  private CameraSource cameraSource;

  private ObjectDetector objectDetector;

  private AppPrefs prefs;
  private String language = "";
  private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
  private long languageId = 0;
  private View flashButton;
  private View settingsButton;

  private Chip promptChip;
  private AnimatorSet promptAnimator;

  private AnimatorSet searchAnimator;
  private ProgressBar progressBar;

  private BottomSheetBehavior<View> bottomSheet;
  private BottomSheetScrimView scrimView;
  private ExtendedFloatingActionButton searchButton;
  private TextView sheetTitle;
  private RecyclerView recyclerView;
  /**
   * Set true when the list is filled, and false again once the sheet settles collapsed, expanded
   * or half expanded.
   */
  private boolean resultsShown;

  private Bitmap capturedBitmap;
  private List<ObjectLabelItem> objectItems;
  private CardView retryCard;

  protected DatabaseManager dataStore;
  /**
   * Holds the first stored company, or stays null when there is none, in which case buttons keep
   * their default colour.
   */
  private Company company;

  /**
   * Also creates dataStore, so it must run before loadLanguage, which skips loading while
   * dataStore is null.
   */
  private void loadCompany() {
    dataStore = new DatabaseManager();
    List<Company> companies = dataStore.getCompanies();

    if (companies != null && companies.size() > 0) {
      company = companies.get(0);
    }
  }

  /**
   * Labels are replaced only for a non-English app language with a language id other than 0 or -1;
   * otherwise the list keeps its current contents.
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
   * Null and repeated states are ignored. Measure mode is checked on every change, so a mode
   * switched in settings applies from the next state.
   */
  private void onWorkflowStateChanged(ScanState state) {
    if (state == null || Objects.equal(workflowState, state)) {
      return;
    }

    workflowState = state;
    Log.d(TAG, "Current workflow state: " + workflowState.name());
    if (ScanModes.isMeasureMode(this)) {
      updateStatePrompts(state);
    } else {
      updateStateButtons(state);
    }
  }

  /**
   * Hands each search result, along with the view model, to the object detector.
   */
  private void onSearchResult(SearchResult searchResult) {
    objectDetector.search(searchResult, viewModel);
  }

  private void onDetectionResult(DetectionResult result) {
    if (result != null) {
      if (measurePhase == 0) {
        // The phase moves to 1 before the asynchronous labeling starts. On the first pass
        // objectItems is still null, so detections that arrive meanwhile return at the check
        // below.
        measurePhase = 1;
        detectLabels(result.getBitmap(), result);
      } else if (measurePhase == 1) {
        if (objectItems == null || objectItems.isEmpty()) {
          return;
        }
        measurePhase = 2;

        promptChip.setVisibility(View.GONE);

        if (objectItems.size() > 0) {
          for (int i = 0; i < objectItems.size(); i++) {
            // Every label takes the same width: this detection's box width in pixels as text, so a
            // 240-pixel-wide box gives "240".
            objectItems.get(i).setWidth(result.getBoundingBox().width() + "");
          }

          recyclerView.setAdapter(new ObjectItemAdapter(objectItems, this, languageLabels));
          resultsShown = true;
          // A non-hideable sheet cannot be swiped away, and scrim taps are ignored in phase 2, so
          // only the retry card hides the results.
          bottomSheet.setHideable(false);
          // Peeks at half the preview height; for a 1600-pixel preview that is 800.
          bottomSheet.setPeekHeight(cameraSourcePreview.getHeight() / 2);
          bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
      }
    }
  }

  /**
   * Labels the bitmap from the first detection. Each label starts with that detection's box width
   * and height and "0.0". On failure, or with no labels, the chip is hidden and the phase returns
   * to 0 so the next detection labels again.
   */
  private void detectLabels(final Bitmap bitmap, final DetectionResult result) {
    // The labeler runs asynchronously, and its success and failure listeners run on the main
    // thread, so the views can be changed directly.
    FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
    FirebaseVision.getInstance().getOnDeviceImageLabeler().processImage(image).addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionImageLabel>>() {
      @Override
      public void onSuccess(List<FirebaseVisionImageLabel> labels) {

        promptChip.setVisibility(View.GONE);

        objectItems = new ArrayList<>();
        for (FirebaseVisionImageLabel label : labels) {
          String text = label.getText();
          String entityId = label.getEntityId();
          // Confidence from 0 to 1 is scaled to a percentage, so 0.873 becomes 87.3 before
          // formatting.
          float confidence = label.getConfidence() * 100;
          ObjectLabelItem item = new ObjectLabelItem(bitmap, null, text, "" + ReceiptUtil.formatFloat(confidence), "0.0"
              , "" + result.getBoundingBox().width(), "" + result.getBoundingBox().height());


          objectItems.add(item);
        }

        if (objectItems.isEmpty()) {
          measurePhase = 0;
        }

        capturedBitmap = result.getBitmap();

        // The plural title is chosen by the label count, and the translated instruction goes on
        // the next line.
        sheetTitle.setText(getResources()
            .getQuantityString(
                R.plurals.bottom_sheet_title, objectItems.size(), objectItems.size()) + "\n" + ReceiptUtil.translateLabelFromList("Select & Edit details on next screen", languageLabels));

        // Restarts the preview if a state change stopped it, so further detections can arrive and
        // finish phase 1.
        startCameraPreview();
      }
    }).addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        promptChip.setVisibility(View.GONE);
        measurePhase = 0;
      }
    });
  }

  private void setupBottomSheet() {
    bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
    bottomSheet.setBottomSheetCallback(
        new BottomSheetBehavior.BottomSheetCallback() {
          @Override
          public void onSlide(View bottomSheet, float slideOffset) {
            boolean invisible =
                (viewModel.detectionLiveData.getValue() == null);

            if (invisible || Float.isNaN(slideOffset)) {
              return;
            }
          }

          @Override
          public void onStateChanged(View bottomSheet, int newState) {
            Log.d(TAG, "Bottom sheet new state: " + newState);

            // The scrim is shown for every state except hidden, and the overlay graphics are
            // cleared on each change.
            scrimView.setVisibility(newState == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE);
            graphicOverlay.clear();

            switch (newState) {
              case BottomSheetBehavior.STATE_COLLAPSED:
              case BottomSheetBehavior.STATE_EXPANDED:
              case BottomSheetBehavior.STATE_HALF_EXPANDED:
                resultsShown = false;
                break;
              case BottomSheetBehavior.STATE_HIDDEN:
                // Hiding the sheet, whether by scrim tap, retry or onResume, sends the flow back
                // to DETECTING so scanning resumes.
                viewModel.setState(ScanState.DETECTING);
                break;
              default:
                // Dragging and settling states change nothing here.
                return;
            }
          }
        });

    retryCard = findViewById(R.id.cvRetry);
    retryCard.setOnClickListener(this);
    // Must run after loadCompany, since the colour comes from the company.
    applyButtonColour(retryCard);

    scrimView = findViewById(R.id.bottom_sheet_scrim_view);
    scrimView.setOnClickListener(this);

    sheetTitle = findViewById(R.id.bottom_sheet_title);
    recyclerView = findViewById(R.id.product_recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with an empty list; onDetectionResult swaps in a filled adapter.
    recyclerView.setAdapter(new ObjectItemAdapter(ImmutableList.of(), this, languageLabels));
  }

  private void applyButtonColour(CardView button) {
    // The company's colour is applied only when a company exists and its colour string is not
    // empty.
    if (company != null && company.getButtonsBackgroundColour().length() > 0) {
      button.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
    }
  }

  private void setupViewModel() {
    viewModel = ViewModelProviders.of(this).get(ScanViewModel.class);

    // State changes, search results and detection results each reach their own handler.
    viewModel.stateLiveData.observe(this, this::onWorkflowStateChanged);
    viewModel.searchResultLiveData.observe(this, this::onSearchResult);
    viewModel.detectionLiveData.observe(this, this::onDetectionResult);
  }

  private void startCameraPreview() {
    // Skipped when the view model reports the camera running, or when a failed start has released
    // and nulled the source.
    if (viewModel.isCameraRunning() || cameraSource == null) {
      return;
    }
    try {
      viewModel.startCamera();
      cameraSourcePreview.start(cameraSource);
    } catch (IOException e) {
      Log.e(TAG, "Failed to start camera preview!", e);
      Toast.makeText(this, "Could not open the camera.", Toast.LENGTH_LONG).show();
      cameraSource.release();
      cameraSource = null;
    }
  }

  /**
   * Used in measure mode, where the search button is always hidden. The prompt depends on the
   * phase: phase 0 asks to point at an object, or to hold steady while CONFIRMING; phase 1 asks
   * for the length; phase 2 keeps the previous text.
   */
  private void updateStatePrompts(ScanState state) {
    boolean wasPromptChipGone = (promptChip.getVisibility() == View.GONE);
    searchButton.setVisibility(View.GONE);
    // The spinner is hidden first and shown again only for SEARCHING.
    progressBar.setVisibility(View.GONE);

    switch (state) {
      case DETECTING:
      case DETECTED:
      case CONFIRMING:
        promptChip.setVisibility(View.VISIBLE);


        if (measurePhase == 0) {
          String holdSteadyPrompt = getApplicationContext().getString(R.string.prompt_hold_camera_steady);
          holdSteadyPrompt = ReceiptUtil.translateLabelFromList(holdSteadyPrompt, languageLabels);

          String pointAtObjectPrompt = getApplicationContext().getString(R.string.prompt_point_at_an_object);
          pointAtObjectPrompt = ReceiptUtil.translateLabelFromList(pointAtObjectPrompt, languageLabels);

          promptChip.setText(
              (state == ScanState.CONFIRMING)
                  ? holdSteadyPrompt
                  : pointAtObjectPrompt);
        } else if (measurePhase == 1) {
          String label = getApplicationContext().getString(R.string.prompt_object_length);
          label = ReceiptUtil.translateLabelFromList(label, languageLabels);
          promptChip.setText(label);
        }

        // The camera keeps running through DETECTING, DETECTED and CONFIRMING, and stops for
        // CONFIRMED, SEARCHING and SEARCHED.
        startCameraPreview();
        break;
      case CONFIRMED:
        promptChip.setVisibility(View.VISIBLE);

        String confirmedPrompt = getApplicationContext().getString(R.string.prompt_searching);
        confirmedPrompt = ReceiptUtil.translateLabelFromList(confirmedPrompt, languageLabels);

        promptChip.setText(confirmedPrompt);
        stopCameraPreview();
        break;
      case SEARCHING:
        progressBar.setVisibility(View.VISIBLE);
        promptChip.setVisibility(View.VISIBLE);

        String searchingPrompt = getApplicationContext().getString(R.string.prompt_searching);
        searchingPrompt = ReceiptUtil.translateLabelFromList(searchingPrompt, languageLabels);

        promptChip.setText(searchingPrompt);
        stopCameraPreview();
        break;
      case SEARCHED:

        stopCameraPreview();
        break;
      default:
        promptChip.setVisibility(View.GONE);
        break;
    }

    boolean shouldPlayPromptChipEnteringAnimation =
        wasPromptChipGone && (promptChip.getVisibility() == View.VISIBLE);
    if (shouldPlayPromptChipEnteringAnimation && !promptAnimator.isRunning()) {
      promptAnimator.start();
    }
  }

  /**
   * Used outside measure mode. The search button appears at CONFIRMED, enabled and white, with the
   * camera still running. During SEARCHING it stays visible but disabled and gray beside the
   * spinner, with the camera stopped.
   */
  private void updateStateButtons(ScanState state) {
    boolean wasPromptChipGone = (promptChip.getVisibility() == View.GONE);
    // Both visibilities are captured before the switch so each entry animation plays only on a
    // change from GONE to VISIBLE.
    boolean wasSearchButtonGone = (searchButton.getVisibility() == View.GONE);

    progressBar.setVisibility(View.GONE);

    switch (state) {
      case DETECTING:
      case DETECTED:
      case CONFIRMING:
        promptChip.setVisibility(View.VISIBLE);
        String pointAtObjectPrompt = getApplicationContext().getString(R.string.prompt_point_at_an_object);
        pointAtObjectPrompt = ReceiptUtil.translateLabelFromList(pointAtObjectPrompt, languageLabels);

        promptChip.setText(pointAtObjectPrompt);
        searchButton.setVisibility(View.GONE);
        startCameraPreview();
        break;
      case CONFIRMED:
        promptChip.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setEnabled(true);
        searchButton.setBackgroundColor(Color.WHITE);
        startCameraPreview();
        break;
      case SEARCHING:
        promptChip.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setEnabled(false);
        searchButton.setBackgroundColor(Color.GRAY);

        progressBar.setVisibility(View.VISIBLE);
        stopCameraPreview();
        break;
      case SEARCHED:
        promptChip.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        stopCameraPreview();
        break;
      default:
        promptChip.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        break;
    }

    boolean shouldPlayPromptChipEnteringAnimation =
        wasPromptChipGone && (promptChip.getVisibility() == View.VISIBLE);
    if (shouldPlayPromptChipEnteringAnimation && !promptAnimator.isRunning()) {
      promptAnimator.start();
    }

    boolean shouldPlaySearchButtonEnteringAnimation =
        wasSearchButtonGone && (searchButton.getVisibility() == View.VISIBLE);
    if (shouldPlaySearchButtonEnteringAnimation && !searchAnimator.isRunning()) {
      searchAnimator.start();
    }
  }

  private void stopCameraPreview() {
    if (viewModel.isCameraRunning()) {
      viewModel.stopCamera();
      // Deselecting the flash button keeps it in step with the torch, which goes off with the
      // preview.
      flashButton.setSelected(false);
      cameraSourcePreview.stop();
    }
  }

  @Override
  public void onObjectResult(String label, String confidence, String objectSize, ObjectMeasures measures, int index) {
    Intent returnIntent = new Intent();
    returnIntent.putExtra("type", "2");
    returnIntent.putExtra("name", label);
    returnIntent.putExtra("confidence", confidence);
    returnIntent.putExtra("object_size", objectSize);
    returnIntent.putExtra("object_measures", measures);
    setResult(1001, returnIntent);
    finish();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();

    if (id == R.id.product_search_button) {
      // The button is disabled at once so a second tap cannot start another search before the
      // SEARCHING state arrives.
      searchButton.setEnabled(false);
      viewModel.search();
    } else if (id == R.id.bottom_sheet_scrim_view) {

      // In phase 2 the results sheet stays open; at any other phase a scrim tap hides it, and the
      // sheet callback returns to DETECTING.
      if (measurePhase == 2) {
        return;
      }
      bottomSheet.setHideable(true);
      bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    } else if (id == R.id.close_button) {
      this.onBackPressed();
    } else if (id == R.id.flash_button) {
      // The selected state mirrors the torch: selected means torch on.
      if (flashButton.isSelected()) {
        flashButton.setSelected(false);
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      } else {
        flashButton.setSelected(true);
        cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      }
    } else if (id == R.id.settings_button) {
      settingsButton.setEnabled(false);
      Intent settingsIntent = new Intent(this, SettingsActivity.class);
      startActivity(settingsIntent);
    } else if (view == retryCard) {
      // Back to phase 0, so the next detection is labeled again once hiding the sheet restarts
      // DETECTING.
      measurePhase = 0;
      bottomSheet.setHideable(true);
      bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Runs first because loadLanguage needs the dataStore it creates, and setupBottomSheet needs
    // the company.
    loadCompany();

    // Reset because the static phase can still hold a value from an earlier instance.
    measurePhase = 0;
    objectDetector = new ObjectDetector(getApplicationContext());

    prefs = new AppPrefs(getApplicationContext());
    loadLanguage();

    setContentView(R.layout.activity_live_object);

    cameraSourcePreview = findViewById(R.id.camera_preview);
    graphicOverlay = findViewById(R.id.camera_preview_graphic_overlay);
    graphicOverlay.setOnClickListener(this);
    cameraSource = new CameraSource(graphicOverlay);

    promptChip = findViewById(R.id.bottom_prompt_chip);
    promptAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.bottom_prompt_chip_enter);
    promptAnimator.setTarget(promptChip);

    searchButton = findViewById(R.id.product_search_button);
    searchButton.setOnClickListener(this);
    searchAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.search_button_enter);
    searchAnimator.setTarget(searchButton);

    progressBar = findViewById(R.id.search_progress_bar);
    setupBottomSheet();

    findViewById(R.id.close_button).setOnClickListener(this);
    flashButton = findViewById(R.id.flash_button);
    flashButton.setOnClickListener(this);
    settingsButton = findViewById(R.id.settings_button);
    settingsButton.setOnClickListener(this);

    // Wired last, after every view the observers touch has been found.
    setupViewModel();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (cameraSource != null) {
      cameraSource.release();
      cameraSource = null;
    }
    // The detector created in onCreate is released with the activity.
    objectDetector.release();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Clears the remembered state so the DETECTING set in onResume is not dropped as a repeat.
    workflowState = ScanState.NOT_STARTED;
    stopCameraPreview();
  }

  @Override
  protected void onResume() {
    super.onResume();
    viewModel.stopCamera();
    settingsButton.setEnabled(true);
    bottomSheet.setHideable(true);
    // Each resume starts with the sheet hidden, so results from before are not shown again.
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

    workflowState = ScanState.NOT_STARTED;
    // The processor is chosen again on each resume, so a detection mode changed in settings
    // applies on return.
    cameraSource.setFrameProcessor(
        ScanModes.useObjectDetection(this)
            ? new ObjectDetectionProcessor(graphicOverlay, viewModel)
            : new LabelDetectionProcessor(graphicOverlay, viewModel));
    viewModel.setState(ScanState.DETECTING);
  }
}
