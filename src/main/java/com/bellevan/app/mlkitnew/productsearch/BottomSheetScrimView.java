package com.bellevan.app.mlkitnew.productsearch;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The dimmed layer behind the results sheet; a tap on it closes the sheet. */
public class BottomSheetScrimView extends View {
    public BottomSheetScrimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
    }
}
