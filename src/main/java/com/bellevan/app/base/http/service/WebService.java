/*
 * Declares the backend HTTP endpoints as a Retrofit interface, one method per request, with an
 * implementation that Retrofit generates at runtime. Relative paths resolve against the Retrofit
 * base URL. Each method returns an unexecuted Call, which the caller must execute or enqueue. Most
 * responses are decoded into ApiResponse wrapping a payload type, while a few use a raw
 * ApiResponse, a bare List or an unconverted ResponseBody. Several paths are shared by methods
 * that differ only in parameter names or body types.
 */
package com.bellevan.app.base.http.service;

import app.data.ApiResponse;

import com.bellevan.app.models.ApprovalRequests;
import com.bellevan.app.models.Asset;
import com.bellevan.app.models.Coupon;
import com.bellevan.app.models.Customer;
import com.bellevan.app.models.DeactivateCustomerResponse;
import com.bellevan.app.models.DiscountDynamic;
import com.bellevan.app.models.HeatMapModal;
import com.bellevan.app.models.Loadout;
import com.bellevan.app.models.Order;
import com.bellevan.app.models.PreReqData;
import com.bellevan.app.models.Product;
import com.bellevan.app.models.RatingAndReviews;
import com.bellevan.app.models.Settlement;
import com.bellevan.app.models.SettlementDTO;
import com.bellevan.app.models.ShiftsAndPenalties;
import com.bellevan.app.models.Store;
import com.bellevan.app.models.SubmitRequest;
import com.bellevan.app.models.SyncResult;
import com.bellevan.app.models.TripsOrder;
import com.bellevan.app.models.UploadCustomerAttachmentResponse;
import com.bellevan.app.models.UploadIChatResponse;
import com.bellevan.app.models.User;
import com.bellevan.app.models.dto.AssetDTO;
import com.bellevan.app.models.dto.AssetHistory;
import com.bellevan.app.models.dto.AssetHistoryDTO;
import com.bellevan.app.models.dto.DailyAllowanceRequestDTO;
import com.bellevan.app.models.dto.DeactivateCustomerDTO;
import com.bellevan.app.models.dto.DiscountRequestDTO;
import com.bellevan.app.models.dto.ForgotPassDTO;
import com.bellevan.app.models.dto.FuelRequestDTO;
import com.bellevan.app.models.dto.LeaveRequestDTO;
import com.bellevan.app.models.dto.LoadoutDTO;
import com.bellevan.app.models.dto.LoginDTO;
import com.bellevan.app.models.dto.MaintenanceRequestDTO;
import com.bellevan.app.models.dto.MultiOrderDTO;
import com.bellevan.app.models.dto.OrderDTO;
import com.bellevan.app.models.dto.ProductRequestDTO;
import com.bellevan.app.models.dto.RedeemCodeDTO;
import com.bellevan.app.models.dto.RedeemCodesDTO;
import com.bellevan.app.models.dto.RegisterDTO;
import com.bellevan.app.models.dto.ScanOrderDTO;
import com.bellevan.app.models.dto.ScanOrderResult;
import com.bellevan.app.models.dto.SyncRequest;
import com.bellevan.app.models.dto.dayend.DayEndLoadoutResponse;
import com.bellevan.app.models.local.CouponCodeResponse;
import com.bellevan.app.models.local.CustomerItemResponse;
import com.bellevan.app.models.local.VerfiyBookResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WebService {

    /**
     * The DTO is serialized into the JSON request body by the configured converter, and the User
     * comes back inside ApiResponse.
     */
    @POST("login")
    Call<ApiResponse<User>> login(@Body LoginDTO loginDTO);

    @POST("signup")
    Call<ApiResponse<Object>> signUp(@Body RegisterDTO registerDTO);

    @POST("forgotPassword")
    Call<ApiResponse<Object>> forgotPass(@Body ForgotPassDTO request);

    /**
     * syncOrders and syncCustomers post the same SyncRequest type to the same sync path. Which
     * data is sent depends only on what the caller puts into the request.
     */
    @POST("sync")
    Call<ApiResponse<SyncResult>> syncOrders(@Body SyncRequest syncRequest);

    @POST("sync")
    Call<ApiResponse<SyncResult>> syncCustomers(@Body SyncRequest syncRequest);

    /**
     * Takes no parameters, unlike the getTripOrders overload below, which calls a different path
     * with a trip_id.
     */
    @GET("getTripOrdersByDate")
    Call<ApiResponse<List<TripsOrder>>> getTripOrders();

    /**
     * This path decodes a list of Store, while the neighbouring multi-pickup calls decode lists of
     * Order.
     */
    @GET("getMyAcceptedOrdersMultiPickupByDate")
    Call<ApiResponse<List<Store>>> getMyAcceptedOrdersMultiPickup();

    @GET("getMyAcceptedDeliverableOrdersMultiPickupByDate")
    Call<ApiResponse<List<Order>>> getMultiPickupDeliveredOrders();

    @GET("getMyOrdersMultiPickupByDate")
    Call<ApiResponse<List<Order>>> getOrdersMultiPickup();

    /**
     * Shares getMyOrdersByDate with getOrders and adds trip_id. For example, getTripOrders(7)
     * requests getMyOrdersByDate?trip_id=7.
     */
    @GET("getMyOrdersByDate")
    Call<ApiResponse<List<Order>>> getTripOrders(@Query("trip_id") long trip_id);

    @GET("getRequests")
    Call<ApiResponse<ApprovalRequests>> getRequests();

    /**
     * Both bounds are sent verbatim as strings, so the caller sets their format. Retrofit leaves a
     * null bound out of the URL.
     */
    @GET("driverEarnings")
    Call<ApiResponse<List<Order>>> getDriverEarning(@Query("date_from") String date_from, @Query("date_to") String date_to);

    @GET("driverDayEnd")
    Call<ApiResponse<List<Order>>> getDayendAll(@Query("date_from") String date_from, @Query("date_to") String date_to);

    @GET("shifts/data")
    Call<ApiResponse<ShiftsAndPenalties>> getDriverShifts();

    @POST("driver/accept-multi-pickup-order")
    Call<ApiResponse<Object>> acceptMultiOrder(@Query("order_id") long order_id);

    /**
     * FormUrlEncoded with FieldMap sends each map entry as a name=value form field in the body.
     * Retrofit rejects a null key or null value in the map with an exception.
     */
    @FormUrlEncoded
    @POST("finalise_order")
    Call<ApiResponse<Order>> confirmSaveOrder(@FieldMap Map<String, String> options);

    @POST("multi_finalize_order")
    Call<ApiResponse<Object>> multipleOrdersDeliver(@Body MultiOrderDTO multiOrdersBody);

    @POST("driver/approve/online/payment")
    Call<ApiResponse<Object>> orderOnlinePayments(@Query("order_id") long order_id,
                                                  @Query("nonce") String nonce, @Query("gateway_type") String gateway_type);

    /**
     * A GET with QueryMap: every map entry becomes a query parameter, so the map's contents alone
     * define the request.
     */
    @GET("driver/update-notification")
    Call<ApiResponse<Object>> deviceInfoUpdate(@QueryMap Map<String, String> options);

    @GET("preReqdata_pagination")
    Call<ApiResponse<PreReqData>> syncDataPagination(@Query("page") int page);

    /**
     * Same path as syncDataPagination, but the number is sent as product_page instead of page, so
     * the two methods page through different parameters of one endpoint.
     */
    @GET("preReqdata_pagination")
    Call<ApiResponse<PreReqData>> syncDataProductPagination(@Query("product_page") int product_page);

    @POST("driver/initialize/transaction")
    Call<ApiResponse<Object>> payStackAccessCode(@Query("order_id") long order_id);

    /**
     * Two overloads share this path. This one picks a single item by order, product and quantity,
     * while the overload below sends everything in one bulk_products string that the caller
     * builds.
     */
    @POST("driver/pickOrderItemMultiPickup")
    Call<ApiResponse<Object>> pickUpMultiOrder(@Query("order_id") long order_id,
                                                @Query("product_id") long product_id, @Query("quantity") long quantity);

    @POST("driver/pickOrderItemMultiPickup")
    Call<ApiResponse<Object>> pickUpMultiOrder(@Query("bulk_products") String bulk_products);

    /**
     * Declared with a raw ApiResponse, so this signature does not fix the payload type. The long
     * flags are sent as decimal numbers and the strings as given, and any null string is omitted
     * from the URL.
     */
    @POST("dispatch-order/accept")
    Call<ApiResponse> acceptOrder(
            @Query("order_id") long order_id,
            @Query("is_pickup") long is_pickup,
            @Query("is_arrived") long is_arrived,
            @Query("latitude") String dropOffLat,
            @Query("longitude") String dropOffLong,
            @Query("address") String dropOffAddress,
            @Query("signature") String signature,
            @Query("notes") String notes,
            @Query("delivery_picture") String delivery_picture
    );

    /**
     * Same dispatch-order/accept path as acceptOrder, but the values travel in a form-encoded body
     * built from the map rather than in the query string.
     */
    @FormUrlEncoded
    @POST("dispatch-order/accept")
    Call<ApiResponse> acceptOrderNew(@FieldMap Map<String, String> dto);


    @GET("finalise_otp")
    Call<ApiResponse> finalizeOTP(
            @Query("order_id") long order_id,
            @Query("otp") String otp
    );

    /**
     * accept-request and reject-request take the same id query parameter, and both decode a
     * SubmitRequest.
     */
    @POST("accept-request")
    Call<ApiResponse<SubmitRequest>> acceptRequest(@Query("id") long request_Id);
    @POST("reject-request")
    Call<ApiResponse<SubmitRequest>> rejectRequest(@Query("id") long request_Id);

    @GET("driver/accept-fullfilment-order")
    Call<ApiResponse> fullfillment_Order(
            @Query("order_id") long order_id,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("address") String address
    );
    /**
     * Shares its path with getTripOrders(long) but sends no trip_id.
     */
    @GET("getMyOrdersByDate")
    Call<ApiResponse<List<Order>>> getOrders();

    @POST("editOrder")
    Call<ApiResponse<Order>> editOrder(@Body OrderDTO orderDTO);

    /**
     * A POST with no body; the product id is the only input and travels as a query parameter.
     */
    @POST("discounts/list")
    Call<ApiResponse<List<DiscountDynamic>>> getDiscounts(@Query("product_id") long product_id);

    /**
     * One of six methods posting to createRequest. Only the DTO type of the body differs, so the
     * kind of request depends entirely on which DTO is passed.
     */
    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitProductRequest(@Body ProductRequestDTO productRequest);


    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitFuelRequest(@Body FuelRequestDTO fuelRequestDTO);

    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitMaintenanceRequest(@Body MaintenanceRequestDTO maintenanceRequestDTO);

    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitLeaveRequest(@Body LeaveRequestDTO leaveRequestDTO);

    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitAllowanceRequest(@Body DailyAllowanceRequestDTO dailyAllowanceRequestDTO);

    @POST("createRequest")
    Call<ApiResponse<SubmitRequest>> submitDiscountRequest(@Body DiscountRequestDTO discountRequestDTO);

    @POST("settlement_request")
    Call<ApiResponse<Settlement>> submitSettlement(@Body SettlementDTO request);

    @GET("getLoadOutPlan")
    Call<ApiResponse<Loadout>> getLoadouts();

    /**
     * Posts a LoadoutDTO to editLoadOutPlan and decodes the resulting Loadout.
     */
    @POST("editLoadOutPlan")
    Call<ApiResponse<Loadout>> acceptLoadout(@Body LoadoutDTO loadoutDTO);

    @GET("report/dayend")
    Call<ApiResponse<DayEndLoadoutResponse>> getDayEndLoadout(@Query("loadout_id") long loadoutId);

    /**
     * Unlike most endpoints here, the response is decoded directly as a JSON list of products, not
     * wrapped in ApiResponse.
     */
    @GET("products")
    Call<List<Product>> getProducts();

    /**
     * The bulk form posts several codes in one body and decodes a list of CouponCodeResponse.
     * verifyCouponCode below checks a single code in the path and decodes one CouponCodeResponse.
     */
    @POST("coupons/verify/bulk")
    Call<ApiResponse<List<CouponCodeResponse>>> redeemCodes(@Body RedeemCodesDTO redeemCodesDTO);

    @POST("coupons/redeam")
    Call<ApiResponse<Object>> redeemcouponCodes(@Body RedeemCodeDTO redeemCodeDTO);

    /**
     * Multipart: each MultipartBody.Part in the list is added as-is with its own headers, while
     * file_type and customer_id are added as named parts carrying the given RequestBody.
     */
    @Multipart
    @POST("upload-attachment/customer")
    Call<ApiResponse<UploadCustomerAttachmentResponse>> uploadCustomerAttachment(@Part List<MultipartBody.Part> image, @Part("file_type") RequestBody fileType, @Part("customer_id") RequestBody customer_id);

    /**
     * uploadImage and uploadChatImage send the same parts to the same path. This one decodes an
     * ApiResponse, while uploadChatImage returns the unconverted ResponseBody for the caller to
     * read.
     */
    @Multipart
    @POST("driver/upload/attachment")
    Call<ApiResponse<UploadIChatResponse>> uploadImage(@Part MultipartBody.Part image,
                                                  @Part("file") RequestBody name);

    @Multipart
    @POST("driver/upload/attachment")
    Call<ResponseBody> uploadChatImage(@Part MultipartBody.Part image,
                                       @Part("file") RequestBody name);

    /**
     * The customer id is substituted into the path, and the coordinates and address become query
     * parameters. For example, deliverAsset(5, ...) requests
     * customer/asset/deliver/5?final_latitude=... and so on.
     */
    @GET("customer/asset/deliver/{id}")
    Call<ApiResponse<Object>> deliverAsset(@Path("id") long customer_id, @Query("final_latitude") double lat,
                                         @Query("final_longitude")  double lng,
                                         @Query("final_address") String final_address,
                                         @Query("locality") String locality, @Query("sub_locality") String sub_locality);

    @POST("customer/assets")
    Call<ApiResponse<List<Asset>>> saveAsset(@Body AssetDTO assetDTO);

    @POST("getCustomerAssetsHistory")
    Call<ApiResponse<AssetHistory>> getCustomerHistory(@Body AssetHistoryDTO request);

    /**
     * A bodiless POST whose only input is the customer id placed in the path.
     */
    @POST("customer/history/{customerId}")
    Call<ApiResponse<CustomerItemResponse>> getCustomerHistoryOrderItem(@Path("customerId") long customer_id);

    /**
     * Both path segments are URL-encoded by Retrofit. For example, verifyCoupon("X1", 42) posts an
     * empty body to coupon/X1/42.
     */
    @POST("coupon/{code}/{customerId}")
    Call<ApiResponse<Coupon>> verifyCoupon(@Path("code") String code, @Path("customerId") long customerId);

    @POST("driver/validate/qr")
    Call<ApiResponse<Order>> validateQR(@Query("qr_text") String trackingCode);

    /**
     * editCustomer and registerCustomer both post a whole Customer as the JSON body and decode a
     * Customer back.
     */
    @POST("editCustomer")
    Call<ApiResponse<Customer>> editCustomer(@Body Customer editCustomerDTO);

    @POST("deactive/customer")
    Call<ApiResponse<DeactivateCustomerResponse>> deactivateCustomer(@Body DeactivateCustomerDTO deactivateCustomerDTO);

    @POST("shiftEnd")
    Call<ApiResponse<Object>> shiftCancel(@Query("shift_id") long shift_id, @Query("end_date_time") String end_date_time);

    /**
     * All five values are query parameters of a bodiless POST. The date-time strings are sent
     * unchanged, so their format is set by the caller.
     */
    @POST("shiftExtension")
    Call<ApiResponse<Object>> shiftExtend(@Query("shift_id") long shift_id, @Query("extension_date_time") String extension_date_time,
                                         @Query("type") String type, @Query("start_date_time") String start_date_time,
                                         @Query("end_date_time") String end_date_time);

    /**
     * Retrofit ignores annotation order, so this behaves like the other FormUrlEncoded FieldMap
     * methods.
     */
    @POST("customer-consumable/stripe/payment")
    @FormUrlEncoded
    Call<ApiResponse<Customer>> stripePayment(@FieldMap Map<String, String> fields);

   @GET("getMyAutoAssignedOrdersByDate")
    Call<ApiResponse<HeatMapModal>> getHeatMapOrders();

   /**
    * A GET with a raw ApiResponse. amount and mins are passed as strings and sent exactly as
    * given.
    */
   @GET("driver/bid-create-order")
   Call<ApiResponse> placeOrderBid(@Query("order_id") long order_id,
                                              @Query("amount") String amount,
                                              @Query("mins") String mins,
                                              @Query("product_id") long product_id
                                            );

    @GET("books/verify/{bookId}")  //*** For verify coupon book ***//
    Call<ApiResponse<VerfiyBookResponse>> verifyCouponBook(@Path("bookId") long book_id);

    /**
     * The code is placed in the path, while loadout_id and product_id are optional strings in the
     * query; a null one is left out.
     */
    @GET("coupons/verify/{code}")  //*** For verify coupon Code ***//
    Call<ApiResponse<CouponCodeResponse>> verifyCouponCode(
            @Path("code") String code,
            @Query("loadout_id") String loadout_id,
            @Query("product_id") String product_id);

    @POST("driver/return-order")
    @FormUrlEncoded
    Call<ApiResponse<Order>> returnOrderitems(@FieldMap Map<String, String> fields);

    /**
     * A POST with no body: all seven values are query parameters, with the coordinates passed as
     * strings.
     */
    @POST("createOrder")
    Call<ApiResponse<Order>> createOrder(@Query("customer_id") long customer_id,
                                            @Query("load_out_id") long load_out_id,
                                            @Query("create_address") String create_address,
                                            @Query("locality") String locality,
                                            @Query("sub_locality") String sub_locality,
                                            @Query("create_latitude") String create_latitude,
                                            @Query("create_longitude") String create_longitude);

    @GET("driver/chat/notiications/send")
    Call<ApiResponse<Object>> chatNotification();

    @POST("createCustomer")
    Call<ApiResponse<Customer>> registerCustomer(@Body Customer createCustomerDTO);

    @GET("rating/details")
    Call<ApiResponse<RatingAndReviews>> getRatingAndReview();

    /**
     * Posts a ScanOrderDTO and decodes a list of ScanOrderResult.
     */
    @POST("driver/driver-bulk-scan-tracking-codes")  //Multi order scan
    Call<ApiResponse<List<ScanOrderResult>>> scanTrackingCodes(@Body ScanOrderDTO request);

    /**
     * is_online_payment is sent as an int. A null payment_transaction_id is dropped from the URL.
     */
    @POST("deposit/security/amount")
    Call<ApiResponse<Object>> depositAmount(@Query("amount") String amount, @Query("is_online_payment") int is_online_payment, @Query("payment_transaction_id") String payment_transaction_id);


    /**
     * All fifteen values travel in the query string of a bodiless POST. The primitive numbers are
     * always sent, for example latitude 24.5 becomes latitude=24.5. Any null String among the
     * parameters is omitted from the URL.
     */
    @POST("locationLog")
    Call<ApiResponse<Object>> logLocation(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("address") String address,
            @Query("logged_at") String logged_at,
            @Query("battery_status") int battery_status,
            @Query("gps_status") int gps_status,
            @Query("data_status") int data_status,
            @Query("driver_status") int driver_status,
            @Query("os_version") String os_version,
            @Query("app_version") String app_version,
            @Query("bearing") String bearing,
            @Query("is_order_delivered") String is_order_delivered,
            @Query("order_id") String order_id,
            @Query("odometer_reading") String odometer_reading,
            @Query("loadout_id") String loadout_id
    );

    /**
     * Carries the same device and status fields as logLocation except the delivery, order and
     * loadout ones, sent as a GET to driver/logout.
     */
    @GET("driver/logout")
    Call<ApiResponse<Object>> logout(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("address") String address,
            @Query("logged_at") String logged_at,
            @Query("battery_status") int battery_status,
            @Query("gps_status") int gps_status,
            @Query("data_status") int data_status,
            @Query("driver_status") int driver_status,
            @Query("os_version") String os_version,
            @Query("app_version") String app_version,
            @Query("bearing") String bearing,
            @Query("odometer_reading") String odometer_reading
    );

    /**
     * The order id is substituted into the path of a bodiless POST. For example, 12 gives
     * delete/order/12.
     */
    @POST("delete/order/{orderId}")
    Call<ApiResponse<Object>> deleteOrder(@Path("orderId") long order_id);

}
