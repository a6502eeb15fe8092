/*
 * Shows categories as RecyclerView rows, each with a name and an image, and filters them by name.
 * All positions index into filteredCategories. It starts as the very list object passed in, and
 * the filter replaces it with its results. A click stores the row's position in the static
 * selectedPosition before calling the listener. Binding shows mainView only on the row whose
 * position equals selectedPosition. Company colours are read once for each holder, when the holder
 * is created.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milenow.aurel.R;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Company;

import java.util.ArrayList;
import java.util.List;

import app.location.AppPrefs;

/**
 * Category adapter for list of categories
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> implements Filterable {

    /**
     * Created again on every onCreateViewHolder call, from the parent's context.
     */
    private AppPrefs preferences;
    private List<Category> categories;
    /**
     * The list that every adapter position indexes into. It begins as the same object as
     * categories, and each publishResults call replaces it.
     */
    private List<Category> filteredCategories;
    private Context context;
    private OnCategoryClickListener listener;
    private Company company;

    /**
     * Static, so all instances of this adapter and every code path that writes it share one value.
     * -1 marks no selection, because no adapter position is negative.
     */
    public static int selectedPosition = -1;

    public CategoryAdapter(final Context context, final List<Category> categories, Company company,
                           final OnCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.categories = categories;
        this.filteredCategories = categories;
        this.company = company;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories, parent, false);
        preferences = new AppPrefs(parent.getContext());
        return new CategoryHolder(itemView);
    }


    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        // Indexes the filtered list, so after a filter position 0 is the first match, not the
        // first category.
        final Category category = filteredCategories.get(position);
        holder.categoryName.setText(category.getName());
        if (category.getImage_url() != null
                && !category.getImage_url().isEmpty()
                && category.getImage_url().contains("http")) {
            Glide.with(context).load(category.getImage_url()).into(holder.categoryImage);
        } else {
            try {
                Context prodContext = context.getApplicationContext();
                String packageName = prodContext.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                Drawable appIcon = packageManager.getApplicationIcon(packageName);
                holder.categoryImage.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the row falls back to the bundled default image.
                e.printStackTrace();
                holder.categoryImage.setImageResource(R.drawable.default_image);
            }
        }

        // Both branches set visibility, so a recycled holder never keeps the previous row's state.
        // A click alone does not rebind, so the change shows only when the rows are bound again.
        if (selectedPosition == position) {
            holder.mainView.setVisibility(View.VISIBLE);
        } else
            holder.mainView.setVisibility(View.GONE);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Category> resultList;
                // An empty query publishes the full categories list itself, not a copy.
                if (charString.isEmpty()) {
                    resultList = categories;
                } else {
                    List<Category> filteredList = new ArrayList<>();
                    for (Category category : categories) {
                        // Case-insensitive substring match. For example, the query "Foo"
                        // lowercases to "foo" and matches a category named "Seafood".
                        if (category.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(category);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the displayed list and rebinds every row. Positions from before the
                // filter, including selectedPosition, now refer to the new list.
                filteredCategories = (ArrayList<Category>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Writes the static field, so the change affects every CategoryAdapter.
     */
    public void setSelectedPosition(int itemposition) {
        this.selectedPosition = itemposition;
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        ImageView categoryImage;
        TextView categoryName;
        RelativeLayout mainView;

        public CategoryHolder(View view) {
            super(view);
            categoryImage = itemView.findViewById(R.id.category_image);
            categoryName = itemView.findViewById(R.id.text_category_name);
            mainView = itemView.findViewById(R.id.main_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the holder is not currently laid out for an item, for
                        // example while it is being removed. The click is then dropped.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Stored before the listener runs, so the listener already sees the new
                        // selection. No notify call is made here.
                        selectedPosition = position;
                        listener.onCategoryClick(filteredCategories.get(position), position);
                    }
                }
            });

            // Set once when the holder is created rather than on each bind, so a colour change
            // needs new holders.
            categoryName.setTextColor(getPrimaryTextColor());
            categoryName.setBackgroundColor(getPrimaryColor());
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category, int position);
    }

    /**
     * Defaults to white when there is no company or the colour string is empty. A non-empty string
     * goes to Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
     */
    private int getPrimaryColor() {
        int bgColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getColorPrimary().length() > 0) {
            bgColor = Color.parseColor(company.getColorPrimary());
        }
        return bgColor;
    }

    /**
     * Same rules as getPrimaryColor, with white again as the default, but reading the company's
     * primary text colour.
     */
    private int getPrimaryTextColor() {
        int textColor = Color.parseColor("#FFFFFF");
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textColor = Color.parseColor(company.getPrimaryTextColour());
        }
        return textColor;
    }
}
