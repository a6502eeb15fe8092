// Stand-in for fr.ganfra.materialspinner.MaterialSpinner (material-spinner 2.0.0): the served artifact is built on the old support library (android.support), which cannot load beside AndroidX
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** A spinner; the code only holds it as a view of the binding. */
public class MaterialSpinner extends AppCompatSpinner {
    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
