// Stand-in for belka.us.androidtoggleswitch.widgets.ToggleSwitch (Android-Toggle-Switch): Android-Toggle-Switch was published on JCenter only, not on Maven Central
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** A toggle switch with exactly one label checked at a time. */
public class ToggleSwitch extends BaseToggleSwitch {
    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
