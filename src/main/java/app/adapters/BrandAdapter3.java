/*
 * Shows a list of brands as selectable cards, each with the brand name, an image and a bottom bar
 * tinted with the company's primary colour. onCreateViewHolder loads a cached brand list from
 * AppPrefs, and onBindViewHolder then prefers that list's image URLs when they line up by index,
 * so a holder must be created before any bind. Tapping a card reports the brand to the click
 * listener, records it in the static selectedPosition and rebinds every row so exactly one card
 * carries the gray outline. For brands with no remote image, companies of type "Water" get bottle
 * placeholders that alternate by row parity.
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
import app.location.AppPrefs;
import com.bellevan.app.models.Brand;
import com.bellevan.app.models.Company;
import app.receipt.ImageLoader;
import app.listeners.BrandClickListener;

import java.util.List;

/**
 * Uses a single view type, so every row is a BrandViewHolder.
 */
public class BrandAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Brand> brands;
    /**
     * Replaced with a new AppPrefs each time onCreateViewHolder runs.
     */
    private AppPrefs settings;
    private final BrandClickListener brandClickListener;
    private Company company;
    /**
     * Read from AppPrefs in onCreateViewHolder and used only to override image paths during
     * binding.
     */
    private List<Brand> cachedBrands;
    /**
     * Static, so one selection is shared by every instance of this adapter; -1 means no card is
     * selected.
     */
    public static int selectedPosition = -1;


    public BrandAdapter3(List<Brand> brands, Company company, BrandClickListener brandClickListener) {
        this.brands = brands;
        this.brandClickListener = brandClickListener;
        this.company = company;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse,
     * since only emptiness is checked here.
     */
    private void applyPrimaryBackground(View v) {
        if (company != null && company.getColorPrimary().length()>0) {
            v.setBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    /**
     * An empty or null list both yield zero rows.
     */
    @Override
    public int getItemCount() {
        if (brands == null)
            return 0;
        else if (brands.size() == 0)
            return 0;
        else
            return brands.size();
    }

    @Override
    public long getItemId(int position) {
        if (brands == null)
            return -1;
        else
            return brands.get(position).getId();
    }

    /**
     * Changes only the stored index; the caller must notify the adapter for the new highlight to
     * appear.
     */
    public void setSelectedPosition(int selectedPos) {

        selectedPosition = selectedPos;


    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandViewHolder) {
            final BrandViewHolder brandHolder = (BrandViewHolder) holder;

            if (brands.get(position) != null) {
                brandHolder.name.setText(brands.get(position).getName());
            }


            // Even rows fall back to the 5-gallon bottle and odd rows to the PET bottle, so a
            // Water company's list alternates, e.g. rows 0, 2, 4 show the large bottle and rows 1,
            // 3 the PET bottle.
            if (position % 2==0) {
                // A remote image is used only when the URL contains "http". A cached list that
                // reaches this position supplies the path at the same index, so it must line up
                // with brands by position.
                if ((brands.get(position) != null) && (brands.get(position).getImage_url() != null) && brands.get(position).getImage_url().contains("http")) {
                    String path = brands.get(position).getImage_url();
                    if(cachedBrands.size()>position){
                       path=cachedBrands.get(position).getImage_url();
                    }
                    ImageLoader.load(path, R.drawable.default_image_loading, brandHolder.image);
                } else if (company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    ImageLoader.load(R.drawable.default_image_loading, brandHolder.image);

                } else {
                    ImageLoader.load(R.drawable.demo_5gallon_bottle_1, brandHolder.image);

                }
            } else {
                if ((brands.get(position) != null) && (brands.get(position).getImage_url() != null) && brands.get(position).getImage_url().contains("http")) {
                    String path = brands.get(position).getImage_url();
                    if(cachedBrands.size()>position){
                        path=cachedBrands.get(position).getImage_url();
                    }
                    ImageLoader.load(path, R.drawable.default_image_loading, brandHolder.image);
                } else if (company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")) {
                    ImageLoader.load(R.drawable.default_image_loading, brandHolder.image);

                } else {
                    ImageLoader.load(R.drawable.demo_pet_bottle_1, brandHolder.image);

                }
            }


            // The selected card gets the gray-stroked rectangle and all others the plain one; both
            // branches are needed because holders are recycled.
            if (selectedPosition == position) {
                brandHolder.rootView.setBackgroundResource(R.drawable.white_rect_gray_stroke);
            } else {
                brandHolder.rootView.setBackgroundResource(R.drawable.white_rect_stroke);
            }

            // The bound position is captured here, so the click reports the index this holder had
            // when it was last bound.
            brandHolder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is recorded only when a listener exists; without one, taps do
                    // nothing.
                    if (brandClickListener != null) {
                        brandClickListener.onBrandSelected(brands.get(position), position);
                        selectedPosition = position;
                        // Rebinding every row, not just the tapped one, is what removes the gray
                        // outline from the previously selected card.
                        notifyDataSetChanged();

                    }

                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder creation reloads the cached brands each time, so a later change in AppPrefs
        // reaches rows created after it.
        settings = new AppPrefs(parent.getContext());
        cachedBrands=settings.getBrands();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_item_layout_new, parent, false);
        return new BrandViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Inner class so the constructor can apply the company's primary colour to the bottom bar as
     * each row is created.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public ImageView image;
        public TextView name;
        public CardView card;
        public RelativeLayout bottomBar;

        public BrandViewHolder(View view) {
            super(view);
            rootView = view;
            image = (ImageView) view.findViewById(R.id.iv_product_image);
           name = (TextView) view.findViewById(R.id.tv_product_name);
            card = (CardView) view.findViewById(R.id.rlParent);
            bottomBar = (RelativeLayout) view.findViewById(R.id.bottom_bar);
            applyPrimaryBackground(bottomBar);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText() + "'";
        }
    }
}
