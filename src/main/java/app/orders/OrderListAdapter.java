/*
 * Binds a list of orders to card rows in a RecyclerView. Each card shows the pickup place, the
 * delivery window, an identifier chosen by company type, a one-based sequence number and the
 * receiver locality. onCreateViewHolder inflates the row, and the holder tints its views with the
 * company colours. onBindViewHolder then fills the text, picks the icon and type label, and
 * recolours the card by selection and pickup state. A tap passes the help check, then updates the
 * static selectedPosition and calls the listener. In multi-select mode the tapped card toggles its
 * marker and markedOrders; otherwise the whole list is rebound.
 */
package app.orders;

import android.app.Activity;
import android.graphics.Color;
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

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Backing list, kept by reference. Each bind reads it by position and getItemCount returns its
     * size, so changes the caller makes appear on the next bind or notify.
     */
    private List<Order> orders;
    /**
     * Receives each tap made outside help mode, with the bound order and its position.
     */
    private final OrderClickListener listener;
    /**
     * Used for resource colours and for the AppPrefs reads of help status and app language.
     */
    private Activity activity;
    /**
     * Source of the colour strings and of the company type that decides which identifier and icon
     * a card shows. When it is null no custom colours apply and getIdOrMId() is shown.
     */
    private Company company;
    /**
     * Only used to show the help tooltip on a tap.
     */
    private MainActivity mainActivity;
    /**
     * Passed to ReceiptUtil.translateHint to get the tooltip text.
     */
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;
    // Position of the last tapped order, -1 when none is selected
    public static int selectedPosition = -1;
    // Orders whose marker a tap turned on in multi-select mode, so a rebound card shows its own
    // order's marker
    private final List<Order> markedOrders = new ArrayList<>();

    /**
     * Sets the company's primary text colour on a view. With no company or an empty colour string
     * the view keeps its current colour. Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private void applyPrimaryTextColour(TextView textView) {
        if (company != null && company.getPrimaryTextColour().length() > 0) {
            textView.setTextColor(Color.parseColor(company.getPrimaryTextColour()));
        }
    }

    /**
     * Same rule for the card background, using the company's buttons background colour.
     */
    private void applyCardBackgroundColour(CardView cardView) {
        if (company != null && company.getButtonsBackgroundColour().length() > 0) {
            cardView.setCardBackgroundColor(Color.parseColor(company.getButtonsBackgroundColour()));
        }
    }


    /**
     * The listener may be null. Taps then only show the help tooltip. The prefs field is built once
     * here and read on every bind for the app language.
     */
    public OrderListAdapter(List<Order> orders, OrderClickListener listener, Activity activity, Company company, MainActivity mainActivity, ArrayList<LanguageLabels> languageLabels) {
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
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // The holder keeps the bound order so the click handler reads the order this row shows
        // when tapped.
        holder.order = orders.get(position);

        String senderFacility = holder.order.getSender_facility();
        String facilityPrefix="";
        // A facility that is null, empty or the text "null" in any case adds no prefix. Otherwise
        // facility "Depot 4" and locality "Old Town" show "Depot 4, Old Town".
        if(senderFacility!=null && !senderFacility.isEmpty() && !senderFacility.equalsIgnoreCase("null")){
            facilityPrefix=senderFacility+", ";
        }
        // With no pickup locality the card shows "NA", and the facility prefix is dropped as well.
        if (holder.order.getPickup_locality() != null && !holder.order.getPickup_locality().isEmpty()) {
            holder.localityText.setText(facilityPrefix+holder.order.getPickup_locality());
        } else {
            holder.localityText.setText("NA");
        }
        // An empty start time shows "00:00 - 00:00". A start longer than five characters cuts both
        // ends to their first five, so "09:30:00" becomes "09:30"; a shorter or empty end is shown
        // whole. Each part passes through ReceiptUtil.toAsciiIfArabic with
        // the current app language.
        if (holder.order.getDelivery_time_from().isEmpty()) {
            holder.timeText.setText("00:00 - 00:00");
        } else {
            if (holder.order.getDelivery_time_from().length() > 5) {
                holder.timeText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_from().substring(0, 5), prefs.getAppLanguage(activity)) + " - " + ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_to().substring(0, Math.min(5, holder.order.getDelivery_time_to().length())), prefs.getAppLanguage(activity)));
            } else {
                holder.timeText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_from(), prefs.getAppLanguage(activity)) + " - " + ReceiptUtil.toAsciiIfArabic(holder.order.getDelivery_time_to(), prefs.getAppLanguage(activity)));
            }
        }
        // The three courier-style types read the tracking number and the order flags for the
        // identifier, icon and label. Every other type shows an id value and hides the icon.
        if (company != null && company.getCompany_type() != null) {
            if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce")) {
                // A non-null tracking number also turns on the icon and type label logic below; an
                // empty one falls back to getIdOrMId() for the identifier.
                if (holder.order.getTracking_no() != null) {
                   if (!holder.order.getTracking_no().isEmpty()) {
                       holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(holder.order.getTracking_no(), prefs.getAppLanguage(activity)));
                   } else {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()), prefs.getAppLanguage(activity)));
                    }
                    // An active pickup not marked is_redeliver 2 gets a visible icon. Bid is
                    // tested before returned, so an order with both flags shows the bid icon and "
                    // - BO ".
                    if (holder.order.getIspickup() == 1 && holder.order.getIs_redeliver() != 2) {
                        holder.pickupIcon.setVisibility(View.VISIBLE);
                        if (holder.order.getIs_bid() == 1) {
                            holder.orderTypeText.setText(" - BO ");
                            // The assigned bid icon needs both a deliverBy object and a name on
                            // it; if either is missing the plain bid icon is shown.
                            if (holder.order.getDeliverBy() != null && holder.order.getDeliverBy().getName() != null) {
                                holder.pickupIcon.setImageResource(R.drawable.ic_bid_order_assign);
                            } else {
                                holder.pickupIcon.setImageResource(R.drawable.ic_bid_order);
                            }
                        } else if (holder.order.getIs_returned() == 1) {
                            holder.pickupIcon.setImageResource(R.drawable.ic_reply_clock);
                            holder.orderTypeText.setText(" - RO ");
                        } else {
                            holder.pickupIcon.setImageResource(R.drawable.ic_order_pickup_image);
                            holder.orderTypeText.setText(" - PU ");
                        }
                    } else if (holder.order.getIs_returned() == 1) {
                        holder.pickupIcon.setVisibility(View.VISIBLE);
                        holder.pickupIcon.setImageResource(R.drawable.ic_reply_clock);
                        holder.orderTypeText.setText(" - RO ");

                    } else {
                        // Every remaining courier-style order hides the icon and is labelled " DO
                        // ".
                        holder.pickupIcon.setVisibility(View.GONE);
                        holder.orderTypeText.setText(" DO ");
                    }


                } else {
                    // When there is no tracking number, and for every other company type,
                    // "Bakeries" shows the tracking number (getIdOrMId() when it has none) and
                    // other types show getIdOrMId(). The icon is hidden in both cases.
                    if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no()), prefs.getAppLanguage(activity)));
                    } else {
                        holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()), prefs.getAppLanguage(activity)));
                    }
                    holder.pickupIcon.setVisibility(View.GONE);
                }
            } else {
                // Bakeries shows the tracking number whenever it is non-null, even when empty, and
                // getIdOrMId() only when it is null.
                if (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                    holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no() != null ? holder.order.getTracking_no() : holder.order.getIdOrMId()), prefs.getAppLanguage(activity)));
                } else {
                    holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()), prefs.getAppLanguage(activity)));
                }
                holder.pickupIcon.setVisibility(View.GONE);
            }
        } else {
            if (company != null && company.getCompany_type() != null && company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries")) {
                holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getTracking_no()), prefs.getAppLanguage(activity)));
            } else {
                holder.orderIdText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(holder.order.getIdOrMId()), prefs.getAppLanguage(activity)));
            }
            holder.pickupIcon.setVisibility(View.GONE);
        }
        // The sequence is one-based: position 0 shows "1" and position 9 shows "10". It goes
        // through the same language conversion as the times.
        holder.seqText.setText(ReceiptUtil.toAsciiIfArabic(String.valueOf(position + 1), prefs.getAppLanguage(activity)));
        // A missing or empty receiver locality shows "NA" in the reject colour. A present one
        // starts with the company primary colour, which the state colouring below replaces, except
        // on the selected card in multi-select mode.
        if (holder.order.getReceiver_locality() != null && holder.order.getReceiver_locality().length() > 0) {
            holder.subLocalityText.setText(holder.order.getReceiver_locality());
            applyPrimaryTextColour(holder.subLocalityText);
        } else {
            holder.subLocalityText.setText("NA");
            holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.reject));
        }
        // Outside multi-select mode the selection marker is always hidden and the marks are dropped.
        // Inside that mode, it shows whether a tap has marked this card's order.
        if (OrderDetailFragment.multiSelectMode != 1) {
            holder.selectedLayout.setVisibility(View.GONE);
            // Any bind outside multi-select mode drops every mark. A later return to the mode
            // therefore starts with no markers once a card has been bound in between.
            markedOrders.clear();
        } else {
            // contains uses Order.equals, so the marker follows the order rather than the recycled
            // view.
            holder.selectedLayout.setVisibility(markedOrders.contains(holder.order) ? View.VISIBLE : View.GONE);
        }
        if (selectedPosition == position) {
            // Outside multi-select mode the selected card takes the sales colours on its
            // background, icon tint and every text. In multi-select mode this branch sets no
            // colour, so the card keeps the colours it already had.
            if (OrderDetailFragment.multiSelectMode != 1) {
                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.sales_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity ,R.color.sales_img));

                holder.localityText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.orderTypeText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.sales_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.sales_img));
            }
        } else {
            // Unselected cards use the same pickup test as the icon rule above, whatever the
            // company type. An active pickup not marked is_redeliver 2 gets the picked-up colours,
            // and every other order gets the delivery colours.
            if (holder.order.getIspickup() == 1&&holder.order.getIs_redeliver()!=2) {

                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.picked_up_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity , R.color.picked_up_img));

                holder.localityText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.orderTypeText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.picked_up_img));
            } else {

                holder.card.setCardBackgroundColor(activity.getResources().getColor(R.color.deliver_bg));
                holder.pickupIcon.setColorFilter(ContextCompat.getColor(activity , R.color.deliver_img));

                holder.localityText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.subLocalityText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.orderIdText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.orderTypeText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
                holder.seqText.setTextColor(activity.getResources().getColor(R.color.deliver_img));
            }
        }

        // A new handler is set on each bind and captures this bind's position, while the order is
        // read from the holder at tap time.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In help mode a tap only shows the translated "Order Tiles" tooltip; selection,
                // listener and markers stay unchanged.
                if (prefs.isHelpStatus(activity)) {
                    mainActivity.showTooltip(holder.card, ReceiptUtil.translateHint("Order Tiles", languageLabels));
                } else {
                    if (listener != null) {
                        // Set before the listener call, so the listener already sees the new
                        // static selection.
                        selectedPosition = position;
                        listener.onOrderClick(holder.order, position, 1);

                        // In multi-select mode the tile toggles its own marker instead of redrawing the list
                        if (OrderDetailFragment.multiSelectMode == 1) {

                            // The marker's current visibility decides the toggle, and markedOrders
                            // is updated in step, so the list matches the visible markers.
                            if (holder.selectedLayout.getVisibility() == View.VISIBLE) {
                                holder.selectedLayout.setVisibility(View.GONE);
                                markedOrders.remove(holder.order);
                            } else {
                                holder.selectedLayout.setVisibility(View.VISIBLE);
                                markedOrders.add(holder.order);
                            }


                        } else {
                            // Rebinds every row, so the old card loses its highlight and the new
                            // one gains it. Because the mode is off, this pass also clears
                            // markedOrders.
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_item_row, parent, false);
        return new OrderViewHolder(view);
    }


    /**
     * Looks up the row's views once, so each bind only sets values. The company colours applied
     * here are overwritten on bind, except on the selected card in multi-select mode.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The order last bound to this row, read by the click handler.
         */
        public Order order;
        public TextView localityText;
        public TextView subLocalityText;
        public TextView orderIdText;
        public TextView timeText;
        public TextView seqText;
        public TextView orderTypeText;
        public ImageView pickupIcon;
        public LinearLayout selectedLayout;
        public CardView card;

        public OrderViewHolder(View itemView) {
            super(itemView);
            localityText = itemView.findViewById(R.id.txt_locality);
            orderIdText = itemView.findViewById(R.id.txt_order_id);
            subLocalityText = itemView.findViewById(R.id.txt_sub_locality);
            timeText = itemView.findViewById(R.id.txt_time);
            seqText = itemView.findViewById(R.id.txt_seq_text);
            orderTypeText = itemView.findViewById(R.id.order_type);
            pickupIcon = itemView.findViewById(R.id.img_pickup);
            selectedLayout = itemView.findViewById(R.id.ll_selected_order);
            card = itemView.findViewById(R.id.cvMain);
            applyCardBackgroundColour(card);
            applyPrimaryTextColour(localityText);
            applyPrimaryTextColour(orderIdText);
            applyPrimaryTextColour(timeText);
            applyPrimaryTextColour(orderTypeText);
            applyPrimaryTextColour(seqText);
        }
    }
}
