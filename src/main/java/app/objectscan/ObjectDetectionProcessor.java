/*
 * For each frame while the camera runs, outline looks for a box of pixels that differ from the
 * border colour. A box found is drawn on the overlay and sent with the frame to the ScanViewModel;
 * no box clears the overlay and reports null. Sampling every STEP-th pixel serves both the border
 * average and the box search.
 */
package app.objectscan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.bellevan.app.mlkitnew.camera.FrameProcessor;
import com.bellevan.app.mlkitnew.camera.GraphicOverlay;

import app.objectdetection.DetectionResult;
import app.workflow.ScanViewModel;

/**
 * Finds the object in a frame by its outline: the box around the pixels that differ clearly from
 * the background, taken as the average colour of the frame's border. No such box, or one under a
 * twentieth of the frame, is no object.
 */
public class ObjectDetectionProcessor implements FrameProcessor {
    /**
     * Only every fourth pixel in each direction is sampled, so the inner search reads a sixteenth
     * of the frame.
     */
    private static final int STEP = 4;
    /**
     * Compared with the sum of the three channel differences: against a background of 200,200,200,
     * a pixel of 170,180,190 differs by 60 and still counts as background.
     */
    private static final int THRESHOLD = 60;

    private final GraphicOverlay graphicOverlay;
    private final ScanViewModel viewModel;

    public ObjectDetectionProcessor(GraphicOverlay graphicOverlay, ScanViewModel viewModel) {
        this.graphicOverlay = graphicOverlay;
        this.viewModel = viewModel;
    }

    @Override
    public void process(Bitmap frame, GraphicOverlay overlay) {
        if (!viewModel.isCameraRunning()) {
            return;
        }
        Rect box = outline(frame);
        if (box == null) {
            graphicOverlay.clear();
            viewModel.onObjectDetected(null);
            return;
        }
        graphicOverlay.setBox(box);
        viewModel.onObjectDetected(new DetectionResult(frame, box));
    }

    static Rect outline(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < width; x += STEP) {
            for (int y : new int[]{0, height - 1}) {
                int p = frame.getPixel(x, y);
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
                n++;
            }
        }
        for (int y = 0; y < height; y += STEP) {
            for (int x : new int[]{0, width - 1}) {
                int p = frame.getPixel(x, y);
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y += STEP) {
            for (int x = 0; x < width; x += STEP) {
                int p = frame.getPixel(x, y);
                int diff = Math.abs(Color.red(p) - br) + Math.abs(Color.green(p) - bg) + Math.abs(Color.blue(p) - bb);
                if (diff > THRESHOLD) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays -1 when no sample differed. Otherwise, on a 640 by 480 frame, a box smaller
        // than 15360 pixels in area is rejected.
        if (right < 0 || (right - left + 1) * (bottom - top + 1) * 20 < width * height) {
            return null;
        }
        // The box is widened by STEP to cover the last sampled block and clamped to the frame: a
        // last sample at x 636 of 640 gives a right edge of 640.
        return new Rect(left, top, Math.min(width, right + STEP), Math.min(height, bottom + STEP));
    }
}
