package app.callback;

import com.bellevan.app.models.ObjectMeasures;

/** Told which scanned object the user chose, with its confidence, size text and measures. */
public interface ObjectCallback {
    void onObjectResult(String label, String confidence, String objectSize, ObjectMeasures measures, int index);
}
