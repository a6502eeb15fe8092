/*
 * Supplies views for a list-based cover-flow widget, one card per category: the name set in a
 * custom asset font, an image loaded through ImageLoader, and the company's primary colour on the
 * bottom bar and, for the selected position, on the border card. getView inflates a row on first
 * use and caches its child views in a CoverViewHolder tag. At that same moment it reads stored
 * categories from AppPrefs, so that findImageUrl can prefer a stored image URL over the item's
 * own. The selected card is chosen by the static selectedPosition, which all instances share and
 * which is set from outside this class.
 */
package app.adapters;

import android.content.Context;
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

import app.location.AppPrefs;
import app.receipt.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryCoverFlowAdapter extends BaseAdapter {

    /**
     * The items to show; replaced by the constructor's list, so getCount, getItem and getView all
     * index into that list.
     */
    private List<Category> items = new ArrayList<>(0);
    private Context context;
    private Typeface typeface;
    /**
     * Static, so one value is shared by every instance; -1 matches no position, so every border
     * card stays grey until a caller sets it.
     */
    public static int selectedPosition = -1;
    private Company company;
    /**
     * Stored categories read from AppPrefs; null until getView inflates its first row, and
     * findImageUrl reads it.
     */
    private List<Category> categories;
    private AppPrefs prefs;

    public CategoryCoverFlowAdapter(Context context, List<Category> items, Company company) {
        this.context = context;
        this.items = items;
        this.company = company;
        // The font is loaded once here from the app's assets and applied to each newly inflated
        // name view.
        typeface = Typeface.createFromAsset(context.getResources().getAssets(), "DidactGothic-Regular.ttf");
    }

    /**
     * Linear search of the stored categories for the given id, returning the first match's image
     * URL, or an empty string when none matches; callers read the empty string as "use the item's
     * own URL".
     */
    private String findImageUrl(int categoryId) {
        String url = "";
        for(int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if(category.getId() == categoryId) {
                return category.getImage_url();
            }
        }
        return url;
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
        // The row id is the position itself, not the category id.
        return i;
    }

    private void applyBackground(RelativeLayout bottomBarView){
        // Skipped when there is no company or its primary colour is empty; otherwise
        // Color.parseColor must accept the string, such as "#FF0000", or it throws
        // IllegalArgumentException.
        if(company == null || company.getColorPrimary().length() <= 0) return;
        bottomBarView.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    /**
     * Same guard as applyBackground, applied to a card's background instead.
     */
    private void applyCardColour(CardView cardView){
        if(company == null || company.getColorPrimary().length() <= 0) return;
        cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CoverViewHolder holder = null;
        // A null view means no recycled row is available: inflate one, cache its children in a
        // holder and store that as the tag, so recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.cover_flow_item_row, null);
            // Stored categories are reloaded from preferences only when a new row is inflated;
            // recycled rows use the last list read.
            prefs = new AppPrefs(viewGroup.getContext());
            categories = prefs.getCategories();
            holder = new CoverViewHolder();
            holder.bottomBar = (RelativeLayout) view.findViewById(R.id.bottom_bar);
            holder.mainCard = (CardView) view.findViewById(R.id.cvMain);
            holder.borderCard = (CardView) view.findViewById(R.id.cvBorder);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.nameView.setTypeface(typeface);
            holder.imageView = (ImageView) view.findViewById(R.id.item_image);
            view.setTag(holder);
        } else {
            holder = (CoverViewHolder) view.getTag();
        }
        if(position%2 == 0){

            // An item with no image URL gets the placeholder. Otherwise, when stored categories
            // exist, the URL comes from the stored category with the same id. When none matches, or
            // there are no stored categories, the item's own URL is used.
            if (items.get(position) != null && items.get(position).getImage_url() != null) {
                final String storedUrl = categories.size() != 0 ? findImageUrl((int) items.get(position).getId()) : "";
                // Example: for an item with id 7 and URL "a.png", where stored category 7 has
                // "b.png", "b.png" is loaded; with no stored category 7, findImageUrl returns ""
                // and "a.png" is loaded.
                final String imageUrl = "".equals(storedUrl) ? items.get(position).getImage_url() : storedUrl;
                ImageLoader.load(imageUrl, R.drawable.default_image_loading, holder.imageView);
            } else {
                ImageLoader.load(R.drawable.default_image_loading, holder.imageView);
            }
        } else {
            if (items.get(position) != null && items.get(position).getImage_url() != null) {
                // Same URL selection as for even positions.
                final String storedUrl = categories.size() != 0 ? findImageUrl((int) items.get(position).getId()) : "";
                final String imageUrl = "".equals(storedUrl) ? items.get(position).getImage_url() : storedUrl;
                ImageLoader.load(imageUrl, R.drawable.default_image_loading, holder.imageView);
            } else {
                ImageLoader.load(R.drawable.default_image_loading, holder.imageView);
            }
        }

        // Only the card at selectedPosition gets the company colour; every other card is set back
        // to grey, which also clears colour left on a recycled view.
        if(selectedPosition == position){
            applyCardColour(holder.borderCard);
        } else {
            holder.borderCard.setCardBackgroundColor(context.getResources().getColor(R.color.bg_grey));
        }
        holder.nameView.setText(items.get(position).getName());

        // The bottom bar colour is applied on every bind, not only when the row is inflated.
        applyBackground(holder.bottomBar);

        return view;
    }

    /**
     * Holds one row's child views; stored as the row's tag.
     */
    static class CoverViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public RelativeLayout bottomBar;
        public CardView mainCard;
        public CardView borderCard;
    }
}
