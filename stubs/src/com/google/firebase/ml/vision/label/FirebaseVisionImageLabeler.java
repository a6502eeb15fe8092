// Stand-in for com.google.firebase.ml.vision.label.FirebaseVisionImageLabeler (firebase-ml-vision): Firebase ML Kit Vision is not on Maven Central and needs Google Play services and its on-device models
package com.google.firebase.ml.vision.label;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.Collections;
import java.util.List;

/** Labels images. No labelling model is here, so no image gets a label. */
public final class FirebaseVisionImageLabeler {
    public FirebaseVisionImageLabeler() {
    }

    public Task<List<FirebaseVisionImageLabel>> processImage(FirebaseVisionImage image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return Tasks.forResult(Collections.<FirebaseVisionImageLabel>emptyList());
    }
}
