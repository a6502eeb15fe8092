package app.objectdetection;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** An object found in a camera frame: the frame and where in it the object is. */
public class DetectionResult {
    private final Bitmap bitmap;
    private final Rect boundingBox;

    public DetectionResult(Bitmap bitmap, Rect boundingBox) {
        this.bitmap = bitmap;
        this.boundingBox = boundingBox;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
