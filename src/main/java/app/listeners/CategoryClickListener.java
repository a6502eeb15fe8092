/*
 * Callback for an action on a Category at a list position.
 */
package app.listeners;

import com.bellevan.app.models.Category;

public interface CategoryClickListener {

    void onCategoryClick(Category category, int pos);
}
