/*
 * Pushes locally stored unsynced orders to the server, oldest first, one order at a time through a
 * chain of asynchronous calls. syncNextOrder picks the order at orderIndex. Orders without a
 * server id are created and then edited through updateOrder, while edited or skipped orders go
 * straight to address resolution. resolveAddress and dispatchOrder then route the order through
 * fulfillOrder, acceptOrder and deliverOrder, depending on its status and the company's accept
 * setting; each finished or failed order calls syncNextOrder again. execute must run first, since
 * it resets the index and loads the orders and company every step reads.
 */
package app.sync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.maps.model.LatLng;
import com.bellevan.app.models.Company;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.CouponBook;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.OrderItem;
import com.bellevan.app.models.SyncLogger;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.OrderItemDTO;
import com.bellevan.app.models.enums.SyncModuleType;

import app.callback.ResultCallback;
import app.data.ApiResponse;
import app.data.DatabaseManager;
import app.data.RestClient;
import app.listeners.OnSyncModuleListener;
import app.location.AddressLookup;
import app.receipt.NetworkState;
import callbacks.AsyncSyncTask;

import io.realm.RealmList;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class OrderSync extends SyncTask implements AsyncSyncTask, AddressLookup.AddressListener {
    /**
     * Position of the next order to take. It is static, so every instance shares it, and execute
     * resets it.
     */
    private static int orderIndex;
    private Order currentOrder;
    private List<Order> orders;
    private Company company;
    /**
     * Address sent with the fulfil, accept and deliver calls; "-1" counts as unresolved in
     * resolveAddress.
     */
    private String finalAddress = "-1";

    public OrderSync(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        super(api, database, callback);
    }

    /**
     * report the accepted order, then report the arrival once the order has arrived
     */
    private void reportAccepted() {
        // Only a successful fulfillOrder response for an order in arrive status moves on to
        // reportArrived; otherwise the run moves on to the next order.
        api.fulfillOrder(currentOrder.getId(), currentOrder.getFinal_order_lat(), currentOrder.getFinal_order_lng(), finalAddress, new ResultCallback<ApiResponse>() {
            @Override
            public void onResult(ApiResponse result, boolean isSuccessful, String message) {
                if (isSuccessful && currentOrder.isOrderArrive())
                    reportArrived();
                else
                    nextOrderAfter(isSuccessful, "Error on accept order: " + message);
            }
        });
    }

    /**
     * report that the driver has arrived at the destination
     */
    private void reportArrived() {
        // The fixed 0, 1 and three empty strings fill request fields this sync does not supply. On
        // success, only an order in deliver status continues to the redelivery check and final
        // delivery; otherwise the run moves on to the next order.
        api.acceptOrder(currentOrder.getId(), currentOrder.getFinal_order_lat(), currentOrder.getFinal_order_lng(), finalAddress,
                0, 1, "", "", "",
                new ResultCallback<ApiResponse>() {
                    @Override
                    public void onResult(ApiResponse result, boolean isSuccessful, String message) {
                        if (isSuccessful && currentOrder.isOrderDeliver()) {
                            prepareRedeliver();
                            submitDelivery();
                        } else
                            nextOrderAfter(isSuccessful, "Error on arrive order: " + message);
                    }
                });
    }

    /**
     * resolve final address if required
     */
    private void resolveAddress() {
        finalAddress = currentOrder.getFinal_address();
        // A missing address can come as null, the text "null", empty, or the "-1" default. Any of
        // these triggers reverse geocoding, which reaches dispatchOrder through
        // onAddressResolved2.
        if (finalAddress == null || finalAddress.equalsIgnoreCase("null") || finalAddress.isEmpty() || finalAddress.equalsIgnoreCase("-1"))
            geocodeAddress(currentOrder.getFinal_order_lat(), currentOrder.getFinal_order_lng());
        else {
            dispatchOrder();
        }
    }

    /**
     * check the dispatch status on order
     */
    private void dispatchOrder() {
        // With no company, or when its is_accepted is not 1, the accept and arrive steps are
        // skipped and the order is delivered directly. Otherwise the order's status picks the step
        // to start from, and an order in none of the three states is left for the next order.
        if (company == null || company.getIs_accepted() != 1) {
            prepareRedeliver();
            submitDelivery();
        } else {
            if (currentOrder.isOrderAccept())
                reportAccepted();
            else if (currentOrder.isOrderArrive())
                reportArrived();
            else if (currentOrder.isOrderDeliver()) {
                prepareRedeliver();
                submitDelivery();
            } else
                syncNextOrder();
        }
    }

    /**
     * Ends the work on the current order: one whose last step went through is saved as synced, a
     * failed one is logged and stays unsynced for a later run.
     */
    private void nextOrderAfter(boolean isSuccessful, String error) {
        if (isSuccessful) {
            currentOrder.setSynced(true);
            database.saveOrder(currentOrder);
        } else
            new SyncLogger(SyncModuleType.Orders.toString(), false, currentOrder.getId(), false, error).save(database);
        syncNextOrder();
    }

    private void geocodeAddress(double lat, double lng) {
        // A lookup starts only when connected, and its result arrives asynchronously in
        // onAddressResolved2. Offline the run stops as at every other step.
        if (NetworkState.getInstance().isConnected()) {
            AddressLookup addressLookup = new AddressLookup(this);
            addressLookup.resolve(new LatLng(lat, lng));
        } else
            callback.onNoNetwork();
    }

    @Override
    public void onAddressResolved2(String address) {
        // finalAddress takes the result even when it is null, but dispatch continues only for a
        // non-null address; without one the order is left for a later run.
        finalAddress = address;
        if (address != null)
            dispatchOrder();
        else
            syncNextOrder();
    }

    @Override
    public void execute() {
        // Resetting the shared index and reloading the orders here is what lets each run start
        // from the oldest unsynced order.
        orderIndex = 0;
        orders = database.getUnsyncedOrders(Sort.ASCENDING);
        loadCompany();
        syncNextOrder();
    }

    public void createOrder() {
        long loadOutId = 0;
        // The latest loadout id is sent only when the company has loadout enabled; otherwise it
        // stays 0.
        if (company != null && company.getIsLoadoutEnabled() == 1)
            loadOutId = database.getLatestLoadoutId();
        // A request is made only when the order's customer already has a positive server id;
        // otherwise the order waits for its customer to sync.
        if (currentOrder.getCustomer() != null && currentOrder.getCustomer().getId() > 0)
            api.createOrder(false, loadOutId, currentOrder.getCustomer().getId(), currentOrder.getAddress(),
                    currentOrder.getLat(), currentOrder.getLng(), currentOrder.getLocality(), currentOrder.getSub_locality(), new ResultCallback<Order>() {
                        @Override
                        public void onResult(Order result, boolean isSuccessful, String message) {
                            if (isSuccessful) {
                                // The server id, customer id and sequence number are copied onto
                                // the local order and saved before the edit step, so the stored
                                // order no longer carries the -1 id that marks it as new.
                                currentOrder.setId(result.getId());
                                currentOrder.setCustomerId(result.getCustomerId());
                                currentOrder.setSequenceNumber(result.getSequenceNumber());
                                database.saveOrder(currentOrder);
                                updateOrder();
                            } else {
                                // Creation failures are logged against the local mId, and the run
                                // moves on to the next order.
                                new SyncLogger(SyncModuleType.Orders.toString(), false, currentOrder.getmId(), true, "Error on create order: " + message).save(database);
                                syncNextOrder();
                            }
                        }
                    });
        else
            syncNextOrder();
    }

    private void submitDelivery() {
        long loadOutId = 0;
        if (company != null && company.getIsLoadoutEnabled() == 1) {
            loadOutId = database.getLatestLoadoutId();
        }

        // The zero and blank arguments fill fields this sync does not supply. The rest come from
        // currentOrder, finalAddress and the loadout id.
        api.confirmSaveOrder(loadOutId, currentOrder.getId(),
                currentOrder.getReceivedPayment(), currentOrder.getPayment_type(), currentOrder.getCheckNo(),
                finalAddress, currentOrder.getFinal_order_lat(), currentOrder.getFinal_order_lng(), 0,
                "", "", "",
                "", "", "", "", "",
                currentOrder.getSignatureString(), currentOrder.getMobile_order_status(), currentOrder.getSkip_id(),
                currentOrder.getOrder_notes(), currentOrder.getPictureString(), currentOrder.getPictureStringTwo(), currentOrder.getPictureStringThree(),
                currentOrder.getPictureStringFour(), currentOrder.getPictureStringFive(), currentOrder.getSub_locality(), currentOrder.getLocality(), "",
                new ResultCallback<Order>() {
                    @Override
                    public void onResult(Order result, boolean isSuccessful, String message) {
                        if (isSuccessful && result != null) {
                            // Second pass of a redelivery set up by prepareRedeliver. For example,
                            // a p2p order with collected 30 and deliver 50 is first sent with
                            // payment 30. Here is_redeliver then goes to 2 and payment to 50, and
                            // the order is sent again; that second response has deliverAgain false
                            // and is saved.
                            if (currentOrder.isDeliverAgain()) {
                                currentOrder.setDeliverAgain(false);
                                currentOrder.setIs_redeliver(2);
                                currentOrder.setReceivedPayment(currentOrder.getDeliver_amount());
                                submitDelivery();
                            } else {
                                RealmList<OrderItem> items = result.getOrderItems();
                                for (int i = 0; i < items.size(); i++) {
                                    OrderItem orderItem = items.get(i);
                                    if (orderItem.getDiscount() != null && orderItem.getProduct() != null && orderItem.getProduct() != null)
                                        items.get(i).getProduct().setInStock(orderItem.getProduct().getInStock());
                                }
                                result.setOrderItems(items);
                                // The server copy replaces the local one, keeping the local
                                // payment method, and is marked synced.
                                result.setPaymentMethod(currentOrder.getPaymentMethod());
                                result.setSynced(true);
                                database.saveOrder(result);
                                // Cleared before moving on, because syncNextOrder assigns the next
                                // order.
                                currentOrder = null;
                                new SyncLogger(SyncModuleType.Orders.toString(), true, result.getId(), false, "Order Synced successfully.").save(database);
                                syncNextOrder();
                            }
                        } else {
                            // A delivery failure is logged with the server id, and the run moves
                            // to the next order.
                            new SyncLogger(SyncModuleType.Orders.toString(), false, currentOrder.getId(), false, "Error on deliver order: " + message).save(database);
                            syncNextOrder();
                        }
                    }
                });
    }

    private void loadCompany() {
        List<Company> myCompanies = database.getCompanies();
        // The first stored company is used; with none stored, the field keeps whatever value it
        // held before.
        if (myCompanies != null && myCompanies.size() > 0) {
            company = myCompanies.get(0);
        }
    }

    private void prepareRedeliver() {
        // Only p2p orders with is_redeliver 2 are split into two deliveries. The first sends the
        // collected amount with is_redeliver 1, then submitDelivery sends the deliver amount.
        if (currentOrder.getIs_p2p() == 1 && currentOrder.getIs_redeliver() == 2) {
            currentOrder.setDeliverAgain(true);
            currentOrder.setIs_redeliver(1);
            currentOrder.setReceivedPayment(currentOrder.getCollected_amount());
        }
    }

    /**
     * Builds the edit payload from currentOrder. Without a company, its type name is not read and
     * the courier details are left out.
     */
    private OrderDTO buildOrderDto() {
        OrderDTO confirmOrderDTO = new OrderDTO();
        confirmOrderDTO.setOrderId(currentOrder.getId());
        confirmOrderDTO.setRecurring(currentOrder.getRecurring());
        for (OrderItem oi : currentOrder.getOrderItems()) {
            OrderItemDTO orderItemDTO = new OrderItemDTO();
            // A product id is set only for a product with a positive id, and a discount id only
            // when a discount exists.
            if (oi.getProduct() != null && oi.getProduct().getId() > 0)
                orderItemDTO.setProductId(oi.getProduct().getId());
            orderItemDTO.setQuantity(oi.getQuantity());
            if (oi.getDiscount() != null)
                orderItemDTO.setDiscountId(oi.getDiscount().getId());
            orderItemDTO.setDepositAmount(oi.getDepositAmount());

            orderItemDTO.setIs_extra(oi.getIs_extra());
            orderItemDTO.setIs_temp(oi.getIs_temp());
            orderItemDTO.setIs_regular(oi.getIs_regular());
            orderItemDTO.setNo_of_days(oi.getNo_of_days());

            confirmOrderDTO.getItems().add(orderItemDTO);
        }
        // Courier, Global Courier and eCommerce companies also send pickup and receiver details.
        if (company != null && (company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Courier") || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("Global Courier")
                || company.getCompany_type().getCompany_type_name().equalsIgnoreCase("eCommerce"))) {
            confirmOrderDTO.setIspickup(currentOrder.getIspickup());
            confirmOrderDTO.setPayee(currentOrder.getPayee());
            // Pickup times fill both the pickup and the available windows. A non-pickup order is
            // marked is_redeliver 2 on currentOrder itself, which prepareRedeliver later reads.
            if (currentOrder.getIspickup() == 1) {
                confirmOrderDTO.setPickup_date(currentOrder.getPickup_date());
                confirmOrderDTO.setPickup_time_from(currentOrder.getPickup_time_from());
                confirmOrderDTO.setPickup_time_to(currentOrder.getPickup_time_to());
                confirmOrderDTO.setAvailable_time_from(currentOrder.getPickup_time_from());
                confirmOrderDTO.setAvailable_time_to(currentOrder.getPickup_time_to());
                confirmOrderDTO.setPickup_address(currentOrder.getPickup_address());
                confirmOrderDTO.setPickup_latitude(currentOrder.getPickup_latitude());
                confirmOrderDTO.setPickup_longitude(currentOrder.getPickup_longitude());
                confirmOrderDTO.setVehicle_type(currentOrder.getVehicle_type());
            } else
                currentOrder.setIs_redeliver(2);

            confirmOrderDTO.setTo_be_received_cod(currentOrder.getTo_be_received_cod());
            //receiver information
            confirmOrderDTO.setReceiver_address(currentOrder.getReceiver_address());
            confirmOrderDTO.setReceiver_latitude(currentOrder.getReceiver_latitude());
            confirmOrderDTO.setReceiver_longitude(currentOrder.getReceiver_longitude());
            confirmOrderDTO.setReceiver_phone(currentOrder.getReceiver_phone());
        }

        confirmOrderDTO.setLocality(currentOrder.getLocality());
        confirmOrderDTO.setSublocality(currentOrder.getSub_locality());
        // Book and coupon ids are sent as strings; for example, ids 12 and 7 serialize to
        // ["12","7"].
        List<String> books = new ArrayList<>();
        if (currentOrder.getCouponBooks() != null)
            for (CouponBook book : currentOrder.getCouponBooks())
                books.add(String.valueOf(book.getId()));

        List<String> coupons = new ArrayList<>();
        if (currentOrder.getCoupons() != null)
            for (Coupon coupon : currentOrder.getCoupons())
                coupons.add(String.valueOf(coupon.getId()));

        Gson gson = new Gson();
        // Every backslash is stripped from the serialized JSON before it is stored on the DTO.
        confirmOrderDTO.setItemsString(gson.toJson(confirmOrderDTO.getItems()).replace("\\", ""));

        confirmOrderDTO.setBooksJson(gson.toJson(books).replace("\\", ""));
        confirmOrderDTO.setCouponsJson(gson.toJson(coupons).replace("\\", ""));
        return confirmOrderDTO;
    }

    private void syncNextOrder() {
        if (NetworkState.getInstance().isConnected()) {
            // The index is advanced before any request starts, so every callback that calls
            // syncNextOrder moves to the following order.
            if (orderIndex < orders.size()) {
                currentOrder = orders.get(orderIndex);
                orderIndex++;
                // An id of -1 marks an order never created on the server.
                if (currentOrder.getId() == -1) {
                    createOrder();
                } else {
                    // Edited or skipped orders go to address resolution and delivery without an
                    // edit request; all others are edited first.
                    if (currentOrder.isEdited()) {
                        Log.d("SyncOrder", "-------------1--------------");
                        resolveAddress();
                    } else {
                        if (currentOrder.getSkip_id() != 0) {
                            Log.d("SyncOrder", "-------------2--------------");
                            resolveAddress();
                        } else
                            updateOrder();
                    }
                }
            } else {
                // Every order has been taken, so the module is marked synced and reported done.
                new SyncedModule(SyncModuleType.Orders.toString()).save(database);
                callback.onSyncModuleType(SyncModuleType.Orders);
            }
        } else
            callback.onNoNetwork();
    }

    private void updateOrder() {
        // Only orders with a stored DTO are edited, and the DTO is rebuilt from the current order
        // first. Orders without one go straight to the next order.
        if (currentOrder.getDto() != null) {
            currentOrder.setDto(buildOrderDto());
            api.editOrder(currentOrder.getDto(), null, new ResultCallback<Order>() {
                @Override
                public void onResult(Order result, boolean isSuccessful, String message) {
                    if (isSuccessful && result != null) {
                        // save change record
                        result.setCheckNo(currentOrder.getCheckNo());
                        result.setLat(currentOrder.getLat());
                        result.setLng(currentOrder.getLng());
                        result.setAddress(currentOrder.getAddress());
                        result.setPayment_type(currentOrder.getPayment_type());
                        result.setReceivedPayment(currentOrder.getReceivedPayment());
                        result.setPaymentMethod(currentOrder.getPaymentMethod());
                        result.setSub_locality(currentOrder.getSub_locality());
                        result.setLocality(currentOrder.getLocality());
                        result.setOrder_notes(currentOrder.getOrder_notes());
                        result.setEdited(true);
                        database.saveOrder(result);
                        Log.d("SyncOrder", "-------------3--------------");
                        // resolveAddress reads currentOrder, not the saved result.
                        resolveAddress();
                    } else {
                        // A "Network Error" message ends the run through onNoNetwork without
                        // logging or advancing. Any other error is logged, and the next order
                        // starts.
                        if ("Network Error".equalsIgnoreCase(message))
                            callback.onNoNetwork();
                        else {
                            new SyncLogger(SyncModuleType.Orders.toString(), false, currentOrder.getId(), false, "Error on update order: " + message).save(database);
                            syncNextOrder();
                        }
                    }
                }
            });
        } else
            syncNextOrder();
    }
}
