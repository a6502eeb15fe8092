/*
 * Drives the android.hardware.Camera API: start opens the default camera, applies the flash mode,
 * binds the preview to the given surface and registers a preview callback. Each frame is converted
 * from NV21 to an ARGB bitmap and passed, with the overlay, to the current FrameProcessor. stop
 * releases the camera so start can open it again, and release also drops the processor and clears
 * the overlay. Methods that touch the camera or processor hold this object's lock; processFrame
 * holds it only to read the processor, so conversion and processing run outside it.
 */
package com.bellevan.app.mlkitnew.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera: shows its preview on a surface and hands each preview frame, as a bitmap, to
 * the frame processor.
 */
public class CameraSource {
    private final GraphicOverlay graphicOverlay;
    private Camera camera;
    private FrameProcessor frameProcessor;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    public CameraSource(GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
    }

    public synchronized void setFrameProcessor(FrameProcessor processor) {
        frameProcessor = processor;
        graphicOverlay.clear();
    }

    /** Opens the camera and starts the preview; IOException when there is no camera. */
    synchronized void start(SurfaceHolder holder) throws IOException {
        // A repeated start while the camera is open does nothing.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached; wrapping it lets callers handle one exception type.
            throw new IOException("The camera could not be opened", e);
        }
        // Camera.open returns null when the device has no back-facing camera.
        if (camera == null) {
            throw new IOException("No camera");
        }
        // Applied here because a setFlashMode call made while no camera is open only stores the
        // mode.
        applyFlashMode();
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                processFrame(data, cam);
            }
        });
        camera.startPreview();
    }

    synchronized void stop() {
        if (camera != null) {
            // The callback is removed before the preview stops so no further frame reaches
            // processFrame for this camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Cleared so a later start opens the camera again.
            camera = null;
        }
    }

    public synchronized void release() {
        stop();
        frameProcessor = null;
        graphicOverlay.clear();
    }

    public synchronized void setFlashMode(String mode) {
        flashMode = mode;
        applyFlashMode();
    }

    private void applyFlashMode() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // The mode is set only when the camera lists it; getSupportedFlashModes returns null on
        // cameras with no flash, and then the stored mode stays unapplied without an error.
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    private void processFrame(byte[] nv21, Camera cam) {
        FrameProcessor processor;
        // The lock is held only to read the field, so a slow processor does not block
        // setFrameProcessor or stop.
        synchronized (this) {
            processor = frameProcessor;
        }
        if (processor == null || nv21 == null) {
            return;
        }
        // The size is read from the camera for each frame so the conversion uses the dimensions
        // the data was captured at.
        Camera.Size size = cam.getParameters().getPreviewSize();
        Bitmap frame = nv21ToBitmap(nv21, size.width, size.height);
        if (frame != null) {
            processor.process(frame, graphicOverlay);
        }
    }

    /** Converts an NV21 preview frame (a Y plane, then interleaved V and U at half resolution) to ARGB. */
    static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        // NV21 holds width*height luma bytes plus half as many chroma bytes; e.g. 640x480 needs
        // 460800 bytes. Shorter data gives null and the frame is skipped.
        if (nv21.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            // One chroma row serves two image rows: at y = 5, y >> 1 is 2, so the row starts at
            // width*height + 2*width.
            int uvRow = width * height + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int luma = (nv21[y * width + x] & 0xFF) - 16;
                // x & ~1 rounds down to even, so each V,U pair serves two neighbouring pixels, V
                // first.
                int v = (nv21[uvRow + (x & ~1)] & 0xFF) - 128;
                int u = (nv21[uvRow + (x & ~1) + 1] & 0xFF) - 128;
                // The coefficients are fixed-point with 10 fractional bits, undone by >> 10.
                // Example: luma byte 235 with both chroma bytes 128 gives luma 219, c = 261048,
                // and each channel 261048 >> 10 = 254.
                int c = Math.max(0, luma) * 1192;
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                // Alpha is fully opaque; channels pack as 0xAARRGGBB, the layout createBitmap
                // expects for ARGB_8888.
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(255, value);
    }
}
