// Stand-in for com.google.firebase.ml.vision.label.FirebaseVisionImageLabel (firebase-ml-vision): Firebase ML Kit Vision is not on Maven Central and needs Google Play services and its on-device models
package com.google.firebase.ml.vision.label;

/** One label found in an image, with its Knowledge Graph entity ID and confidence in [0, 1]. */
public final class FirebaseVisionImageLabel {
    private final String text;
    private final String entityId;
    private final float confidence;

    FirebaseVisionImageLabel(String text, String entityId, float confidence) {
        this.text = text;
        this.entityId = entityId;
        this.confidence = confidence;
    }

    public String getText() {
        return text;
    }

    public String getEntityId() {
        return entityId;
    }

    public float getConfidence() {
        return confidence;
    }
}
