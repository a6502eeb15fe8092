// Stand-in for com.google.firebase.ml.vision.common.FirebaseVisionImage (firebase-ml-vision): Firebase ML Kit Vision is not on Maven Central and needs Google Play services and its on-device models
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

/** An image to run a detector on. */
public final class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("bitmap must not be null");
        }
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
