/*
 * Shows the barcode matches in a bottom sheet. show creates the fragment, hands it the list and
 * callback directly and adds it under a fixed tag, which dismiss later uses to find it.
 * onCreateView inflates one row per BarcodeField with its label, value, name and a size line;
 * tapping a row passes that row's value to the callback and closes the sheet.
 */
package com.bellevan.app.mlkitnew.barcodedetection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milenow.aurel.R;

import java.util.ArrayList;

import app.callback.BarcodeCallback;
import app.product.ProductInfo;

/** The sheet with the barcodes read and their products; choosing one hands it to the callback. */
public class BarcodeResultFragment extends BottomSheetDialogFragment {
    private static final String TAG = "BarcodeResultFragment";

    /**
     * Empty by default; show replaces it with the caller's list itself, not a copy.
     */
    private ArrayList<BarcodeField> fields = new ArrayList<>();
    private BarcodeCallback callback;

    public static void show(FragmentManager fragmentManager, ArrayList<BarcodeField> fields, BarcodeCallback callback) {
        BarcodeResultFragment fragment = new BarcodeResultFragment();
        fragment.fields = fields;
        fragment.callback = callback;
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Looks the sheet up by TAG, so any caller with the same FragmentManager can close it; does
     * nothing when no such sheet is found.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof BarcodeResultFragment) {
            ((BarcodeResultFragment) fragment).dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.barcode_bottom_sheet, container, false);
        LinearLayout list = view.findViewById(R.id.barcode_field_list);
        // Each row's listener captures its own field, so a tap reports that row's value.
        for (final BarcodeField field : fields) {
            View row = inflater.inflate(R.layout.barcode_field, list, false);
            ((TextView) row.findViewById(R.id.barcode_field_label)).setText(field.label);
            ((TextView) row.findViewById(R.id.barcode_field_value)).setText(field.value);
            ((TextView) row.findViewById(R.id.barcode_field_name)).setText(field.name);
            // The size line stays empty when there is no product info or its height is null;
            // otherwise it reads length x width x height, weight, e.g. "10 x 5 x 2, 0.5".
            ProductInfo info = field.productInfo;
            ((TextView) row.findViewById(R.id.barcode_field_size)).setText(info == null || info.getHeight() == null ? ""
                    : info.getLength() + " x " + info.getWidth() + " x " + info.getHeight() + ", " + info.getWeight());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback the tap reports nothing, but the sheet still closes.
                    if (callback != null) {
                        callback.onBarcodeResult(field.value);
                    }
                    // Closes the sheet even if the host has already saved its state, where dismiss
                    // would throw.
                    dismissAllowingStateLoss();
                }
            });
            list.addView(row);
        }
        return view;
    }
}
