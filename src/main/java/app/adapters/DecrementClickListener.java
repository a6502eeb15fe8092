/*
 * Handles taps on a product row's minus button: the adapter lowers the shown count and returns the
 * new value, which goes straight to the cart callback when the company's getIsMLKitenable flag is
 * 0, or otherwise drives removal of that product's measurement rows.
 */
package app.adapters;

import android.view.View;

import app.receipt.ReceiptUtil;

class DecrementClickListener implements View.OnClickListener {

    final PickupProductAdapter adapter;
    final PickupProductAdapter.ProductViewHolder holder;
    final int position;

    DecrementClickListener(final PickupProductAdapter adapter, final PickupProductAdapter.ProductViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        double quatity = adapter.decrement(holder.quantityView, holder.subButton);
        if (adapter.company.getIsMLKitenable() == 0) {
            if (quatity == 0) {
                holder.distanceLayout.setVisibility(View.GONE);
            }
            if (adapter.callback != null && position < adapter.products.size()) {
                adapter.callback.onBidItemSelected(adapter.products.get(position), position, (int) quatity, 0, 0, 0, -1);
            }
        } else {
            if (quatity == 0) {
                holder.dynamicLayout.removeAllViews();
                ReceiptUtil.intList.clear();
                ReceiptUtil.objectMeasures.clear();
                holder.addButtonCard.setVisibility(View.GONE);
                holder.hintView.setVisibility(View.INVISIBLE);
            } else {
                // Removal is posted to the row layout's queue; the new count is also the
                // zero-based index of the last row, so three rows lowered to 2 removes child 2.
                holder.dynamicLayout.post(new RemoveItemRunnable(DecrementClickListener.this, quatity));
            }
        }
    }
}
