/*
 * Shows two switches, each set from the value ScanModes reads. Each switch writes its new state
 * straight to the default shared preferences under ScanModes' key, so the next ScanModes call sees
 * it.
 */
package app.settings;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.milenow.aurel.R;

/** The live scan settings: the two switches that ScanModes reads. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        bind(R.id.switch_measure_mode, ScanModes.KEY_MEASURE_MODE, ScanModes.isMeasureMode(this));
        bind(R.id.switch_object_detection, ScanModes.KEY_OBJECT_DETECTION, ScanModes.useObjectDetection(this));
    }

    private void bind(int id, final String key, boolean value) {
        CompoundButton button = findViewById(id);
        // The check is set before the listener is attached, so showing the stored value does not
        // write it back.
        button.setChecked(value);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() updates the preferences in memory at once and writes them to disk in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
