/*
 * Binds a list of Order objects into RecyclerView rows showing an id, logo, names, date, time
 * window, distance, pickup or delivery type and an amount line, and opens a popup menu from each
 * row's arrow that reports the chosen action through OrderActionListener. onCreateViewHolder
 * inflates the row, and the holder constructor tints five icons with the company's primary colour.
 * onBindViewHolder fills the row using formatDate and getAmountText, then points the arrow click
 * at showPopupMenu. The popup passes action 1, 2 or 3 to the listener, building an OrderMapObject
 * only for the map action. The order list, company and label list come from the constructor and
 * are only read here.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.location.AppPrefs;
import app.receipt.ImageLoader;
import app.receipt.ReceiptUtil;
import com.milenow.aurel.R;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderMapObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    /**
     * Receives row menu actions: 1 for Details and 3 for Chat, both with a null mapObject, and 2
     * for Map with a filled OrderMapObject.
     */
    public interface OrderActionListener {
        void onOrderAction(Order order, OrderMapObject mapObject, int action);
    }

    /**
     * The caller's list is used as given, so any later change to it shows only after the usual
     * RecyclerView notify calls.
     */
    private List<Order> orders;
    private Activity activity;
    /**
     * Supplies the company type, primary colour, logo, currency, chat flag and location fallbacks
     * read by the bind and menu code.
     */
    private Company company;
    /**
     * Label translations used for the popup menu titles through
     * ReceiptUtil.translateLabelFromList.
     */
    private ArrayList<LanguageLabels> languageLabels;
    private AppPrefs prefs;
    private OrderActionListener actionListener;

    /**
     * Stores the arguments as given and builds an AppPrefs from the activity.
     */
    public OrderListAdapter(List<Order> orderList, Activity activity, Company company,
                            ArrayList<LanguageLabels> languageLabels, OrderActionListener actionListener) {
        this.orders = orderList;
        this.activity = activity;
        this.company = company;
        this.languageLabels = languageLabels;
        prefs = new AppPrefs(activity);
        this.actionListener = actionListener;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item_row, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Turns a day-month-two-digit-year string into a short month-and-day label in the default
     * locale, so "05-03-24" gives "Mar 05". A string that does not match the input pattern throws
     * ParseException, which is printed and yields "" so the date field shows blank.
     */
    private String formatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yy");
        SimpleDateFormat format2 = new SimpleDateFormat("MMM dd");
        String date2 = null;
        try {
            Date date1 = null;
            date1 = format.parse(date);
            date2 = format2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            date2 = "";
        }
        return date2;

    }

    /**
     * Returns the order's afterTax value as a string. The one exception is a Courier, Global
     * Courier or eCommerce company whose order has is_redeliver 1 and payee "R" in either case,
     * which gives "0". For example, payee "r" with is_redeliver 1 gives "0", while the same order
     * with is_redeliver 2 gives afterTax.
     */
    private String getAmountText(Order order) {
        Double courierCash = 0.0;
        if (order.getOrderItems().size() != 0) {
            if (order.getOrderItems().get(0).getDestination_charges() != null && !order.getOrderItems().get(0).getDestination_charges().equalsIgnoreCase("null")) {
                try {
                    courierCash = Double.parseDouble(ReceiptUtil.toAsciiDigits(order.getOrderItems().get(0).getDestination_charges()));
                } catch (NumberFormatException e) {
                    courierCash = 0.0;
                }
            }
        }

        String totalAmount = "";

        // Company type names are compared ignoring case. No company or no company type shows
        // afterTax.
        if (company != null && company.getCompany_type() != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            // A null, empty or literal "null" payee skips the redeliver rule and falls back to
            // afterTax.
            if (order.getPayee() != null && !TextUtils.isEmpty(order.getPayee()) && !order.getPayee().equalsIgnoreCase("null")) {
                if (order.getIs_redeliver() == 1) {
                    if (order.getPayee().equalsIgnoreCase("R")) {
                        totalAmount = "0";
                    } else {
                        totalAmount = "" + order.getAfterTax();
                    }
                } else {
                    totalAmount = "" + order.getAfterTax();
                }
            } else {
                totalAmount = "" + order.getAfterTax();
            }

        } else {
            totalAmount = "" + order.getAfterTax();
        }

        return totalAmount;
    }


    /**
     * Does nothing when there is no company or its primary colour string is empty. Otherwise the
     * colour is parsed at once, so a malformed value throws IllegalArgumentException while the
     * holder is being built. The filter itself is applied later, from the view's message queue.
     */
    private void tintImage(final ImageView imageView) {
        if (company != null && company.getColorPrimary().length() > 0) {
            final int color = Color.parseColor(company.getColorPrimary());
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            });
        }
    }


    /**
     * Menu entries are addressed by position, so items 0, 1 and 2 of trip_menu must stay Details,
     * Map and Chat in that order. Clicks are told apart by item id.
     */
    private void showPopupMenu(View anchorView, final Order order) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.trip_menu, popupMenu.getMenu());
        Menu menu = popupMenu.getMenu();
        menu.getItem(0).setTitle(ReceiptUtil.translateLabelFromList("Details", languageLabels));
        menu.getItem(1).setTitle(ReceiptUtil.translateLabelFromList("Map", languageLabels));

        // Chat is shown only when the company's is_chat_enabled is exactly 1; any other value
        // hides it.
        if (company.getIs_chat_enabled() == 1) {
            menu.getItem(2).setVisible(true);
            menu.getItem(2).setTitle(ReceiptUtil.translateLabelFromList("Chat", languageLabels));
        } else {
            menu.getItem(2).setVisible(false);
        }


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_details) {
                    if (actionListener != null) {
                        actionListener.onOrderAction(order, null, 1);
                    }

                } else if (menuItem.getItemId() == R.id.action_maps) {

                    // All coordinates go through Double.parseDouble, so a non-numeric string
                    // throws NumberFormatException and no map action is sent.
                    Double pick_lat, pick_lng, del_lat, del_lng;
                    String str_pickup = "", str_delivery = "";
                    OrderMapObject mapObject = new OrderMapObject();


                    // The company position prefers the company object's country coordinates and
                    // name, and otherwise uses the company's own latitude, longitude and full
                    // name.
                    if (company != null && company.getCompanyObject() != null) {
                        mapObject.setComp_lat(Double.parseDouble((company.getCompanyObject().getCountry_lat())));
                        mapObject.setComp_lng(Double.parseDouble(company.getCompanyObject().getCountry_lng()));
                        mapObject.setStr_company_address(company.getCompanyObject().getName());
                    } else {
                        mapObject.setComp_lat(Double.parseDouble((company.getLatitude())));
                        mapObject.setComp_lng(Double.parseDouble(company.getLongitude()));
                        mapObject.setStr_company_address(company.getFullName());
                    }

                    // A pickup order with is_redeliver 1 or 2 takes its pickup from the order's
                    // pickup fields and its delivery from the receiver fields. An empty or null
                    // coordinate becomes 0.0, and a null, empty or "null" address stays "".
                    if (order.getIspickup() == 1 && (order.getIs_redeliver() == 1 || order.getIs_redeliver() == 2)) {

                        if (order.getPickup_address() != null && !order.getPickup_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getPickup_address())) {
                            str_pickup = order.getPickup_address();
                        }

                        if (order.getPickup_latitude() != null && !order.getPickup_latitude().isEmpty()) {
                            pick_lat = Double.parseDouble(order.getPickup_latitude());
                        } else {
                            pick_lat = Double.parseDouble("0.0");
                        }

                        if (order.getPickup_longitude() != null && !order.getPickup_longitude().isEmpty()) {
                            pick_lng = Double.parseDouble(order.getPickup_longitude());
                        } else {
                            pick_lng = Double.parseDouble("0.0");
                        }


                        if (order.getReceiver_address() != null && !order.getReceiver_address().equalsIgnoreCase("null") && !TextUtils.isEmpty(order.getReceiver_address())) {
                            str_delivery = order.getReceiver_address();
                        }

                        if (order.getReceiver_latitude() != null && !order.getReceiver_latitude().isEmpty()) {
                            del_lat = Double.parseDouble(order.getReceiver_latitude());
                        } else {
                            del_lat = Double.parseDouble("0.0");
                        }

                        if (order.getReceiver_longitude() != null && !order.getReceiver_longitude().isEmpty()) {
                            del_lng = Double.parseDouble(order.getReceiver_longitude());
                        } else {
                            del_lng = Double.parseDouble("0.0");
                        }


                    } else {
                        // In every other case the pickup is the order's first company. Without
                        // one, it is the company itself, using its own latitude and longitude when
                        // latitude is non-empty and the company object's country coordinates
                        // otherwise. The delivery is the order's creation address and coordinates.
                        if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                            str_pickup = order.getOrder_company().get(0).getAddress();
                            pick_lat = Double.parseDouble(order.getOrder_company().get(0).getLatitude());
                            pick_lng = Double.parseDouble(order.getOrder_company().get(0).getLongitude());
                        } else {
                            str_pickup = company.getFullName();
                            if (!company.getLatitude().isEmpty()) {
                                pick_lat = Double.parseDouble(company.getLatitude());
                                pick_lng = Double.parseDouble(company.getLongitude());
                            } else {
                                pick_lat = Double.parseDouble(company.getCompanyObject().getCountry_lat());
                                pick_lng = Double.parseDouble(company.getCompanyObject().getCountry_lng());
                            }

                        }

                        str_delivery = order.getCreate_address();
                        del_lat = order.getCreate_order_lat();
                        del_lng = order.getCreate_order_lng();
                    }


                    mapObject.setPick_lat(pick_lat);
                    mapObject.setPick_lng(pick_lng);
                    mapObject.setStr_pickup_address(str_pickup);

                    mapObject.setDel_lat(del_lat);
                    mapObject.setDel_lng(del_lng);
                    mapObject.setStr_delivery_address(str_delivery);

                    if (actionListener != null) {
                        actionListener.onOrderAction(order, mapObject, 2);
                    }

                } else if (menuItem.getItemId() == R.id.action_chat) {
                    if (actionListener != null) {
                        actionListener.onOrderAction(order, null, 3);
                    }
                }
                // Returning true marks the click as handled, even when the listener is null and
                // nothing is sent.
                return true;
            }
        });


        //POST Android 10 force show icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setForceShowIcon exists only from API 29, hence the version check.
            popupMenu.setForceShowIcon(true);
        }

        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder viewHolder, int i) {
        // Each bind overwrites every text field, so reused holders show no stale text. Logo
        // loading is conditional, as described below.
        final Order order = orders.get(i);
        String baseId = "";
        // Courier, Global Courier, Bakeries and eCommerce companies show the tracking number (the
        // order id when there is none); all others show the order id. Bakeries is in this list but
        // not in the amount rule.
        if (company != null && company.getCompany_type() != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Bakeries") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            baseId = (order.getTracking_no() != null ? order.getTracking_no() : order.getId()) + "";
        } else {
            baseId = order.getId() + "";
        }
        // A non-empty reference id goes on a second line under the id; an empty one adds nothing.
        String refIdPart = !order.getReference_id().isEmpty() ? "\n" + order.getReference_id() : "";
        viewHolder.orderNumber.setText(baseId + refIdPart);
        // An order company's logo loads only when its URL contains "http", with the store icon as
        // placeholder. Without order companies, the company logo loads when its URL is non-empty.
        if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
            if (order.getOrder_company().get(0) != null && order.getOrder_company().get(0).getLogoUrl() != null && order.getOrder_company().get(0).getLogoUrl().contains("http")) {
                ImageLoader.load(order.getOrder_company().get(0).getLogoUrl(), R.drawable.ic_store_black_24dp, viewHolder.logoView);
            }

        } else {
            if (company != null && !company.getLogoUrl().isEmpty()) {

                ImageLoader.load(company.getLogoUrl(), viewHolder.logoView);
            }
        }
        // Only pickup orders with is_redeliver 1 show pickup data: the order company's name and
        // address, or the company's own, plus the pickup date and window.
        if (order.getIspickup() == 1 && order.getIs_redeliver() == 1) {
            if (order.getOrder_company() != null && order.getOrder_company().size() > 0) {
                viewHolder.customerName.setText(order.getOrder_company().get(0).getFullName());
                viewHolder.companyAddress.setText(order.getOrder_company().get(0).getAddress());
            } else {
                viewHolder.customerName.setText(company.getFullName());
                viewHolder.companyAddress.setText(company.getAddress());
            }

            // An empty or literal "null" pickup date falls back to formatting the delivery date.
            if (!order.getPickup_date().isEmpty() && !order.getPickup_date().equalsIgnoreCase("null")) {
                viewHolder.deliverDate.setText(ReceiptUtil.toEnglishArabicText(formatDate(order.getPickup_date())));
            } else {
                viewHolder.deliverDate.setText(ReceiptUtil.toEnglishArabicText(formatDate(order.getDelivery_date())));
            }

            if (!order.getPickup_time_from().isEmpty() && !order.getPickup_time_from().equalsIgnoreCase("null")) {
                // Times are cut to their first five characters, so "09:30:00" shows "09:30". An
                // empty or "null" value shows "00:00".
                if (order.getPickup_time_from().length() > 5) {
                    viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText(order.getPickup_time_from().substring(0, 5)));
                } else {
                    viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText(order.getPickup_time_from()));
                }

            } else {
                viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText("00:00"));
            }

            if (!order.getPickup_time_to().isEmpty() && !order.getPickup_time_to().equalsIgnoreCase("null")) {
                if (order.getPickup_time_to().length() > 5) {
                    viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText(order.getPickup_time_to().substring(0, 5)));
                } else {
                    viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText(order.getPickup_time_to()));
                }

            } else {
                viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText("00:00"));
            }


        } else {
            // All other orders show the customer's name, the creation address, the delivery date
            // and the delivery window. Here only an empty time string falls back to "00:00".
            viewHolder.customerName.setText(order.getCustomer().getName());
            viewHolder.companyAddress.setText(order.getCreate_address());
            viewHolder.deliverDate.setText(ReceiptUtil.toEnglishArabicText(formatDate(order.getDelivery_date())));

            if (!order.getDelivery_time_from().isEmpty()) {

                if (order.getDelivery_time_from().length() > 5) {
                    viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText(order.getDelivery_time_from().substring(0, 5)));
                } else {
                    viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText(order.getDelivery_time_from()));
                }

            } else {
                viewHolder.fromTime.setText(ReceiptUtil.toEnglishArabicText("00:00"));
            }


            if (!order.getDelivery_time_to().isEmpty()) {

                if (order.getDelivery_time_to().length() > 5) {
                    viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText(order.getDelivery_time_to().substring(0, 5)));
                } else {
                    viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText(order.getDelivery_time_to()));
                }

            } else {
                viewHolder.toTime.setText(ReceiptUtil.toEnglishArabicText("00:00"));
            }
        }
        // Falls back to "AED" when there is no company or the company has no currency.
        String symbol = "AED";
        if (company != null) {
            if (company.getCompany_currency() != null) {
                symbol = company.getCompany_currency().getCurrencyCode();
            }
        }


        viewHolder.distanceText.setText(ReceiptUtil.toEnglishArabicText(ReceiptUtil.formatDouble(order.getOrder_distance())) + " ");

        // An is_redeliver value of 2 counts as delivery even when ispickup is 1. The type labels
        // are fixed English text, not looked up in languageLabels.
        if (order.getIspickup() == 1 && order.getIs_redeliver() != 2) {
            // pick up order
            viewHolder.typeText.setText("Pickup");
            viewHolder.typeIcon.setImageResource(R.drawable.ic_pickup_icon);
        } else {
            //delivery order
            viewHolder.typeText.setText("Delivery");
            viewHolder.typeIcon.setImageResource(R.drawable.ic_delivery_icon);
        }

        // A returned order (is_returned 1) always shows 0, overriding the result of getAmountText.
        String totalAmount = ReceiptUtil.toAsciiDigits(getAmountText(order));

        if (order.getIs_returned() == 1) {
            totalAmount = "0";
        }

        // Uses the payment term's name when present, then the customer category name unless it
        // reads "null", and finally "Cash". For example, a term with a null name and category
        // "Wholesale" gives "Wholesale". The line is then the symbol, amount and payee text joined
        // by single spaces.
        String payeeText = "Cash";
        if (order.getPayment_term() != null) {
            if (order.getPayment_term().getPayment_name() != null) {
                payeeText = order.getPayment_term().getPayment_name();
            } else {
                if (order.getCustomer().getCustomerCategory() != null && !order.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                    payeeText = order.getCustomer().getCustomerCategory().getName();
                }
            }
        } else {
            if (order.getCustomer().getCustomerCategory() != null && !order.getCustomer().getCustomerCategory().getName().equalsIgnoreCase("null")) {
                payeeText = order.getCustomer().getCustomerCategory().getName();
            }

        }


        viewHolder.amountText.setText(symbol + " " + totalAmount + " " + payeeText);

        // Only is_price_visible 1 shows the amount line; any other value removes it from the
        // layout with GONE.
        if (order.getIs_price_visible() == 1) {
            viewHolder.amountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.amountText.setVisibility(View.GONE);
        }


        // The listener is replaced on every bind so the popup always acts on the order currently
        // bound to this reused holder.
        viewHolder.arrowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupMenu(v, order);
            }
        });

    }


    /**
     * ViewHolder class for binding
     * the items
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView customerName;
        public TextView companyAddress;
        public TextView typeText;
        public TextView orderNumber;
        public TextView amountText;
        public ImageView typeIcon;
        public ImageView dateIcon;
        public ImageView fromIcon;
        public ImageView toIcon;
        public ImageView logoView;
        public ImageView distanceIcon;
        public ImageView arrowView;
        public TextView deliverDate;
        public TextView fromTime;
        public TextView toTime;
        public TextView distanceText;

        public CardView typeCard;
        public CardView idCard;


        /**
         * Looks up every child view once per holder, so binds only set content.
         */
        public OrderViewHolder(View view) {
            super(view);

            typeCard = (CardView) view.findViewById(R.id.cvOrderType);
            idCard = (CardView) view.findViewById(R.id.cvOrderId);
            logoView = (ImageView) view.findViewById(R.id.company_logo);
            arrowView = (ImageView) view.findViewById(R.id.down_arrow);

            typeIcon = (ImageView) view.findViewById(R.id.img_order_type);
            dateIcon = (ImageView) view.findViewById(R.id.img_date);
            fromIcon = (ImageView) view.findViewById(R.id.img_from);
            toIcon = (ImageView) view.findViewById(R.id.img_to);
            distanceIcon = (ImageView) view.findViewById(R.id.img_distance);

            customerName = (TextView) view.findViewById(R.id.tv_customer_name);
            companyAddress = (TextView) view.findViewById(R.id.tv_company_address);
            orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            amountText = (TextView) view.findViewById(R.id.tv_order_amount);
            typeText = (TextView) view.findViewById(R.id.tv_order_type);
            deliverDate = (TextView) view.findViewById(R.id.txt_deliver_date);
            fromTime = (TextView) view.findViewById(R.id.txt_from_time);
            toTime = (TextView) view.findViewById(R.id.txt_to_time);
            distanceText = (TextView) view.findViewById(R.id.txt_order_amount);


            // Tinting happens once per holder. The colour filter stays on typeIcon when
            // onBindViewHolder later swaps its image, so the pickup and delivery icons are tinted
            // too. The cards, logo and arrow are left untinted.
            tintImage(typeIcon);
            tintImage(dateIcon);
            tintImage(fromIcon);
            tintImage(toIcon);
            tintImage(distanceIcon);
        }

    }
}
