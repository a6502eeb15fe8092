package app.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/** The live object scan's modes, as set in SettingsActivity. */
public class ScanModes {
    static final String KEY_MEASURE_MODE = "scan_measure_mode";
    static final String KEY_OBJECT_DETECTION = "scan_object_detection";

    /** Measure the object (labels, then its size) instead of searching for it; on unless turned off. */
    public static boolean isMeasureMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_MEASURE_MODE, true);
    }

    /** Find objects by their outline instead of by the whole frame; on unless turned off. */
    public static boolean useObjectDetection(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_OBJECT_DETECTION, true);
    }
}
