// Stand-in for com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector (firebase-ml-vision): Firebase ML Kit Vision is not on Maven Central and needs Google Play services and its on-device models
package com.google.firebase.ml.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.List;

/** Finds the barcodes in an image with ZXing. */
public final class FirebaseVisionBarcodeDetector {
    public FirebaseVisionBarcodeDetector() {
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary)) {
                barcodes.add(new FirebaseVisionBarcode(result.getText()));
            }
        } catch (NotFoundException e) {
            // No barcode in the image.
        }
        return Tasks.forResult(barcodes);
    }
}
