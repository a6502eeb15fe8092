/*
 * Places a SurfaceView as the first child of this FrameLayout and starts the camera only once both
 * a CameraSource has been given and the surface exists; whichever of the two comes second triggers
 * startIfReady. Errors on surface creation are logged and toasted and the source is dropped, while
 * errors during start are thrown to its caller.
 */
package com.bellevan.app.mlkitnew.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.IOException;

/** The camera preview, with the graphic overlay of the layout on top of it. */
public class CameraSourcePreview extends FrameLayout {
    private final SurfaceView surfaceView;
    private CameraSource cameraSource;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Set before startIfReady so a start call made before the surface existed is
                // carried out now.
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    Log.e("CameraSourcePreview", "Could not start camera source.", e);
                    Toast.makeText(getContext(), "Could not open the camera.", Toast.LENGTH_LONG).show();
                    // Dropped so stop and later surface callbacks no longer reach the source that
                    // failed.
                    cameraSource = null;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag is cleared here; the camera keeps its state until stop is called.
                surfaceAvailable = false;
            }
        });
        // Children inflated from the layout are added after this one, so they draw above the
        // preview.
        addView(surfaceView, 0);
    }

    /** Starts the camera now if the surface is there, else as soon as it is. */
    public void start(CameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        startIfReady();
    }

    /**
     * The source is kept, so the next surfaceCreated starts it again.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
        }
    }
}
