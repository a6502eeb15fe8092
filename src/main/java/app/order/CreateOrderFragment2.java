package app.order;

import com.bellevan.app.models.Customer;

/**
 * The order form for a customer. So far only its customer-search callback is here: the request
 * screens and CustomerAdapter3 use it.
 */
public class CreateOrderFragment2 {

    /**
     * CustomerAdapter3 calls onCustomerSelected when a customer is picked from the search list,
     * and onCustomerCleared when the search text no longer names one.
     */
    public interface CustomerSelectListener {
        void onCustomerSelected(Customer customer);

        void onCustomerCleared();
    }
}
