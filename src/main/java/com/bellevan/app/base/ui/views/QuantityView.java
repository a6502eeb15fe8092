package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper of the forms: a minus button, the quantity (which can also be typed) and a
 * plus button. The buttons step by one and never go below 0; every change the user makes, by
 * button or by typing, tells the listener.
 */
public class QuantityView extends LinearLayout {

    public interface QuantityChangeListener {
        void onQuantityChanged(double quantity);
    }

    private final EditText quantityText;
    private final Button minus;
    private final Button plus;
    private double quantity;
    private boolean settingText;
    private QuantityChangeListener listener;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = new Button(context);
        minus.setText("-");
        quantityText = new EditText(context);
        quantityText.setGravity(Gravity.CENTER);
        quantityText.setMinEms(3);
        quantityText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        plus = new Button(context);
        plus.setText("+");
        // a button's style asks 88dp, more than a list's cell leaves for the count between the two buttons
        minus.setMinWidth(0);
        minus.setMinimumWidth(0);
        plus.setMinWidth(0);
        plus.setMinimumWidth(0);
        addView(minus);
        addView(quantityText);
        addView(plus);
        minus.setOnClickListener(v -> change(Math.max(0, quantity - 1)));
        plus.setOnClickListener(v -> change(quantity + 1));
        quantityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingText) {
                    return;
                }
                try {
                    quantity = s.length() == 0 ? 0 : Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (listener != null) {
                    listener.onQuantityChanged(quantity);
                }
            }
        });
        setQuantity(0);
    }

    private void change(double newQuantity) {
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
        settingText = true;
        quantityText.setText(quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity));
        settingText = false;
    }

    /** The quantity is shown only: neither typed nor stepped. */
    public void disableEditing() {
        quantityText.setEnabled(false);
        minus.setEnabled(false);
        plus.setEnabled(false);
    }
}
