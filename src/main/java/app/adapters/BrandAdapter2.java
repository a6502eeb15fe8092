/*
 * Shows a list of brands as cards, each with a name and an image, and gives one selected row a
 * darker outline. The constructor reads the accent colour from ViewStyler, and each holder applies
 * it when it is built. Each holder creation also reloads a stored brand list from AppPrefs, and
 * that list takes priority over the rows' own image URLs. Tapping a row tells the
 * BrandClickListener, stores the row in the static selectedPosition shared by every instance, and
 * redraws all rows so only that one keeps the dark outline.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ViewStyler;
import com.milenow.aurel.R;
import com.bellevan.app.models.Brand;
import app.listeners.BrandClickListener;

import java.util.List;

public class BrandAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; then taps do nothing at all, not even a change of selection.
     */
    private final BrandClickListener selectListener;
    /**
     * Supplies the row count, ids, names and fallback image URLs; the adapter keeps the caller's
     * list reference, so later changes to it show once the adapter is notified.
     */
    private final List<Brand> brandList;
    /**
     * Static, so it is shared by every BrandAdapter2 and outlives any one adapter; -1 matches no
     * position, so no row is highlighted.
     */
    public static int selectedPosition = -1;
    private AppPrefs prefs;
    /**
     * Filled in onCreateViewHolder, which RecyclerView always runs before the first bind, so
     * onBindViewHolder can read it.
     */
    private List<Brand> brands;
    /**
     * Read once in the constructor; accentColour is applied to each holder's bar and card when the
     * holder is built.
     */
    int accentColour,primaryColour;

    /**
     * The colours are read once here and kept in fields, so every holder built later uses these
     * values.
     */
    public BrandAdapter2(List<Brand> brandList, BrandClickListener selectListener) {
        this.brandList = brandList;
        this.selectListener = selectListener;
        ViewStyler.init();

        primaryColour = ViewStyler.getPrimaryColour();
        ViewStyler.init();

        accentColour = ViewStyler.getAccentColour();

    }

    /**
     * Only updates the static value; rows change their outline when they are next bound, so a
     * caller wanting an immediate change must also notify the adapter.
     */
    public void setSelectedPosition(int position) {
        BrandAdapter2.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (brandList == null) {
            return 0;
        }
        if (brandList.size() == 0) {
            return 0;
        }
        return this.brandList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 when there is no list, otherwise the brand's own id.
        if (brandList == null) {
            return -1L;
        }
        return this.brandList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so onCreateViewHolder ignores the view type.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloaded on each holder creation, so images follow the stored list as it was when the
        // most recent holder was made, not as it is at each bind.
        prefs = new AppPrefs(parent.getContext());
        brands = prefs.getBrands();
        View normal = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_item_layout, parent, false);
        return new BrandViewHolder(normal);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandViewHolder) {
            ((BrandViewHolder) holder).brand = brandList.get(position);
            // A null brand leaves the name text untouched, so a reused holder keeps the text it
            // last showed.
            if (brandList.get(position) != null) {
                ((BrandViewHolder) holder).name.setText(brandList.get(position).getName());
            }
            // Even and odd rows pick their image by the same rules.
            if (position % 2 == 0) {
                // The stored list takes precedence for images. If it has exactly one entry, that
                // image is used on every row. If it has more, the entry at the same position is
                // used. If it is empty or ends before this position, the row's own URL is used. A
                // null brand or a null URL shows the placeholder.
                if (brandList.get(position) != null && brandList.get(position).getImage_url() != null) {
                    // Example: with 3 stored brands, row 2 uses stored entry 2 and row 3 uses its
                    // own URL; with 1 stored brand, rows 0 and 7 both use entry 0.
                    if (brands.size() == 1 || brands.size() > position) {
                        if (brands.size() == 1) {
                            ImageLoader.load(brands.get(0).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                        } else {
                            ImageLoader.load(brands.get(position).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                        }
                    } else {
                        ImageLoader.load(brandList.get(position).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                    }
                } else {
                    ImageLoader.load(R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                }
            } else {
                if (brandList.get(position) != null && brandList.get(position).getImage_url() != null) {
                    if (brands.size() == 1 || brands.size() > position) {
                        if (brands.size() == 1) {
                            ImageLoader.load(brands.get(0).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                        } else {
                            ImageLoader.load(brands.get(position).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                        }
                    } else {
                        ImageLoader.load(brandList.get(position).getImage_url(), R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                    }
                } else {
                    ImageLoader.load(R.drawable.default_image_loading, ((BrandViewHolder) holder).image);
                }
            }

            // The background is set in both cases on every bind, since a reused holder may still
            // carry the other one.
            if (selectedPosition == position) {
                ((BrandViewHolder) holder).mView.setBackgroundResource(R.drawable.gray_rect_stroke_dark);
            } else {
                ((BrandViewHolder) holder).mView.setBackgroundResource(R.drawable.gray_rect_stroke);
            }

            ((BrandViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time; notifyDataSetChanged rebinds
                    // every row, so the old highlight is cleared and the new one drawn.
                    if (selectListener != null) {
                        selectListener.onBrandSelected(brandList.get(position), position);
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Inner, not static, so its constructor can read the adapter's accentColour.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView image;
        public TextView name;
        public RelativeLayout bottomBar;
        public Brand brand;

        public BrandViewHolder(View v) {
            super(v);
            mView = v;
            image = (ImageView) v.findViewById(R.id.iv_product_image);
            name = (TextView) v.findViewById(R.id.tv_product_name);
            bottomBar = (RelativeLayout) v.findViewById(R.id.bottom_bar);
            // Colours are applied at creation rather than at bind, since they are the same for
            // every row.
            bottomBar.setBackgroundColor(accentColour);
            CardView cv=(CardView)v.findViewById(R.id.cv);
            cv.setCardBackgroundColor(accentColour);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText() + "'";
        }
    }
}
