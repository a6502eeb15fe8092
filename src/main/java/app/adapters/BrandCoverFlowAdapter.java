/*
 * Supplies one cover-flow card per brand, showing the brand's name and image and a bottom bar in
 * the company's primary colour when one is set. The image is loaded from the brand's URL when it
 * contains "http"; otherwise the loading placeholder is shown. Views are recycled through the view
 * getView receives, and the item id is simply the position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;

import java.util.List;

import app.receipt.ImageLoader;

/**
 * The brands in the cover flow, drawn like CategoryCoverFlowAdapter draws the categories.
 */
public class BrandCoverFlowAdapter extends BaseAdapter {
    private final Context context;
    private final List<Brand> items;
    private final Company company;

    public BrandCoverFlowAdapter(Context context, List<Brand> items, Company company) {
        this.context = context;
        this.items = items;
        this.company = company;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so the root's layout params from the XML are not applied;
            // a recycled view is reused as it is.
            view = LayoutInflater.from(context).inflate(R.layout.cover_flow_item_row, null);
        }
        Brand brand = items.get(position);
        ((TextView) view.findViewById(R.id.item_name)).setText(brand.getName());
        ImageView image = view.findViewById(R.id.item_image);
        // Any URL containing "http" counts as remote; a null URL or any other text gets the
        // placeholder.
        if (brand.getImage_url() != null && brand.getImage_url().contains("http")) {
            ImageLoader.load(brand.getImage_url(), R.drawable.default_image_loading, image);
        } else {
            ImageLoader.load(R.drawable.default_image_loading, image);
        }
        // With no company or an empty colour string, the bar keeps the colour the layout gives it.
        if (company != null && company.getColorPrimary().length() > 0) {
            ((RelativeLayout) view.findViewById(R.id.bottom_bar)).setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
        return view;
    }
}
