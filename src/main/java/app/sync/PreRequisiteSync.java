/*
 * Downloads the reference data the app needs offline, one page at a time, and writes each
 * non-empty list from every page into the local database. execute() decides whether a download is
 * due by comparing the current timestamp with the one saved after the last completed run, unless a
 * manual sync is flagged. fetchPage() requests a page and, from inside its callback, requests the
 * next page while the server reports more. When paging ends it stores the new timestamp, records
 * the module as synced and notifies the listener. Customers are reordered by sortCustomers()
 * before saving, so that today's approved visits come first.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellevan.app.models.Category;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.PreReqData;
import com.bellevan.app.models.ProductOffline;
import com.bellevan.app.models.RequestProduct;
import com.bellevan.app.models.SyncedModule;
import com.bellevan.app.models.enums.SyncModuleType;

import app.data.DatabaseManager;
import app.data.RestClient;
import app.callback.ResultCallback;
import app.listeners.OnSyncModuleListener;
import app.location.DateFormatter;
import app.receipt.NetworkState;
import app.receipt.PreferenceStore;
import callbacks.AsyncSyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PreRequisiteSync extends SyncTask implements AsyncSyncTask {

    private boolean cancelled = false;
    /**
     * pageNumber holds the page last requested. execute() resets it to 1, and each callback that
     * reports another page advances it.
     */
    private int pageNumber = 1, retryCount = 0;

    public PreRequisiteSync(RestClient api, DatabaseManager database, OnSyncModuleListener callback) {
        super(api, database, callback);
    }

    /**
     * Each call issues one request, and the next call is made from that request's callback, so
     * pages are fetched strictly one after another rather than in parallel.
     */
    private void fetchPage(int page) {

        // When local data is still unsynced and the device is offline, nothing is requested and
        // the listener is told the run stopped offline.
        if (database.hasUnsyncedData() && !NetworkState.getInstance().isConnected()) {
            callback.onNoNetwork();
            return;
        }

        api.syncDataPagination(page, new ResultCallback<PreReqData>() {
            @Override
            public void onResult(PreReqData data, boolean isSuccess, String errorMessage) {
                // A page's lists are stored only when the call succeeded and returned data. An
                // empty or null list leaves the matching table untouched, so a page that omits a
                // list never wipes what earlier pages or runs stored.
                if (isSuccess && data != null) {
                    if (data.getCustomers() != null && data.getCustomers().size() > 0) {
                        sortCustomers(data.getCustomers());
                    }

                    if (data.getCategories() != null && data.getCategories().size() > 0) {
                        // Serialising to JSON and reading it back converts the server's category
                        // elements into Category objects by matching field names.
                        Gson gson = new Gson();
                        List<Category> category = gson.fromJson(gson.toJson(data.getCategories()), new TypeToken<List<Category>>() {
                        }.getType());
                        database.replaceCategories(category);
                    }

                    if (data.getEmiratesStatesProvincesLost() != null && data.getEmiratesStatesProvincesLost().size() > 0) {
                        database.replaceEmiratesStatesProvinces(data.getEmiratesStatesProvincesLost());
                    }

                    if (data.getBrands() != null && data.getBrands().size() > 0) {
                        database.replaceBrands(data.getBrands());
                    }

                    if (data.getVehicle() != null && data.getVehicle().size() > 0) {
                        database.saveVehicles(data.getVehicle());
                    }

                    if (data.getRequestTypes() != null && data.getRequestTypes().size() > 0) {
                        database.saveRequestTypes(data.getRequestTypes());
                    }

                    if (data.getCompanies() != null && data.getCompanies().size() > 0) {
                        database.replaceCompanies(data.getCompanies());
                    }

                    if (data.getCustomerTypes() != null && data.getCustomerTypes().size() > 0) {
                        database.saveCustomerTypes(data.getCustomerTypes());
                    }

                    if (data.getCouponBooks() != null && data.getCouponBooks().size() > 0) {
                        database.saveCouponBooks(data.getCouponBooks());
                    }

                    if (data.getAssetsWithbarCodes() != null && data.getAssetsWithbarCodes().size() > 0) {
                        database.saveAssetsBarCodes(data.getAssetsWithbarCodes());
                    }

                    if (data.getVehicle_type() != null && data.getVehicle_type().size() > 0) {
                        database.saveVehicleTypes(data.getVehicle_type());
                    }

                    if (data.getSkip_reason() != null && data.getSkip_reason().size() > 0) {
                        database.saveSkipReasons(data.getSkip_reason());
                    }


                    if (data.getOrder_states() != null && data.getOrder_states().size() > 0) {
                        database.saveOrderStates(data.getOrder_states());
                    }

                    if (data.getProductsDynamic() != null && data.getProductsDynamic().size() > 0) {
                        // Each incoming product takes its stock from the locally stored value
                        // before saving. Without this, the server payload would overwrite stock
                        // that local requests have already reduced.
                        for (int i = 0; i < data.getProductsDynamic().size(); i++) {
                            long inStock = database.getProductStock(data.getProductsDynamic().get(i).getId());
                            data.getProductsDynamic().get(i).setInStock(inStock);
                        }
                        database.saveProducts(data.getProductsDynamic());
                        // The same product list is reshaped through a JSON round trip into the
                        // RequestProduct and ProductOffline forms, which are saved to their own
                        // tables.
                        Gson gson = new Gson();
                        List<RequestProduct> requestProducts = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<RequestProduct>>() {
                        }.getType());
                        List<ProductOffline> productsOffline = gson.fromJson(gson.toJson(data.getProductsDynamic()), new TypeToken<List<ProductOffline>>() {
                        }.getType());
                        database.saveProductsOffline(productsOffline);
                        database.saveRequestProducts(requestProducts);
                    }

                    if (data.getEldeno_detail() != null && data.getEldeno_detail().size() > 0) {
                        database.saveEldeNoDetails(data.getEldeno_detail());
                    }

                    if (data.getPaypal_details() != null && data.getPaypal_details().size() > 0) {
                        database.savePayPalDetails(data.getPaypal_details());
                    }

                    if (data.getDriver_rooms() != null && data.getDriver_rooms().size() > 0) {
                        database.replaceDriverRooms(data.getDriver_rooms());
                    }
                    if (data.getFire_chat_settings() != null && data.getFire_chat_settings().size() > 0) {
                        database.replaceDriverTokens(data.getFire_chat_settings());
                    }
                    if (data.getDriver_penalties() != null && data.getDriver_penalties().size() > 0) {
                        database.replaceDriverPenalties(data.getDriver_penalties());
                    }


                }


                // Paging continues whenever a non-null response reports a next page, even if
                // isSuccess was false. A null response ends paging without stamping the module,
                // and the listener is still told the module is done.
                if (data != null && data.getHasNextPage() > 0) {
                    pageNumber++;
                    fetchPage(pageNumber);
                } else {

                        // This timestamp is what execute() compares against to decide whether the
                        // next run downloads again.
                        SyncModuleType syncModuleType = SyncModuleType.Pre_Requisite;
                        if (data != null) {
                            PreferenceStore.putString("last_pre_req_time", DateFormatter.formatDate(new Date(), DateFormatter.currentTimestamp()));
                            new SyncedModule(syncModuleType.toString())
                                    .save(database);
                        }
                        callback.onSyncModuleType(syncModuleType);

                }
            }
        });
    }

    /**
     * The result has three tiers. First come customers scheduled for today with is_approved 1,
     * then those scheduled for today with is_approved 0, then every remaining customer in its
     * original order. Any exception falls back to saving the list unsorted, so customers are
     * always saved and the Customer module is always recorded.
     */
    private void sortCustomers(List<Customer> customers) {
        try {

            Calendar calendar = Calendar.getInstance();
            int today = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1 through Saturday as 7. This remaps the week to Monday 1
            // through Sunday 7. For example, Wednesday's 4 becomes 3 and Sunday's 1 becomes 7.
            today = today == Calendar.SUNDAY ? 7 : today - 1;

            List<Customer> customerList = new ArrayList<>();
            int size = customers.size();
            String day = String.valueOf(today);
            for (int i = 0; i < size; i++) {
                Customer customer = customers.get(i);
                if (customer.getCustomerDays().contains(day) && customer.getIs_approved() == 1) {
                    customerList.add(customer);
                }
            }

            for (int i = 0; i < size; i++) {
                Customer customer = customers.get(i);
                if (customer.getCustomerDays().contains(day) && customer.getIs_approved() == 0) {
                    customerList.add(customer);
                }
            }

            // The last pass adds every customer not already placed, relying on equals(). Customers
            // from the first two passes are skipped, so none is saved twice.
            for (int i = 0; i < size; i++) {
                Customer customer = customers.get(i);
                if (!customerList.contains(customer)) {
                    customerList.add(customer);
                }
            }

            database.saveCustomers(customerList);
            new SyncedModule(SyncModuleType.Customer.toString()).save(database);

        } catch (Exception e) {
            database.saveCustomers(customers);
            new SyncedModule(SyncModuleType.Customer.toString()).save(database);
            e.printStackTrace();
        }
    }

    @Override
    public void execute() {

        if (cancelled)
            return;

        String lastSync = PreferenceStore.getString("last_pre_req_time");

        // A missing or empty stored time is treated as 0, so the first run always downloads.
        if (lastSync == null || lastSync.equalsIgnoreCase(""))
            lastSync = "0";

        long time = Long.parseLong(DateFormatter.currentTimestamp());

        // A download starts when the current timestamp is more than 1800 past the stored one, or
        // when the manual-sync preference is set. With a stored 5000, a current 6000 skips the
        // download and 6801 triggers it.
        if (time > Long.parseLong(lastSync) + 1800 || PreferenceStore.getBoolean("sync_manual")) {
            pageNumber = 1; // Requesting first page
            fetchPage(pageNumber);
        } else {
            // When no download is due, the listener is told this module is done, just as it would
            // be after a full download.
            callback.onSyncModuleType(SyncModuleType.Pre_Requisite);
        }

    }
}
