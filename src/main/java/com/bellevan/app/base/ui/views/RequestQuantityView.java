package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker of the request product rows: a minus button, the quantity and a plus button.
 * The quantity does not go below the minimum (0 unless set); each tap that changes it tells the
 * listener.
 */
public class RequestQuantityView extends LinearLayout {

    public interface OnChangeListener {
        void onChange(double quantity);
    }

    private final TextView quantityText;
    private double quantity;
    private double minQuantity = 0;
    private OnChangeListener listener;

    public RequestQuantityView(Context context) {
        this(context, null);
    }

    public RequestQuantityView(Context context, AttributeSet attrs) {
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
        // a button's style asks 88dp, more than a list's cell leaves for the count between the two buttons
        minus.setMinWidth(0);
        minus.setMinimumWidth(0);
        plus.setMinWidth(0);
        plus.setMinimumWidth(0);
        addView(minus);
        addView(quantityText);
        addView(plus);
        minus.setOnClickListener(v -> {
            if (quantity - 1 >= minQuantity) {
                setQuantity(quantity - 1, true);
            }
        });
        plus.setOnClickListener(v -> setQuantity(quantity + 1, true));
        setQuantity(0, false);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setMinQuantity(double minQuantity) {
        this.minQuantity = minQuantity;
    }

    /** Shows the quantity; notify tells the listener. */
    public void setQuantity(double quantity, boolean notify) {
        this.quantity = quantity;
        quantityText.setText(quantity == (long) quantity ? String.valueOf((long) quantity) : String.valueOf(quantity));
        if (notify && listener != null) {
            listener.onChange(quantity);
        }
    }
}
