/*
 * While the camera runs, hands each camera frame to the ScanViewModel as a detection whose box is
 * the whole frame.
 */
package app.objectscan;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bellevan.app.mlkitnew.camera.FrameProcessor;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;

import app.objectdetection.DetectionResult;
import app.workflow.ScanViewModel;

/** Takes the whole frame as the object, for labelling the scene rather than one outline. */
public class LabelDetectionProcessor implements FrameProcessor {
    private final GraphicOverlay graphicOverlay;
    private final ScanViewModel viewModel;

    public LabelDetectionProcessor(GraphicOverlay graphicOverlay, ScanViewModel viewModel) {
        this.graphicOverlay = graphicOverlay;
        this.viewModel = viewModel;
    }

    @Override
    public void process(Bitmap frame, GraphicOverlay overlay) {
        // Frames that arrive after the camera stops are dropped.
        if (!viewModel.isCameraRunning()) {
            return;
        }
        // A whole-frame detection draws no outline, so any box left on the overlay is removed.
        graphicOverlay.clear();
        viewModel.onObjectDetected(new DetectionResult(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight())));
    }
}
