/*
 * Binds trip orders to card rows in a RecyclerView. Each card shows locality, sub-locality, the
 * delivery window, an identifier chosen by company type, a one-based sequence number and an icon.
 * onCreateViewHolder loads three asset fonts into adapter fields and inflates the row.
 * onBindViewHolder fills the texts, applies the medium and bold fonts, and recolours the card by
 * selection and pickup state, so a holder must be created before fonts are available to a bind. A
 * tap passes the help check, then updates the static selectedPosition and calls the listener. In
 * multi-select mode the tapped card toggles its marker; otherwise the list is rebound.
 */
package app.orders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.activities.MainActivity;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;

import app.journey.OrderDetailFragment;
import app.listeners.OrderClickListener;
import app.location.AppPrefs;
import app.receipt.ReceiptUtil;

import java.util.ArrayList;
import java.util.List;

public class TripOrderAdapter extends RecyclerView.Adapter<TripOrderAdapter.TripOrderViewHolder> {

    /**
     * Backing list, kept by reference. Each bind reads it by position and getItemCount returns its
     * size.
     */
    private List<Order> orders;
    /**
     * Receives each tap made outside help mode, with the bound order and its position.
     */
    private final OrderClickListener listener;
    private Activity activity;
    /**
     * Source of the colour strings and of the company type that decides the identifier and icon.
     * When it is null, getIdOrMId() is shown and the icon is hidden.
     */
    private Company company;
    private MainActivity mainActivity;
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;
    /**
     * Loaded from assets in onCreateViewHolder, replaced on every holder creation, and applied in
     * onBindViewHolder. They stay null until a holder has been created.
     */
    private Typeface regularFont, boldFont, mediumFont;
    // Position of the last tapped order, -1 when none is selected
    public static int selectedPosition = -1;
    // Orders whose marker a tap turned on in multi-select mode, so a rebound card shows its own
    // order's marker
    private final List<Order> markedOrders = new ArrayList<>();

