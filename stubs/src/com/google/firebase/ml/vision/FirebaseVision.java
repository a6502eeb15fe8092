// Stand-in for com.google.firebase.ml.vision.FirebaseVision (firebase-ml-vision): Firebase ML Kit Vision is not on Maven Central and needs Google Play services and its on-device models
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler;

/** Hands out the detectors: barcodes are read by ZXing; no image labelling model is here. */
public final class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private FirebaseVision() {
    }

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionImageLabeler getOnDeviceImageLabeler() {
        return new FirebaseVisionImageLabeler();
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector() {
        return new FirebaseVisionBarcodeDetector();
    }
}
