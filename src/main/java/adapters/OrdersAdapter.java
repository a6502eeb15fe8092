/*
 * The rows of the older order list (com.bellevan.app.fragments.OrdersFragment): one card per order with
 * its number, customer, address, status and amount, and a button per row action. A button passes the
 * order, its position and the action code to OrdersFragment.onOrderClick: 1 route, 2 notify customer,
 * 3 deliver, 4 accept, 5 pickup, 6 route to the pickup company, 7 arrived, 8 edit, 9 collect; a tap
 * on the card itself passes 0 (view the order).
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milenow.aurel.R;
import com.bellevan.app.fragments.OrdersFragment;
import com.bellevan.app.models.Order;

import app.listeners.OrderClickListener;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderHolder> {

    private static final int[] ACTION_BUTTONS = {0, R.id.btn_row_route, R.id.btn_row_notify, R.id.btn_row_deliver,
            R.id.btn_row_accept, R.id.btn_row_pickup, R.id.btn_row_company_route, R.id.btn_row_arrived,
            R.id.btn_row_edit, R.id.btn_row_collect};

    private final List<Order> orders;
    private final OrderClickListener listener;
    private final Activity activity;

    public OrdersAdapter(List<Order> orders, OrderClickListener listener, Activity activity) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(activity).inflate(R.layout.orders_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int position) {
        Order order = orders.get(position);
        holder.orderNumber.setText(activity.getString(R.string.trips_order_number, order.getIdOrMId()));
        holder.customerName.setText(order.getCustomer() != null ? order.getCustomer().getName() : "");
        holder.address.setText(order.getCreate_address());
        holder.status.setText(order.getStatus() != null ? order.getStatus().getName() : "");
        holder.amount.setText(order.getOrder_total_amount());
        // The area colour of OrdersFragment.onAddressResolved, once every order's area is known.
        if (OrdersFragment.orderAreas != null && OrdersFragment.orderAreas.size() == orders.size()) {
            holder.itemView.setBackgroundColor(OrdersFragment.orderAreas.get(position).getBgColor());
        }
        holder.itemView.setOnClickListener(v -> click(holder, 0));
        for (int action = 1; action < ACTION_BUTTONS.length; action++) {
            final int code = action;
            holder.itemView.findViewById(ACTION_BUTTONS[action]).setOnClickListener(v -> click(holder, code));
        }
    }

    private void click(OrderHolder holder, int action) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onOrderClick(orders.get(position), position, action);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView orderNumber, customerName, address, status, amount;

        OrderHolder(View view) {
            super(view);
            orderNumber = view.findViewById(R.id.txt_row_order_number);
            customerName = view.findViewById(R.id.txt_row_customer);
            address = view.findViewById(R.id.txt_row_address);
            status = view.findViewById(R.id.txt_row_status);
            amount = view.findViewById(R.id.txt_row_amount);
        }
    }
}
