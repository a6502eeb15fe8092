/*
 * Builds category cards for an AdapterView, each with a name, an image, a border card and a bottom
 * bar. For the image, a URL found by category id among the categories cached in AppPrefs wins over
 * the category's own URL. The cache is reloaded whenever a new row view is inflated. The card at
 * the static selectedPosition gets the company's primary colour as its border, the others get
 * grey. Every bind paints the bottom bar with the primary colour.
 */
package app.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;

import java.util.ArrayList;
import java.util.List;

import app.location.AppPrefs;
import app.receipt.ImageLoader;

/**
 * Adapter class for list of categories
 */
public class CoverFlowAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument. getCount, getItem and getView all index into it.
     */
    private List<Category> categories = new ArrayList<>(0);
    private Context context;
    private AppPrefs preferences;
    /**
     * Null until getView first inflates a row, then reloaded from preferences on each later
     * inflation. Rows built from recycled views use whatever the last inflation loaded.
     */
    private List<Category> cachedCategories;
    /**
     * Static and shared across instances. -1 means no card is highlighted. This class only reads
     * it.
     */
    public static int selectedPosition = -1;
    private Typeface typeface;
    private Company company;


    public CoverFlowAdapter(final Context context, final List<Category> categories, Company company) {
        this.context = context;
        this.categories = categories;
        this.company = company;
        AssetManager assets = context.getResources().getAssets();
        // The font is loaded from assets once per adapter, then set on each newly inflated name
        // view.
        typeface = Typeface.createFromAsset(assets, "DidactGothic-Regular.ttf");

    }

    /**
     * Linear scan that returns the URL of the first cached category with a matching id, so with
     * duplicate ids the earliest wins. It returns "" when nothing matches, and callers treat that
     * as "not cached".
     */
    private String getImageUrlById(int categotyId) {
        String imageUrl = "";
        for (int i = 0; i < cachedCategories.size(); i++) {
            Category cat = cachedCategories.get(i);
            if (cat.getId() == categotyId) {
                imageUrl = cat.getImage_url();
                break;
            }
        }
        return imageUrl;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CoverHolder holder;
        // Inflates and looks up child views only when there is no recycled view. The holder is
        // kept in the view's tag so recycled views skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cover_flow_item_row, null);
            preferences = new AppPrefs(parent.getContext());
            cachedCategories = preferences.getCategories();
            holder = new CoverHolder();
            holder.bottomBar = (RelativeLayout) convertView.findViewById(R.id.bottom_bar);
            holder.mainCard = (CardView) convertView.findViewById(R.id.cvMain);
            holder.borderCard = (CardView) convertView.findViewById(R.id.cvBorder);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.nameText.setTypeface(typeface);
            holder.image = (ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (CoverHolder) convertView.getTag();
        }

        // Even and odd positions take identical steps.
        if (position % 2 == 0) {
            if (categories.get(position) != null && categories.get(position).getImage_url() != null) {
                // A non-empty cache takes precedence, with the URL looked up by category id.
                // When no cached category has the id, or there is no cache, the category's own URL
                // is used, and a null URL shows the placeholder.
                String cachedUrl = cachedCategories != null && cachedCategories.size() != 0
                        ? getImageUrlById((int) categories.get(position).getId()) : "";
                // For example, if category id 7 is cached with URL "u", "u" is loaded. If no
                // cached entry has id 7, the category's own URL is loaded.
                if (!"".equals(cachedUrl)) {
                    ImageLoader.load(cachedUrl, R.drawable.default_image_loading, holder.image);
                } else {
                    ImageLoader.load(categories.get(position).getImage_url(),
                            R.drawable.default_image_loading, holder.image);
                }
            } else {
                // A null category or a null URL shows only the loading placeholder.
                ImageLoader.load(R.drawable.default_image_loading, holder.image);
            }
        } else {
            if (categories.get(position) != null && categories.get(position).getImage_url() != null) {
                String cachedUrl = cachedCategories != null && cachedCategories.size() != 0
                        ? getImageUrlById((int) categories.get(position).getId()) : "";
                if (!"".equals(cachedUrl)) {
                    ImageLoader.load(cachedUrl, R.drawable.default_image_loading, holder.image);
                } else {
                    ImageLoader.load(categories.get(position).getImage_url(),
                            R.drawable.default_image_loading, holder.image);
                }
            } else {
                ImageLoader.load(R.drawable.default_image_loading, holder.image);
            }
        }

        // When there is no company or its primary colour is empty, applyPrimaryCardColor does
        // nothing. The selected border then keeps whatever colour the recycled view last had.
        if (selectedPosition == position) {
            applyPrimaryCardColor(holder.borderCard);
        } else
            holder.borderCard.setCardBackgroundColor(context.getResources().getColor(R.color.bg_grey));

        holder.nameText.setText(categories.get(position).getName());
        // Applied on every bind. It is skipped entirely when the company or its colour is missing.
        applyPrimaryBackground(holder.bottomBar);
        return convertView;
    }

    static class CoverHolder {
        public TextView nameText;
        public CardView mainCard, borderCard;
        public ImageView image;
        public RelativeLayout bottomBar;
    }

    /**
     * Does nothing without a company or with an empty primary colour. Color.parseColor throws on a
     * string it cannot parse.
     */
    private void applyPrimaryBackground(RelativeLayout relativeLayout) {
        if (company == null)
            return;
        if (company.getColorPrimary().length() > 0) {
            int color = Color.parseColor(company.getColorPrimary());
            relativeLayout.setBackgroundColor(color);
        }
    }


    /**
     * Same checks as applyPrimaryBackground, but sets a card's background colour.
     */
    private void applyPrimaryCardColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            int color = Color.parseColor(company.getColorPrimary());
            cardView.setCardBackgroundColor(color);
        }
    }

}
