/*
 * Checks that the scanner returns a QR code read from a camera frame. The surface callbacks are
 * fired by hand so the preview opens its camera, and that camera is reached through private
 * fields. A synthetic NV21 frame sized to the camera's preview is passed through the camera's
 * preview callback. After the main looper runs, the activity's result must be RESULT_OK carrying
 * the code's text as "scanned_data". The plain Application stands in for the app's own.
 */
package com.bellevan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bellevan.app.mlkitnew.camera.CameraSourcePreview;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milenow.aurel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Scanning a barcode into a form: the scanner hands the code read from a camera frame back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarCodeScannerActivityTest {

    @Test
    public void aCodeInACameraFrameIsReturnedAsScannedData() throws Exception {
        ActivityController<BarCodeScannerActivity> controller = Robolectric.buildActivity(BarCodeScannerActivity.class).setup();
        BarCodeScannerActivity activity = controller.get();
        CameraSourcePreview preview = activity.findViewById(R.id.camera_preview);
        SurfaceView surface = (SurfaceView) preview.getChildAt(0);
        // Robolectric never creates this surface by itself, so every registered callback gets
        // surfaceCreated here.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read by field name, so renaming either field breaks this test.
        Object cameraSource = ReflectionHelpers.getField(activity, "cameraSource");
        Camera camera = ReflectionHelpers.getField(cameraSource, "camera");
        // The frame must match the preview size, or the decoder would read rows at the wrong
        // stride.
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(nv21WithQrCode("TRK-000123", size.width, size.height));
        // The decoded result reaches the activity through the main looper, so it only lands once
        // the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TRK-000123", shadowOf(activity).getResultIntent().getStringExtra("scanned_data"));
    }

    /** A grey-scale NV21 frame: white, with the QR code of the text in the middle. */
    private static byte[] nv21WithQrCode(String text, int width, int height) throws Exception {
        // The code gets half the shorter edge: for 640x480, side is 240, left 200 and top 120.
        int side = Math.min(width, height) / 2;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 puts a full luma plane first, then interleaved chroma at a quarter of the pixels:
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Neutral chroma (128) from the end of the luma plane onward keeps the frame grey-scale.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // The luma plane is row-major, so the pixel at (left+x, top+y) sits at that
                    // row times width plus column; dark modules become black (0).
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
