package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker of the product screens: a minus button, the quantity and a plus button. The
 * quantity does not go below 0; each tap that changes it tells the listener.
 */
public class QuantityView extends LinearLayout {

    public interface QuantityChangeListener {
        void onQuantityChanged(double newQuantity);
    }

    private final TextView quantityText;
    private double quantity;
    private QuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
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
        minus.setOnClickListener(v -> change(quantity - 1));
        plus.setOnClickListener(v -> change(quantity + 1));
        setQuantity(0);
    }

    private void change(double newQuantity) {
        if (newQuantity < 0) {
            return;
        }
        setQuantity(newQuantity);
        if (listener != null) {
            listener.onQuantityChanged(newQuantity);
        }
    }

    public void setOnChangeListener(QuantityChangeListener listener) {
        this.listener = listener;
    }

    public double getQuantity() {
        return quantity;
    }

    /** Back to 0, without telling the listener. */
    public void resetQuantity() {
        setQuantity(0);
    }

    /** Sets the quantity shown without telling the listener. */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
        quantityText.setText(String.valueOf((long) quantity));
    }
}
