package app.objectscan;

import app.objectdetection.DetectionResult;

/** A confirmed object the user asked to search for. */
public class SearchResult {
    private final DetectionResult detection;

    public SearchResult(DetectionResult detection) {
        this.detection = detection;
    }

    public DetectionResult getDetection() {
        return detection;
    }
}
