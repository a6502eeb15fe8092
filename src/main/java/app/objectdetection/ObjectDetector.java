package app.objectdetection;

import android.content.Context;

import app.objectscan.SearchResult;
import app.workflow.ScanViewModel;

/**
 * Searches for a confirmed object: the search ends with the object handed on as the detection to
 * label and measure on the scan screen.
 */
public class ObjectDetector {
    private Context context;

    public ObjectDetector(Context context) {
        this.context = context;
    }

    public void search(SearchResult searchResult, ScanViewModel viewModel) {
        if (context == null || searchResult == null) {
            return;
        }
        viewModel.setState(ScanViewModel.ScanState.SEARCHED);
        viewModel.detectionLiveData.setValue(searchResult.getDetection());
    }

    public void release() {
        context = null;
    }
}
