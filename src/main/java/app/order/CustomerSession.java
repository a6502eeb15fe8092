package app.order;

import com.bellevan.app.models.Customer;

/**
 * What the courier product picker shares with the order form it returns to: whether the order is
 * a pickup (its pickup address can be edited) and the customer the order is for.
 */
public class CustomerSession {
    public static boolean orderEditable = false;
    public static Customer selectedCustomer;
}
