package com.bellevan.app.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Quantity picker of the order item editor and the product rows: the request rows' picker, which
 * does not go below 0 here, under the names these callers use.
 */
public class PQuantityView extends RequestQuantityView {

    public PQuantityView(Context context) {
        this(context, null);
    }

    public PQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the quantity without telling the listener. */
    public void setQuantity(double quantity) {
        setQuantity(quantity, false);
    }

    /** Shows the quantity; notify tells the listener. */
    public void updateQuantity(double quantity, boolean notify) {
        setQuantity(quantity, notify);
    }
}
