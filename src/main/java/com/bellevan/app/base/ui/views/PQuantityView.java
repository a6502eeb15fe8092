package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker of the order item editor and the product rows: a minus button, the quantity and a plus button.
 * The quantity does not go below 0; each tap that changes it tells the
 * listener.
 */
public class PQuantityView extends LinearLayout {

    public interface OnChangeListener {
        void onChange(double quantity);
    }

    private final TextView quantityText;
    private double quantity;
    private final double minQuantity = 0;
    private OnChangeListener listener;

    public PQuantityView(Context context) {
        this(context, null);
    }

    public PQuantityView(Context context, AttributeSet attrs) {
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
        minus.setOnClickListener(v -> {
            if (quantity - 1 >= minQuantity) {
                updateQuantity(quantity - 1, true);
            }
        });
        plus.setOnClickListener(v -> updateQuantity(quantity + 1, true));
        updateQuantity(0, false);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public double getQuantity() {
        return quantity;
    }

    /** Shows the quantity without telling the listener. */
    public void setQuantity(double quantity) {
        updateQuantity(quantity, false);
    }

    /** Shows the quantity; notify tells the listener. */
    public void updateQuantity(double quantity, boolean notify) {
        this.quantity = quantity;
        quantityText.setText(String.valueOf((long) quantity));
        if (notify && listener != null) {
            listener.onChange(quantity);
        }
    }
}
