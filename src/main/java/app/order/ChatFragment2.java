/*
 * A chat screen for one order: it takes an order id and a callback from newInstance, shows a
 * message field and send card in the first company's colours, and on send clears the field and
 * hides the keyboard. The fragment also takes over back presses. Going back notifies the stored
 * callback only when an order id other than "-1" was passed and a callback exists, then hands the
 * back press to the activity. Create it through newInstance so the id and callback are in place
 * before initViews reads them.
 */
package app.order;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.milenow.aurel.R;
import com.bellevan.app.models.Company;

import java.util.List;

import app.listeners.ActionCallback;
import app.listeners.ItemClickListener;
import app.printing.BaseLocationFragment;

public class ChatFragment2 extends  BaseLocationFragment implements View.OnClickListener, ItemClickListener{

    /**
     * Static, so every instance shares it and it holds the callback from the most recent
     * newInstance call; onNavigateBack reads it.
     */
    private static ActionCallback chatListener;
    private EditText messageInput;
    private Button sendButton;
    private Company company;
    private Typeface regularFont, boldFont;
    /**
     * "-1" means no order, and onNavigateBack then skips the callback.
     */
    private String orderId = "-1";
    private CardView sendCard;


    /**
     * Keeps the first company from the settings data; with a null or empty list, company stays
     * null and the colour helpers below change nothing.
     */
    private void loadCompany() {
        List<Company> companies = getSettingsData().getCompanies();
        if (companies != null && companies.size() > 0) {
            company = companies.get(0);
        }
    }
    /**
     * Hides the soft keyboard using the window token of whichever view in the activity has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * The id goes into the arguments under "order_id", the key initViews reads back, while the
     * callback goes into the static field rather than the bundle.
     */
    public static ChatFragment2 newInstance(String inputOrderId, ActionCallback callback ) {
        ChatFragment2 chatFragment = new ChatFragment2();
        Bundle args = new Bundle();
        args.putString("order_id", inputOrderId);
        chatListener = callback;

        chatFragment.setArguments(args);

        return chatFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, where the menu is emptied.
        setHasOptionsMenu(true);
        loadCompany();

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the items already in the menu, so this screen shows none of them.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Routes back presses to onNavigateBack. That method unregisters this fragment before
        // delegating, so the activity's own back handling runs instead of returning here.
        getMainActivity().setBackPressHandler(this);

        getActivity().setTitle(getString(R.string.what_chat));
        regularFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Regular.ttf");
        boldFont = Typeface.createFromAsset(getResources().getAssets(), "Poppins-Bold.ttf");

        Bundle args = getArguments();
        if (args != null) {
            // Overwrites the "-1" default with the id that newInstance stored.
            orderId = args.getString("order_id");

        }
        messageInput = (EditText)view.findViewById(R.id.ed_message);
        messageInput.setTypeface(regularFont);
        sendCard= view.findViewById(R.id.cvSend);
        sendButton = (Button)view.findViewById(R.id.btn_send);
        sendButton.setTypeface(regularFont);
        sendButton.setOnClickListener(this);
        // Runs after sendCard and messageInput are bound, because the colour helpers style those
        // fields rather than the passed view.
        applyThemeColors(view);
    }

    private void applyCardColor(CardView view){
        // Colours are applied only when a company is loaded and its value is non-empty; the string
        // goes to Color.parseColor, so it must be in a form that method accepts, such as
        // "#RRGGBB", or it throws.
        if(company!=null && company.getButtonsBackgroundColour().length()>0) {
            view.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }
    private void applyTextColor(EditText view){
        if(company!=null && company.getColorPrimary().length()>0) {
            view.setTextColor(Color.parseColor(company.getColorPrimary()));
        }
    }

    private void applyThemeColors(View view){
        applyCardColor(sendCard);
        applyTextColor(messageInput);
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            // An empty field only shows a toast; the keyboard stays open and nothing is cleared.
            if (messageInput.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter message before send.", Toast.LENGTH_LONG).show();
            } else {
                messageInput.setText("");
                hideKeyboard(getActivity());

                orderId.equalsIgnoreCase("-1");

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onNavigateBack() {
        // The callback fires only for an order id other than "-1", compared ignoring case, and
        // only when a listener was registered.
        if (!orderId.equalsIgnoreCase("-1") && chatListener != null) {
            chatListener.onActionCompleted();

        }

        // Skipped when the fragment is detached and getActivity returns null.
        if (getActivity() != null) {
            getMainActivity().setBackPressHandler(null);
            getActivity().onBackPressed();
        }
    }

}
