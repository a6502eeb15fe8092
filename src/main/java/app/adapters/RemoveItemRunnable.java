/*
 * Runs on the row layout's queue after a minus tap when measurement rows are in use, dropping a
 * product's last row and its bookkeeping before reporting the remaining picked count to the cart
 * callback.
 */
package app.adapters;

import app.receipt.ReceiptUtil;

import java.util.ArrayList;

class RemoveItemRunnable implements Runnable {
    final double quantity;
    final DecrementClickListener owner;

    RemoveItemRunnable(final DecrementClickListener owner, final double quantity) {
        this.owner = owner;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        int rowIndex = (int) quantity;
        owner.adapter.findRowByTag(owner.holder.dynamicLayout, "main_layout_" + this.quantity);
        owner.holder.dynamicLayout.removeViewAt(rowIndex);
        // rowIndex is an int, so List.remove(int) removes by index, not by value.
        ReceiptUtil.intList.remove(rowIndex);
        if (ReceiptUtil.objectMeasures.size() > 0) {
            ReceiptUtil.objectMeasures.remove(owner.adapter.indexOfMeasures(rowIndex));
        }

        if (owner.adapter.callback != null && owner.position < owner.adapter.products.size()) {
            ArrayList<Integer> pickedIds = owner.adapter.getPickedIdsFor(owner.adapter.products.get(owner.position).getId());
            owner.adapter.callback.onBidItemSelected(owner.adapter.products.get(owner.position), owner.position, pickedIds.size(), 0, 0, 0, -1);
        }
    }
}
