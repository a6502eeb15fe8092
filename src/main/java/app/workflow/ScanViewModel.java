package app.workflow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;

import app.objectdetection.DetectionResult;
import app.objectscan.SearchResult;

/**
 * The state of a live scan, shared by the camera's frame processors and the scan screen: the
 * workflow state, the barcode or object found, and the object the user asked to search for.
 */
public class ScanViewModel extends ViewModel {

    public enum ScanState {
        NOT_STARTED, DETECTING, DETECTED, CONFIRMING, CONFIRMED, SEARCHING, SEARCHED
    }

    /** Frames in a row that must show the object before it counts as confirmed. */
    static final int FRAMES_TO_CONFIRM = 3;

    public final MutableLiveData<ScanState> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<FirebaseVisionBarcode> barcodeLiveData = new MutableLiveData<>();
    public final MutableLiveData<DetectionResult> detectionLiveData = new MutableLiveData<>();
    public final MutableLiveData<SearchResult> searchResultLiveData = new MutableLiveData<>();

    private boolean cameraRunning;
    private DetectionResult confirmedObject;
    private int framesWithObject;

    public boolean isCameraRunning() {
        return cameraRunning;
    }

    public void startCamera() {
        cameraRunning = true;
    }

    public void stopCamera() {
        cameraRunning = false;
    }

    public void setState(ScanState state) {
        stateLiveData.setValue(state);
    }

    /** Searches for the confirmed object; nothing happens before one is confirmed. */
    public void search() {
        if (confirmedObject == null) {
            return;
        }
        setState(ScanState.SEARCHING);
        searchResultLiveData.setValue(new SearchResult(confirmedObject));
    }

    /** A frame processor's finding: an object (detected, then confirmed once steady) or none. */
    public void onObjectDetected(DetectionResult result) {
        if (result == null) {
            framesWithObject = 0;
            confirmedObject = null;
            setState(ScanState.DETECTING);
            return;
        }
        framesWithObject++;
        if (framesWithObject < FRAMES_TO_CONFIRM) {
            setState(framesWithObject == 1 ? ScanState.DETECTED : ScanState.CONFIRMING);
            return;
        }
        confirmedObject = result;
        setState(ScanState.CONFIRMED);
        detectionLiveData.setValue(result);
    }
}
