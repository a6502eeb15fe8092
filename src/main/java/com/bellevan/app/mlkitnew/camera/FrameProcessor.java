package com.bellevan.app.mlkitnew.camera;

import android.graphics.Bitmap;

/** Looks at each camera frame (upright, as a bitmap) and draws or reports what it finds. */
public interface FrameProcessor {
    void process(Bitmap frame, GraphicOverlay graphicOverlay);
}
