/*
 * Callback for a Product with its related Views, list position, action code and quantity.
 */
package app.listeners;

import android.view.View;

import com.bellevan.app.models.Product;

import java.util.ArrayList;

public interface OnPromoAppliedListener {

    void onScanClicked(Product product, ArrayList<View> viewArrayList, int  position, int action,  int quantity);
}
