package com.bellevan.app.mlkitnew.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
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
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("The camera could not be opened", e);
        }
        if (camera == null) {
            throw new IOException("No camera");
        }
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
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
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
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    private void processFrame(byte[] nv21, Camera cam) {
        FrameProcessor processor;
        synchronized (this) {
            processor = frameProcessor;
        }
        if (processor == null || nv21 == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (frame != null) {
            processor.process(frame, graphicOverlay);
        }
    }
}
