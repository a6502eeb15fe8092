/*
 * Builds a row of a minus button, a centered count and a plus button in code, with no layout file.
 * Taps go through change, which drops any value outside 0 to maxQuantity, stores and shows an
 * accepted one via setQuantity, then calls the listener. setQuantity and setMaxQuantity change the
 * count without calling the listener, and setQuantity stores whatever value it is given.
 */
package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker of the return dialogs: a minus button, the quantity and a plus button. The
 * quantity stays between 0 and the maximum; each tap that changes it tells the listener.
 */
public class RQuantityView extends LinearLayout {

    public interface QuantityChangeListener {
        void onQuantityChanged(int quantity);
    }

    private final TextView quantityText;
    private int quantity;
    /**
     * Integer.MAX_VALUE means no upper bound until setMaxQuantity is called.
     */
    private int maxQuantity = Integer.MAX_VALUE;
    private QuantityChangeListener listener;

    public RQuantityView(Context context) {
        this(context, null);
    }

    public RQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        quantityText = new TextView(context);
        quantityText.setGravity(Gravity.CENTER);
        quantityText.setMinEms(3);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(quantityText);
        addView(plus);
        // quantity is read when the tap happens, so each tap steps from the count shown at that
        // moment.
        minus.setOnClickListener(v -> change(quantity - 1));
        plus.setOnClickListener(v -> change(quantity + 1));
        // Goes through setQuantity so the text shows 0 from the start; no listener can be set yet.
        setQuantity(0);
    }

    private void change(int newQuantity) {
        // Example: at 0, minus asks for -1 and is dropped; with a max of 5 at 5, plus asks for 6
        // and is dropped.
        if (newQuantity < 0 || newQuantity > maxQuantity) {
            return;
        }
        // The count is stored before the listener runs, so getQuantity inside the callback already
        // returns the new value.
        setQuantity(newQuantity);
        if (listener != null) {
            listener.onQuantityChanged(newQuantity);
        }
    }

    public void setOnChangeListener(QuantityChangeListener listener) {
        this.listener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    /** Sets the quantity shown without telling the listener. */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityText.setText(String.valueOf(quantity));
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
        // Lowering the max below the count pulls the count down to it, e.g. count 7 and max 4
        // gives 4, without telling the listener.
        if (quantity > maxQuantity) {
            setQuantity(maxQuantity);
        }
    }
}
