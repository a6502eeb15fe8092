/*
 * Supplies coupon books to a spinner-style widget. The closed view and the open drop-down use
 * different layouts, and both recycle rows through a holder stored in the view's tag. Each row
 * shows the book name, followed by " / " and the public id when that id is nonzero. The list
 * passed to the constructor is held directly, so its size and order at call time decide what is
 * shown, and the drop-down rows also get text and layout styling when first built.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.CouponBook;

import app.receipt.ViewStyler;

import java.util.ArrayList;
import java.util.List;

public class CouponBookAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBook> coupons = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The given list replaces the empty default and is stored rather than copied, so later changes
     * to it show up here; it must be non-null for getCount.
     */
    public CouponBookAdapter(Context context, List<CouponBook> coupons) {
        this.coupons = coupons;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public CouponBook getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the coupon book's own id rather than its position, so an id stays with its
        // item even if the list is reordered.
        return coupons.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBookViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CouponBookViewHolder();
            // Inflated with no parent, so the parent's layout parameters are not applied to the
            // row.
            view = inflater.inflate(R.layout.spinner_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.spinner_name);

            view.setTag(holder);
        } else {
            holder = (CouponBookViewHolder) view.getTag();
        }
        // A public id of 0 shows the bare name; a book named "Spring" with public id 42 shows
        // "Spring / 42".
        if(getItem(position).getPublicId() == 0) {
            holder.nameText.setText(getItem(position).getName());
        }else{
            holder.nameText.setText(getItem(position).getName()+" / "+ getItem(position).getPublicId());
        }


        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CouponBookViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CouponBookViewHolder();
            view = inflater.inflate(R.layout.spinner_dropdown_item, null);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_spinner);
            holder.nameText = (TextView) view.findViewById(R.id.spinner_name);
            // Styling runs only when a drop-down row is first inflated; recycled rows keep the
            // styling they already have.
            ViewStyler.styleView(holder.layout);
            ViewStyler.styleText(holder.nameText);

            view.setTag(holder);
        } else {
            holder = (CouponBookViewHolder) view.getTag();
        }


        if(getItem(position).getPublicId() == 0) {
            holder.nameText.setText(getItem(position).getName());
        }else{
            holder.nameText.setText(getItem(position).getName()+" / "+ getItem(position).getPublicId());
        }


        return view;
    }

    /**
     * Caches looked-up child views per row; only the drop-down path fills in the layout field.
     */
    private static class CouponBookViewHolder {
        TextView nameText;
        LinearLayout layout;
    }
}
