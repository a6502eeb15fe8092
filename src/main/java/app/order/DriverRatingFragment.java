/*
 * Shows a driver's ratings in one list that switches between admin ratings and order ratings when
 * either of two cards is tapped. onCreate reads the language labels and the first company from
 * settings data. initViews binds the views, colors the cards and calls fetchRatings, whose
 * callback fills both rating lists and the two final-rating texts and shows the admin list first.
 * onClick then swaps the adapter and the card colors, and onResume refreshes the translated
 * labels. The rating strings and both lists are kept in fields, so a card tap can redraw without
 * another request.
 */
package app.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import app.adapters.AdminRatingAdapter;
import app.adapters.RatingAdapter;
import app.callback.ResultCallback;
import app.listeners.ItemClickListener;
import app.location.AppPrefs;
import com.bellevan.app.models.AdminRating;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.OrderRating;
import com.bellevan.app.models.RatingAndReviews;
import app.printing.BaseLocationFragment;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class DriverRatingFragment extends BaseLocationFragment
        implements View.OnClickListener, ItemClickListener {
    private TextView overallRatingView;
    private TextView finalAdminRatingView;
    private TextView finalOrderRatingView;
    private TextView adminRatingLabel;
    private TextView orderRatingLabel;

    private RecyclerView ratingList;
    private CardView orderRatingCard;
    private CardView adminRatingCard;

    /**
     * Both lists are filled by fetchRatings and read by onClick to decide whether to show the list
     * or hide it.
     */
    private ArrayList<AdminRating> adminRatings = new ArrayList<>();
    private ArrayList<OrderRating> orderRatings = new ArrayList<>();

    private RatingAdapter orderRatingAdapter;
    private AdminRatingAdapter adminRatingAdapter;

    /**
     * These hold the rating strings last received from the server; they stay empty until
     * fetchRatings succeeds, so an early card tap shows "Overall Rating: " with no value.
     */
    private String adminOverallRating = "";
    private String overallRatingValue = "";

    private ArrayList<LanguageLabels> languageLabels = new ArrayList<>();
    private long languageId = 0;
    private String language = "";
    private Company company;
    private AppPrefs prefs;

    public DriverRatingFragment() {
    }

    /**
     * The argument bundle is empty and nothing in this class reads it.
     */
    public static DriverRatingFragment newInstance() {
        DriverRatingFragment fragment = new DriverRatingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each color helper leaves the view untouched when no company is loaded or the color string is
     * empty, so the layout's own color stays.
     */
    private void setCardPrimaryColor(CardView cardView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void setCardButtonColor(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }

    private void setSecondaryTextColor(TextView textView) {
        if (company != null && company.getSecondaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getSecondaryTextColour()));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_driver_rating;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // This pairs with onNavigateBack, which clears the handler before passing the back press on
        // to the activity.
        getMainActivity().setBackPressHandler(this);
        // This untranslated title is replaced by updateLabels when the fragment resumes.
        getActivity().setTitle("Rating & Reviews");
        MainActivity.setMenuLayoutVisible(false);
        orderRatingCard = (CardView) view.findViewById(R.id.cvOrderRating);
        adminRatingCard = (CardView) view.findViewById(R.id.cvAdminRating);

        overallRatingView = (TextView) view.findViewById(R.id.overall_rating);
        finalAdminRatingView = (TextView) view.findViewById(R.id.txt_final_admin_rating);
        finalOrderRatingView = (TextView) view.findViewById(R.id.txt_final_order_rating);
        adminRatingLabel = (TextView) view.findViewById(R.id.txt_admin_rating);
        orderRatingLabel = (TextView) view.findViewById(R.id.txt_order_rating);
        ratingList = (RecyclerView) view.findViewById(R.id.rating_list);
        ratingList.setHasFixedSize(true);
        ratingList.setItemViewCacheSize(20);
        ratingList.setDrawingCacheEnabled(true);
        ratingList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ratingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fresh empty list is set here, so fetchRatings starts from no admin ratings each time
        // the view is built.
        adminRatings = new ArrayList<>();
        orderRatingCard.setOnClickListener(this);
        adminRatingCard.setOnClickListener(this);
        // The order card gets the primary color and the admin card the button color, which marks
        // the admin card as selected and matches the admin list that fetchRatings shows first;
        // onClick swaps these two colors.
        applyThemeColors();

        fetchRatings();
    }

    private void applyThemeColors() {
        setCardPrimaryColor(orderRatingCard);
        setCardButtonColor(adminRatingCard);
        setSecondaryTextColor(finalAdminRatingView);
        setSecondaryTextColor(finalOrderRatingView);
    }

    private void fetchRatings() {
        // The progress text goes through languageLabels, which onCreate has already loaded because
        // a fragment is created before its view.
        showProgressIfIdle(ReceiptUtil.translateLabelFromList(getString(R.string.loading), languageLabels), false);
        getRestClient().getRatingAndReviews(new ResultCallback<RatingAndReviews>() {
            @Override
            public void onResult(RatingAndReviews result, boolean success, String errorMessage) {
                // Progress is dismissed on every result; on failure or a null result nothing else
                // changes and the screen keeps its earlier values.
                dismissProgress();
                if (success && result != null) {
                    if (adminRatings != null) {
                        adminRatings.clear();
                    }
                    adminRatings.addAll(result.getAdmin_ratings());
                    // The adapter is set only when admin ratings exist; with none, the list keeps
                    // whatever adapter it already had.
                    if (adminRatings.size() > 0) {
                        adminRatingAdapter = new AdminRatingAdapter(getActivity(), adminRatings, languageLabels, company);
                        ratingList.setAdapter(adminRatingAdapter);
                    }

                    // Only the display falls back to "0" when a rating is missing; the field that
                    // onClick shows keeps its previous value.
                    if (result.getAdmin_overall_rating() != null) {
                        adminOverallRating = result.getAdmin_overall_rating();
                        finalAdminRatingView.setText(adminOverallRating);
                    } else {
                        finalAdminRatingView.setText("0");
                    }

                    if (result.getOverall_rating() != null) {
                        overallRatingValue = result.getOverall_rating();
                        finalOrderRatingView.setText(overallRatingValue);
                    } else {
                        finalOrderRatingView.setText("0");
                    }

                    if (orderRatings != null) {
                        orderRatings.clear();
                    }
                    // Order ratings are only stored here; they reach the list when the order card
                    // is tapped.
                    orderRatings.addAll(result.getOrder_ratings());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Example: with adminOverallRating "4.5" the header reads "Overall Rating: 4.5  ", with
        // the label passed through translateLabelFromList, and the adapter is rebuilt over the
        // current list on every tap.
        if (v == adminRatingCard) {
            overallRatingView.setText(ReceiptUtil.translateLabelFromList("Overall Rating", languageLabels) + ": " + adminOverallRating + "  ");
            if (adminRatings.size() > 0) {
                ratingList.setVisibility(View.VISIBLE);
                adminRatingAdapter = new AdminRatingAdapter(getActivity(), adminRatings, languageLabels, company);
                ratingList.setAdapter(adminRatingAdapter);
            } else {
                // An empty list is hidden, so the other card's entries are not left on screen.
                ratingList.setVisibility(View.GONE);
            }
            // The tapped card takes the button color and the other card the primary color, which
            // marks the list now showing.
            setCardPrimaryColor(orderRatingCard);
            setCardButtonColor(adminRatingCard);
        } else if (v == orderRatingCard) {
            overallRatingView.setText(ReceiptUtil.translateLabelFromList("Overall Rating", languageLabels) + ": " + overallRatingValue + "  ");
            if (orderRatings.size() > 0) {
                ratingList.setVisibility(View.VISIBLE);
                orderRatingAdapter = new RatingAdapter(getActivity(), orderRatings, languageLabels, company);
                ratingList.setAdapter(orderRatingAdapter);
            } else {
                ratingList.setVisibility(View.GONE);
            }
            setCardPrimaryColor(adminRatingCard);
            setCardButtonColor(orderRatingCard);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must exist before loadLanguage reads the target language and app language from it.
        prefs = new AppPrefs(getActivity());
        loadLanguage();
        setHasOptionsMenu(true);
        loadCompany();
    }

    private void loadLanguage() {
        languageId = prefs.getTargetLanguage(getActivity());
        language = prefs.getAppLanguage(getActivity());
        if (languageLabels != null) {
            languageLabels.clear();
        }
        if (getSettingsData() != null) {
            // Labels come from settings data under key "224"; English, or a language id of 0 or
            // -1, falls back to id 2. If settings data is null, languageLabels stays cleared.
            if (!language.equalsIgnoreCase("English") && languageId != 0 && languageId != -1) {
                languageLabels = getSettingsData().getLanguageLabels("224", languageId);
            } else {
                languageLabels = getSettingsData().getLanguageLabels("224", 2);
            }
        }
    }

    private void loadCompany() {
        if (getSettingsData() == null) {
            return;
        }
        // Only the first company is used; with none, company stays null and every theme color
        // helper leaves its view unchanged.
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu passed in, so items already added to it do not show on this screen.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateLabels() {
        if (languageLabels != null && languageLabels.size() > 0) {
            getActivity().setTitle(ReceiptUtil.translateLabelFromList("Rating & Reviews", languageLabels));
            // The overall text uses the admin value because the admin list is the one shown first.
            overallRatingView.setText(ReceiptUtil.translateLabelFromList("Overall Rating", languageLabels) + ": " + adminOverallRating + "  ");
            adminRatingLabel.setText(ReceiptUtil.translateLabelFromList("Admin Rating", languageLabels));
            orderRatingLabel.setText(ReceiptUtil.translateLabelFromList("Order Rating", languageLabels));
        } else {
            // With no labels only the title is set, in bold HTML, and the other labels keep their
            // layout text.
            getActivity().setTitle(Html.fromHtml("<medium><b> Rating & Reviews </b></medium>"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLabels();
    }

    @Override
    public void onNavigateBack() {
        // The null check skips both steps when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }
}
