/*
 * Shows selectable asset rows (image, name, optional stock count) in a RecyclerView and reports
 * taps to an AssetsCallback. Theme colours come from the first company the DatabaseManager returns
 * at construction. Binding loads the asset's image URL when it contains "http"; otherwise it picks
 * a built-in drawable by company type and asset name. For three asset names it also asks the
 * DatabaseManager for an available count. A tap stores selectedIndex and rebinds every row, so
 * only the tapped row gets the dark border.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.models.AssetsBarCode;
import com.bellevan.app.models.Company;

import java.util.List;

import app.listeners.AssetsCallback;
import app.data.DatabaseManager;
import app.receipt.ImageLoader;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type; getItemViewType always returns it.
     */
    private static final int VIEW_TYPE_ITEM = 2;

    private final List<AssetsBarCode> assets;
    private final AssetsCallback listener;
    /**
     * -1 means no row is selected, so at first no position matches.
     */
    private int selectedIndex = -1;
    /**
     * Stays null when the store returns no companies; the colour helpers then do nothing, and the
     * binding treats a null company like a non-Water one.
     */
    private Company company;

    /**
     * We use a dataStore to access data assets are part of this view
     */
    private DatabaseManager dataStore;

    /**
     * Constructor.
     *
     * @param assets List of all asset to display
     */
    public ProductsAdapter(List<AssetsBarCode> assets, AssetsCallback listener, DatabaseManager dataStore) {
        this.assets = assets;
        this.listener = listener;
        this.dataStore = dataStore;
        // Must run before any holder is built, because holder constructors read company for their
        // colours.
        loadCompany();
    }

    /**
     * Only the first company is used; a null or empty list leaves company null.
     */
    private void loadCompany(){
        List<Company> list = dataStore.getCompanies();
        if (list != null){
            if (list.size() > 0) {
                company = list.get(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            ((ProductViewHolder) holder).assetName = assets.get(position).getName();
            if (assets.get(position) != null){
                ((ProductViewHolder) holder).nameView.setText(assets.get(position).getName());
            }
           // For a null or non-Water company, a URL image is loaded with the loading drawable as
           // placeholder, and any other value shows that drawable.
           if(company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
               if (assets.get(position).getAsset_image().contains("http")) {
                   ImageLoader.load(assets.get(position).getAsset_image(), R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
               } else {
                   ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.default_image_loading);
               }
           }else {
               // For a Water company without a URL, the drawable depends on position parity:
               // position 2 shows the bottle drawable and position 3 the cooler dispenser.
               if (position%2 == 0) {
                   if (assets.get(position).getAsset_image().contains("http")) {
                       ImageLoader.load(assets.get(position).getAsset_image(), R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
                   } else {
                       ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.demo_5gallon_bottle_1);
                   }
               }else {
                   if (assets.get(position).getAsset_image().contains("http")) {
                       ImageLoader.load(assets.get(position).getAsset_image(), R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
                   } else {
                       ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.cooler_dispenser_1);
                   }
               }
           }

            // Both branches set a background, because a recycled holder can still carry the dark
            // stroke from another row.
            if (selectedIndex == position) {
                ((ProductViewHolder) holder).rowView.setBackgroundResource(R.drawable.gray_rect_stroke_dark);
            } else {
                ((ProductViewHolder) holder).rowView.setBackgroundResource(R.drawable.gray_rect_stroke);
            }
            // Runs after the block above and sets the image again. URL assets load the remote
            // image. For a Water company without a URL, a name such as "Cup Holder" (case ignored)
            // replaces the parity-based drawable. A name matching none of the five keeps the
            // earlier choice.
            if (assets.get(position).getAsset_image().contains("http")) {
                ImageLoader.load(assets.get(position).getAsset_image(), R.drawable.default_image_loading, ((ProductViewHolder) holder).productImage);
            } else {
                if(company == null || !company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Water")){
                    ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.default_image_loading);
                }else {
                    if (assets.get(position).getName().equalsIgnoreCase("5Gln Bottle")) {
                        ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.demo_5gallon_bottle_1);
                    } else if (assets.get(position).getName().equalsIgnoreCase("Cooler Dispenser")) {
                        ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.cooler_dispenser_1);

                    } else if (assets.get(position).getName().equalsIgnoreCase("Cup Holder")) {
                        ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.ic_cup_holder);

                    } else if (assets.get(position).getName().equalsIgnoreCase("Plastic Dispenser")) {
                        ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.ic_plastic_dispenser);
                    } else if (assets.get(position).getName().equalsIgnoreCase("Stand")) {
                        ((ProductViewHolder) holder).productImage.setImageResource(R.drawable.ic_stand);
                    }
                }
            }

            // Only "Stand", "Plastic Dispenser" and "Cup Holder", ignoring case, show the stock
            // card; other rows hide both views, which resets recycled holders.
            if (((ProductViewHolder) holder).assetName.equalsIgnoreCase("Stand") || ((ProductViewHolder) holder).assetName.equalsIgnoreCase("Plastic Dispenser") || ((ProductViewHolder) holder).assetName.equalsIgnoreCase("Cup Holder")) {
                // The count is a double, so 3 shows as "3.0"; -1 or anything lower shows "--".
                double count = dataStore.getAvailableAssetCount(((ProductViewHolder) holder).assetName);
                ((ProductViewHolder) holder).countView.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).stockCard.setVisibility(View.VISIBLE);
                ((ProductViewHolder) holder).countView.setText((count > -1) ? "" + count : "--");
            } else {
                ((ProductViewHolder) holder).countView.setVisibility(View.GONE);
                ((ProductViewHolder) holder).stockCard.setVisibility(View.GONE);
            }

            ((ProductViewHolder) holder).rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing, not even select. The position passed
                    // is the one captured at bind time. notifyDataSetChanged rebinds every row so
                    // the old selection loses its dark border.
                    if (listener != null) {
                        listener.onSaleTypeSelected(position);
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_item_layout, parent, false);

        return new ProductViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    /**
     * rowView is the root view itself and serves as both click target and border background.
     * Colours are applied once at construction.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public final View rowView;
        public final ImageView productImage;
        public final TextView nameView;
        public final TextView countView;
        public String assetName;
        public CardView stockCard;


        public ProductViewHolder(View view) {
            super(view);
            rowView = view;
            productImage = (ImageView) view.findViewById(R.id.iv_product_image);
            nameView = (TextView) view.findViewById(R.id.tv_product_name);
            countView = (TextView) view.findViewById(R.id.txtAvailableAssetCount);
            stockCard = (CardView) view.findViewById(R.id.cvStockCount);

            applySecondaryText(nameView);
            applyPrimaryText(countView);
            applyButtonsBackground(stockCard);
        }

        @Override
        public String toString() {
            // Adds the shown name to the default text for debugging output.
            return super.toString() + " '" + nameView.getText() + "'";
        }

    }

    /**
     * Same rule as the other helpers: no company or an empty colour leaves the view as it is, and
     * parseColor throws on an unparsable string.
     */
    private void applySecondaryText(TextView textView) {
        if (company != null) {
            if (company.getSecondaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
            }
        }
    }

    private void applyPrimaryText(TextView textView) {
        if (company != null) {
            if (company.getPrimaryTextColour().length() > 0) {
                textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
            }
        }
    }


    private void applyButtonsBackground(CardView cardView){
        if (company != null) {
            if (company.getButtonsBackgroundColour().length() > 0) {
                cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
            }
        }
    }
}
