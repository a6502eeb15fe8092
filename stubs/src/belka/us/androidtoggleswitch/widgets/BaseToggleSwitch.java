// Stand-in for belka.us.androidtoggleswitch.widgets.BaseToggleSwitch (Android-Toggle-Switch): Android-Toggle-Switch was published on JCenter only, not on Maven Central
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of labels of which one is checked. Checking a label, by a tap or by
 * setCheckedTogglePosition, tells the listener (position, true). The checked label is drawn in
 * white on dark blue, the others in dark grey on light grey.
 */
public class BaseToggleSwitch extends LinearLayout {
    private static final int CHECKED_BACKGROUND = Color.rgb(0x1E, 0x4E, 0x8C);
    private static final int CHECKED_TEXT = Color.WHITE;
    private static final int UNCHECKED_BACKGROUND = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int UNCHECKED_TEXT = Color.rgb(0x44, 0x44, 0x44);

    private final List<TextView> toggles = new ArrayList<>();
    private int checkedPosition = -1;
    private OnToggleSwitchChangeListener onToggleSwitchChangeListener;

    public BaseToggleSwitch(Context context) {
        this(context, null);
    }

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        onToggleSwitchChangeListener = listener;
    }

    /** Replaces the labels; the checked position stays. */
    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        toggles.clear();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView toggle = new TextView(getContext());
            toggle.setText(labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(pad, pad, pad, pad);
            toggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckedTogglePosition(position);
                }
            });
            toggles.add(toggle);
            addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        paint();
    }

    public void setCheckedTogglePosition(int position) {
        if (position == checkedPosition) {
            return;
        }
        checkedPosition = position;
        paint();
        if (onToggleSwitchChangeListener != null) {
            onToggleSwitchChangeListener.onToggleSwitchChangeListener(position, true);
        }
    }

    private void paint() {
        for (int i = 0; i < toggles.size(); i++) {
            boolean checked = i == checkedPosition;
            toggles.get(i).setBackgroundColor(checked ? CHECKED_BACKGROUND : UNCHECKED_BACKGROUND);
            toggles.get(i).setTextColor(checked ? CHECKED_TEXT : UNCHECKED_TEXT);
        }
    }

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }
}
