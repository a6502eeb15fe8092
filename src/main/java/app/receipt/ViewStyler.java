/*
 * Paints views in the driver's company colours (the first stored company): text in its primary
 * text colour, backgrounds and buttons in its buttons colour, cards in its primary colour. A colour
 * the company leaves empty leaves the view as the layout drew it.
 */
package app.receipt;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bellevan.app.models.Company;

import java.util.List;

import app.data.DatabaseManager;

public class ViewStyler {

    private static Company company;

    /** Reads the stored company again. */
    public static void init() {
        List<Company> companies = new DatabaseManager().getCompanies();
        company = companies.isEmpty() ? null : companies.get(0);
    }

    /** The company's primary colour; black without one. */
    public static int getPrimaryColour() {
        return colour(company().getColorPrimary(), Color.BLACK);
    }

    /** The company's accent colour; black without one. */
    public static int getAccentColour() {
        return colour(company().getColorAccent(), Color.BLACK);
    }

    public static void styleText(TextView view) {
        String text = company().getPrimaryTextColour();
        if (text != null && text.length() > 0) {
            view.setTextColor(Color.parseColor(text));
        }
    }

    public static void styleView(View view) {
        String background = company().getButtonsBackgroundColour();
        if (background != null && background.length() > 0) {
            view.setBackgroundColor(Color.parseColor(background));
        }
    }

    public static void styleCard(CardView card) {
        String primary = company().getColorPrimary();
        if (primary != null && primary.length() > 0) {
            card.setCardBackgroundColor(Color.parseColor(primary));
        }
    }

    private static Company company() {
        if (company == null) {
            init();
        }
        return company == null ? new Company() : company;
    }

    private static int colour(String value, int fallback) {
        return value == null || value.length() == 0 ? fallback : Color.parseColor(value);
    }
}
