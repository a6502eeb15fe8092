/*
 * Passes each camera frame to the ML Kit barcode detector while the ScanViewModel reports the
 * camera as running. An empty result sets the model back to DETECTING. A non-empty result clears
 * the overlay, sets DETECTED and publishes the first barcode through barcodeLiveData.
 */
package app.barcode;

import android.graphics.Bitmap;

import com.bellevan.app.mlkitnew.camera.FrameProcessor;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.List;

import app.workflow.ScanViewModel;

/** Reads barcodes in the camera frames; the first one read is reported and scanning stops. */
public class BarcodeFrameProcessor implements FrameProcessor {
    private final GraphicOverlay graphicOverlay;
    private final ScanViewModel viewModel;
    /**
     * A single detector is created per processor and reused for every frame.
     */
    private final FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector();

    public BarcodeFrameProcessor(GraphicOverlay graphicOverlay, ScanViewModel viewModel) {
        this.graphicOverlay = graphicOverlay;
        this.viewModel = viewModel;
    }

    @Override
    public void process(Bitmap frame, GraphicOverlay overlay) {
        // Frames that arrive once the camera is not running are dropped before any detection work.
        if (!viewModel.isCameraRunning()) {
            return;
        }
        detector.detectInImage(FirebaseVisionImage.fromBitmap(frame))
                .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                    @Override
                    public void onSuccess(List<FirebaseVisionBarcode> barcodes) {
                        if (barcodes.isEmpty()) {
                            viewModel.setState(ScanViewModel.ScanState.DETECTING);
                            return;
                        }
                        graphicOverlay.clear();
                        viewModel.setState(ScanViewModel.ScanState.DETECTED);
                        // Only the first barcode is published, and any others in the frame are
                        // ignored; setValue needs the main thread, which is where a Tasks success
                        // listener added without an executor runs.
                        viewModel.barcodeLiveData.setValue(barcodes.get(0));
                    }
                });
    }
}
