/*
 * Binds a list of Category items to clickable cards in a RecyclerView, each card showing a name,
 * an image and a selection border. onCreateViewHolder reloads imageCategories from AppPrefs every
 * time a holder is created. When that stored list has the same size as the bound list,
 * onBindViewHolder takes image URLs from it by index. If the company type is not Water, a card
 * shows an http image or a loading placeholder. For Water companies, cards without a URL get
 * alternating demo bottle images. Tapping a card tells the listener, records the selection and
 * redraws every row, so only the chosen card keeps the gray stroke.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CategoryClickListener;
import app.location.AppPrefs;
import app.receipt.ImageLoader;

public class CategoryAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final List<Category> categories;
    private final CategoryClickListener listener;
    /**
     * -1 means no card is selected; the value is changed by setSelectedPosition or by a tap, and
     * it is compared with each bound position.
     */
    private int selectedPosition = -1;
    /**
     * Starts empty and is replaced on each onCreateViewHolder; it is matched to categories by
     * index only when both lists have the same size.
     */
    private List<Category> imageCategories;
    private AppPrefs session;
    private Company company;

    public CategoryAdapter3(List<Category> categories, Company company, CategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
        imageCategories = new ArrayList<>();
        this.company = company;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse; a null company
     * or an empty color string leaves the view unchanged.
     */
    private void applyBackgroundColor(View view) {
        if (this.company != null && this.company.getColorPrimary().length() > 0) {
            view.setBackgroundColor(Color.parseColor(this.company.getColorPrimary()));
        }
    }

    /**
     * Never returns less than 1, so a null or empty list still produces one row, but
     * onBindViewHolder fills nothing in that row because its content block needs a non-empty list.
     */
    @Override
    public int getItemCount() {
        if (categories == null)
            return 1;
        if (categories.size() == 0)
            return 1;
        return categories.size();
    }

    /**
     * Uses the category's own id, so a row's id follows its category rather than its position;
     * only a null list gives NO_ID.
     */
    @Override
    public long getItemId(int position) {
        if (categories == null)
            return RecyclerView.NO_ID;
        return categories.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder ignores viewType and always
        // inflates the same layout.
        return 2;
    }

    /**
     * Does not notify the adapter, so the borders only change on the next bind of each row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // The host string is only used in the Water branch, where it decides between the
            // loading placeholder and a demo bottle image.
            String lastMileHost = viewHolder.cardView.getContext().getResources().getString(R.string.lastmile_host);

            if (categories != null && categories.size() > 0) {
                if (categories.get(position) != null)
                    viewHolder.productNameText.setText(categories.get(position).getName());

                // A null company also takes this branch; the type name is compared ignoring case.
                if (company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    // The URL checked comes from the list that will supply the image: the stored
                    // list when sizes match, otherwise the bound list. For example, with 3
                    // categories and 3 stored ones, position 1 uses stored item 1; with 2 stored
                    // ones it uses category 1. The contains("http") check also accepts https URLs.
                    if (imageCategories.size() != categories.size()
                            ? categories.get(position) != null && categories.get(position).getImage_url() != null &&
                            categories.get(position).getImage_url().contains("http")
                            : imageCategories.get(position) != null && imageCategories.get(position).getImage_url() != null &&
                            imageCategories.get(position).getImage_url().contains("http")) {
                        ImageLoader.load(imageCategories.size() == categories.size() ? imageCategories.size() == 0 ? categories.get(position).getImage_url() : imageCategories.get(position).getImage_url() : categories.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.productImage);
                    } else {
                        ImageLoader.load(R.drawable.default_image_loading, viewHolder.productImage);
                    }

                } else {

                    // Even positions fall back to the 5-gallon demo image and odd positions to the
                    // PET demo image. Here the http test looks only at the bound item, so a stored
                    // URL is used only when the bound item also has an http URL.
                    if (position % 2 == 0) {
                        if (categories.get(position) != null && categories.get(position).getImage_url() != null &&
                                categories.get(position).getImage_url().contains("http")) {
                            // The extra null and empty check on imageCategories comes before the
                            // same size-match rule used in the other branches.
                            ImageLoader.load(imageCategories != null && imageCategories.size() > 0
                                    ? imageCategories.size() == categories.size() ? imageCategories.size() == 0 ? categories.get(position).getImage_url() : imageCategories.get(position).getImage_url()
                                    : categories.get(position).getImage_url() : categories.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.productImage);
                        } else {
                            // When the configured host equals this fixed host value, the plain
                            // loading placeholder is shown instead of a demo bottle.
                            if ("https://service.example/api/v1/".equalsIgnoreCase(lastMileHost))
                                ImageLoader.load(R.drawable.default_image_loading, viewHolder.productImage);
                            else
                                ImageLoader.load(R.drawable.demo_5gallon_bottle_1, viewHolder.productImage);
                        }
                    } else {
                        if (categories.get(position) != null && categories.get(position).getImage_url() != null &&
                                categories.get(position).getImage_url().contains("http")) {
                            ImageLoader.load(imageCategories.size() == categories.size() ? imageCategories.size() == 0 ? categories.get(position).getImage_url() : imageCategories.get(position).getImage_url() : categories.get(position).getImage_url(), R.drawable.default_image_loading, viewHolder.productImage);
                        } else {
                            if ("https://service.example/api/v1/".equalsIgnoreCase(lastMileHost))
                                ImageLoader.load(R.drawable.default_image_loading, viewHolder.productImage);
                            else
                                ImageLoader.load(R.drawable.demo_pet_bottle_1, viewHolder.productImage);
                        }
                    }
                }
                // The border is set on every bind because holders are recycled; without the else
                // branch, a reused card could keep the gray stroke of an earlier selection.
                if (selectedPosition == position)
                    viewHolder.root.setBackgroundResource(R.drawable.white_rect_gray_stroke);
                else
                    viewHolder.root.setBackgroundResource(R.drawable.white_rect_stroke);

                // The listener captures the position from this bind. notifyDataSetChanged rebinds
                // all rows so the previously selected card loses its gray border. The selection
                // only changes when a listener is present.
                viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCategoryClick(categories.get(position), position);
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloading here means stored categories saved after the adapter was built are picked up
        // whenever new holders are inflated.
        session = new AppPrefs(parent.getContext());
        imageCategories = session.getCategories();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_layout_new, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * root carries the selection border and cardView receives taps; the bottom bar is colored
     * once, when the holder is built.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public ImageView productImage;
        public TextView productNameText;
        public CardView cardView;
        public RelativeLayout bottomBar;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            productImage = itemView.findViewById(R.id.iv_product_image);
            productNameText = itemView.findViewById(R.id.tv_product_name);
            cardView = itemView.findViewById(R.id.rlParent);
            bottomBar = itemView.findViewById(R.id.bottom_bar);
            applyBackgroundColor(bottomBar);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + productNameText.getText() + "'";
        }
    }
}