    /**
     * Applies the company primary text colour. No company or an empty string leaves the view's
     * colour unchanged, and Color.parseColor throws IllegalArgumentException on a value it cannot
     * parse.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Same rule for the card background, using the buttons background colour.
     */
    private void applyCardBackgroundColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }


    /**
     * The listener may be null. Taps then only show the help tooltip. The prefs field is read on every
     * bind for the app language.
     */
    public TripOrderAdapter(List<Order> orders, OrderClickListener listener, Activity activity, Company company, MainActivity mainActivity, ArrayList<LanguageLabels> languageLabels) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
        this.company = company;
        this.languageLabels = languageLabels;
        this.mainActivity = mainActivity;
        prefs = new AppPrefs(activity);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(TripOrderViewHolder holder, int position) {
        holder.order = orders.get(position);
        // Locality is set as given, with no facility prefix and no "NA" fallback.
        holder.localityText.setText(holder.order.getLocality());
        // An empty start shows "00:00 - 00:00". A start longer than five characters cuts both ends
        // to five, so "18:45:00" becomes "18:45". A shorter or empty end is shown whole.
        if (holder.order.getDelivery_time_from().isEmpty()) {
            holder.timeText.setText("00:00 - 00:00");
        } else {
            if (holder.order.getDelivery_time_from().length() > 5) {
                holder.timeText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_from().substring(0, 5),prefs.getAppLanguage(activity)) + " - " + ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_to().substring(0, Math.min(5, holder.order.getDelivery_time_to().length())),prefs.getAppLanguage(activity)));
            } else {
                holder.timeText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_from(),prefs.getAppLanguage(activity)) + " - " + ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_to(),prefs.getAppLanguage(activity)));
            }
        }
        // The three courier-style types choose the identifier and icon from the tracking number
        // and the order flags. Other types show an id value and hide the icon.
        if (company != null && company.getCompany_type() != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                if (holder.order.getTracking_no() != null) {
                    // An empty tracking number falls back to getIdOrMId().
                    if (!holder.order.getTracking_no().isEmpty()) {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getTracking_no(),prefs.getAppLanguage(activity)));
                    } else {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()),prefs.getAppLanguage(activity)));
                    }
                    // Active pickups not marked is_redeliver 2 test bid before returned, so an
                    // order with both flags shows the bid icon. This row has no type label, so
                    // only the icon changes.
                    if (holder.order.getIspickup() == 1 && holder.order.getIs_redeliver() != 2) {
                        holder.pickupIcon.setVisibility(View.VISIBLE);
                        if (holder.order.getIs_bid() == 1) {
                            // The assigned bid icon needs a deliverBy object with a non-null name.
                            if (holder.order.getDeliverBy() != null && holder.order.getDeliverBy().getName() != null) {
                                holder.pickupIcon.setImageResource(R.drawable.ic_bid_order_assign);
                            } else {
                                holder.pickupIcon.setImageResource(R.drawable.ic_bid_order);
                            }
                        } else if (holder.order.getIs_returned() == 1) {
                            holder.pickupIcon.setImageResource(R.drawable.ic_reply_clock);
                        } else {
                            holder.pickupIcon.setImageResource(R.drawable.ic_pickup_icon);
                        }
                    } else if (holder.order.getIs_returned() == 1) {
                        holder.pickupIcon.setVisibility(View.VISIBLE);
                        holder.pickupIcon.setImageResource(R.drawable.ic_reply_clock);
                    }
                    else{
                        // A courier-style order that is neither an active pickup nor returned gets
                        // the delivery icon, so with a tracking number the icon is visible in
                        // every case.
                        holder.pickupIcon.setVisibility(View.VISIBLE);
                        holder.pickupIcon.setImageResource(R.drawable.ic_delivery_icon);
                    }


                } else {
                    if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no()),prefs.getAppLanguage(activity)));
                    } else {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()),prefs.getAppLanguage(activity)));
                    }
                    // With no tracking number the icon is hidden.
                    holder.pickupIcon.setVisibility(View.GONE);
                }
            } else {
                // Bakeries shows the tracking number whenever it is non-null, even when empty, and
                // getIdOrMId() only when it is null.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                    holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no() != null ? holder.order.getTracking_no() : holder.order.getIdOrMId()),prefs.getAppLanguage(activity)));
                } else {
                    holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()),prefs.getAppLanguage(activity)));
                }
                holder.pickupIcon.setVisibility(View.GONE);
            }
        } else {
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no()),prefs.getAppLanguage(activity)));
            } else {
                holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()),prefs.getAppLanguage(activity)));
            }
            holder.pickupIcon.setVisibility(View.GONE);
        }
        // The sequence is one-based: position 0 shows "1" and position 11 shows "12".
        holder.seqText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(position + 1),prefs.getAppLanguage(activity)));
        // A missing or empty sub-locality shows "NA" in the reject colour. A present one gets the
        // company primary colour, which the state colouring below replaces, except on the selected
        // card in multi-select mode.
        if (holder.order.getSub_locality() != null && holder.order.getSub_locality().length() > 0) {
            holder.subLocalityText.setText(holder.order.getSub_locality());
            applyPrimaryTextColour(holder.subLocalityText);
        } else {
            holder.subLocalityText.setText("NA");
            holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.reject));
        }
        // Fonts are set on every bind because the holder constructor does not set them. The medium
        // font goes on both locality lines and the bold font on the id, time and sequence.
        holder.localityText.setTypeface(mediumFont);
        holder.orderIdText.setTypeface(boldFont);
        holder.timeText.setTypeface(boldFont);
        holder.subLocalityText.setTypeface(mediumFont);
        holder.seqText.setTypeface(boldFont);

        // Outside multi-select mode the selection marker is always hidden and the marks are dropped.
        // Inside it, it shows whether a tap has marked this card's order.
        if (OrderDetailFragment.multiSelectMode != 1) {
            holder.selectedLayout.setVisibility(View.GONE);
            // Any bind outside multi-select mode drops every mark, so a later return to the mode
            // starts with none once a card has been bound in between.
            markedOrders.clear();
        } else {
            // contains uses Order.equals, so the marker follows the order, not the recycled view.
            holder.selectedLayout.setVisibility(markedOrders.contains(holder.order) ? View.VISIBLE : View.GONE);
        }
        if (selectedPosition == position) {
            // Outside multi-select mode the selected card gets the sales colours on its
            // background, icon tint and texts. In multi-select mode no colour is set here and the
            // card keeps its previous colours.
            if (OrderDetailFragment.multiSelectMode != 1) {

                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.sales_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity ,R.color.sales_img));
                holder.localityText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.sales_img));
            }
        } else {
            // Unselected cards use the pickup test from the icon rule, whatever the company type.
            // Active pickups not marked is_redeliver 2 get the picked-up colours, and all others
            // get the delivery colours.
            if (holder.order.getIspickup() == 1&&holder.order.getIs_redeliver()!=2) {
                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.picked_up_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity , R.color.picked_up_img));
                holder.localityText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
            } else {

                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.deliver_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity , R.color.deliver_img));
                holder.localityText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
            }
        }

        // Set anew on each bind, capturing this bind's position; the order comes from the holder
        // at tap time.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help mode only shows the translated "Order Tiles" tooltip and changes no
                // selection, listener call or marker.
                if (prefs.isHelpStatus(activity)) {
                    mainActivity.showTooltip(holder.card, ReceiptUtil.translateHint("Order Tiles", languageLabels));
                } else {
                    if (listener != null) {
                        // Updated before the listener call, so the listener sees the new
                        // selection.
                        selectedPosition = position;
                        listener.onOrderClick(holder.order, position, 1);
                        // In multi-select mode the tile toggles its own marker instead of redrawing the list
                        if (OrderDetailFragment.multiSelectMode == 1) {

                            // The toggle reads the marker's visibility and keeps markedOrders in
                            // step with it.
                            if (holder.selectedLayout.getVisibility() == View.VISIBLE) {
                                holder.selectedLayout.setVisibility(View.GONE);
                                markedOrders.remove(holder.order);
                            } else {
                                holder.selectedLayout.setVisibility(View.VISIBLE);
                                markedOrders.add(holder.order);
                            }


                        } else {
                            // Rebinds all rows to move the highlight. Because the mode is off,
                            // this pass also clears markedOrders.
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public TripOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The fonts are read from the app assets each time a holder is created, replacing the
        // previous fields. Typeface.createFromAsset throws a RuntimeException if a file is
        // missing.
        regularFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Regular.ttf");
        mediumFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Medium.ttf");
        boldFont = Typeface.createFromAsset(parent.getContext().getResources().getAssets(), "Poppins-Bold.ttf");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trip_order_item_row, parent, false);
        return new TripOrderViewHolder(view);
    }


    /**
     * Looks up the row's views once; this row has no type label view. The company colours applied
     * here are overwritten on bind, except on the selected card in multi-select mode.
     */
    class TripOrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The order last bound to this row, read by the click handler.
         */
        public Order order;
        public TextView localityText;
        public TextView subLocalityText;
        public TextView orderIdText;
        public TextView timeText;
        public TextView seqText;
        public ImageView pickupIcon;
        public LinearLayout selectedLayout;
        public CardView card;

        public TripOrderViewHolder(View itemView) {
            super(itemView);
            localityText = itemView.findViewById(R.id.txt_locality);
            orderIdText = itemView.findViewById(R.id.txt_order_id);
            subLocalityText = itemView.findViewById(R.id.txt_sub_locality);
            timeText = itemView.findViewById(R.id.txt_time);
            seqText = itemView.findViewById(R.id.txt_seq_text);
            pickupIcon = itemView.findViewById(R.id.img_pickup);
            selectedLayout = itemView.findViewById(R.id.ll_selected_order);
            card = itemView.findViewById(R.id.cvMain);
            applyCardBackgroundColour(card);
            applyPrimaryTextColour(localityText);
            applyPrimaryTextColour(orderIdText);
            applyPrimaryTextColour(timeText);
            applyPrimaryTextColour(seqText);
        }
    }
}
