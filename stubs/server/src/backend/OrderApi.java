// Stand-in for the delivery company's backend: the driver's orders, their life cycle (accept, arrive, deliver, skip, return), trips, multi-pickup, scans and day-end reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.AccountApi.driverId;
import static backend.AccountApi.driverName;
import static backend.BackendServer.Fail;
import static backend.BackendServer.Raw;
import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.openRoute;
import static backend.BackendServer.route;
import static backend.BackendState.dbl;
import static backend.BackendState.num;
import static backend.BackendState.round2;
import static backend.BackendState.str;

/**
 * Order handlers. Status ids as the app reads them: 1 Scheduled, 3 Delivered, 9 Collected (the
 * first leg of a P2P order), 10 Skipped. A delivery adds the amount to received_payment, records a
 * transaction, charges the rest to the customer's balance and takes the items out of stock.
 */
final class OrderApi {

    static final String[] PAYMENT_TERMS = {"", "Cash", "Cheque", "Personal Credit", "Company Credit", "Coupon Book"};

    private OrderApi() {
    }

    static void routes() {
        route("GET", "getMyOrdersByDate", OrderApi::todaysOrders);
        route("GET", "getTripOrdersByDate", OrderApi::trips);
        route("POST", "createOrder", OrderApi::create);
        route("POST", "editOrder", OrderApi::edit);
        route("POST", "delete/order/{id}", OrderApi::delete);
        route("POST", "dispatch-order/accept", OrderApi::dispatchUpdate);
        route("GET", "driver/accept-fullfilment-order", OrderApi::acceptFulfilment);
        route("POST", "finalise_order", r -> new Reply(view(r.state, finalise(r, r.params)), "Order completed."));
        route("POST", "multi_finalize_order", OrderApi::finaliseMany);
        route("POST", "driver/return-order", OrderApi::returnItems);
        route("GET", "driverDayEnd", OrderApi::completedBetween);
        route("GET", "driverEarnings", OrderApi::completedBetween);
        route("GET", "report/dayend", OrderApi::dayEnd);
        route("GET", "getMyOrdersMultiPickupByDate", OrderApi::multiPickupOrders);
        route("GET", "getMyAcceptedOrdersMultiPickupByDate", OrderApi::acceptedStores);
        route("POST", "driver/accept-multi-pickup-order", OrderApi::acceptMultiPickup);
        route("POST", "driver/pickOrderItemMultiPickup", OrderApi::pickItems);
        route("GET", "getMyAutoAssignedOrdersByDate", OrderApi::heatMap);
        route("GET", "driver/bid-create-order", OrderApi::bid);
        route("GET", "finalise_otp", OrderApi::finaliseOtp);
        route("POST", "driver/driver-bulk-scan-tracking-codes", OrderApi::scan);
        openRoute("GET", "/barcode/{code}", OrderApi::barcode);
        route("POST", "driver/approve/online/payment", r -> {
            throw new Fail(402, "The online payment could not be verified.");
        });
        route("POST", "driver/initialize/transaction", r -> {
            throw new Fail(402, "Online payment is not available.");
        });
    }

    // ---- lookups and views ---------------------------------------------------------------

    static JsonObject status(long id) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("name", id == 3 ? "Delivered" : id == 9 ? "Collected" : id == 10 ? "Skipped" : "Scheduled");
        return s;
    }

    static long statusId(JsonObject order) {
        return num(order.getAsJsonObject("status"), "id");
    }

    static boolean finished(JsonObject order) {
        long s = statusId(order);
        return s == 3 || s == 10 || (s == 9 && num(order, "is_p2p") != 1);
    }

    static List<JsonObject> driverOrders(BackendState st, long driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            if (num(e.getAsJsonObject(), "driver_id") == driverId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The driver's order with this id. */
    static JsonObject order(Req r, long id) {
        JsonObject o = r.state.byId("orders", id);
        if (o == null || num(o, "driver_id") != driverId(r.driver)) {
            throw new Fail(422, "Order not found.");
        }
        return o;
    }

    /** What the app gets: the order with its customer as it stands now. */
    static JsonObject view(BackendState st, JsonObject order) {
        JsonObject v = order.deepCopy();
        // the company the order is for (the app reads the first one's place and type, e.g. to route to it)
        if (!v.has("order_company") && st.company() != null) {
            JsonArray companies = new JsonArray();
            companies.add(st.company().deepCopy());
            v.add("order_company", companies);
        }
        // the lists an order always carries, empty when it has none (the app reads their size)
        for (String list : new String[]{"order_items", "order_load", "order_company", "transactions", "books"}) {
            if (!v.has(list)) {
                v.add(list, new JsonArray());
            }
        }
        // the tracking number's barcode image (the label the app prints)
        if (!v.has("tracking_bar_code") && v.has("tracking_no")) {
            v.addProperty("tracking_bar_code", BackendServer.mapsUrl() + "/barcode/" + str(v, "tracking_no", ""));
        }
        // and its scan state: Pending until a scan reports another
        JsonObject pending = st.find("order_states", "name", "Pending");
        if (!v.has("scan_state") && pending != null) {
            v.add("scan_state", pending.deepCopy());
        }
        JsonObject customer = st.byId("customers", num(order, "customer_id"));
        if (customer != null) {
            v.add("customer", customer.deepCopy());
        }
        return v;
    }

    /** The code as a Code 128 barcode, a PNG 2 pixels a module and 80 high. */
    private static Object barcode(Req r) {
        BitMatrix bars = new Code128Writer().encode(r.arg(0), BarcodeFormat.CODE_128, 0, 80);
        BufferedImage image = new BufferedImage(bars.getWidth() * 2, bars.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, bars.get(x / 2, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(png.toByteArray(), "image/png");
    }

    private static JsonArray views(BackendState st, List<JsonObject> orders) {
        JsonArray a = new JsonArray();
        for (JsonObject o : orders) {
            a.add(view(st, o));
        }
        return a;
    }

    private static JsonObject latestLoadout(BackendState st, long driverId) {
        JsonObject latest = null;
        for (JsonElement e : st.list("loadouts")) {
            if (num(e.getAsJsonObject(), "driver_id") == driverId) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    static JsonObject latestLoadout(Req r) {
        return latestLoadout(r.state, driverId(r.driver));
    }

    /** Cash taken on the driver's deliveries today (the COD balance). */
    static double cashInHand(BackendState st, long driverId) {
        double cash = 0;
        for (JsonObject o : driverOrders(st, driverId)) {
            if (num(o, "payment_type") == 1 && BackendState.isToday(BackendState.dateOf(o.getAsJsonObject("delivered_on")))) {
                cash += dbl(o, "received_payment");
            }
        }
        return cash;
    }

    // ---- lists ---------------------------------------------------------------------------

    /** The driver's orders due today, by sequence; with trip_id, those of that loadout only. */
    private static Object todaysOrders(Req r) {
        String trip = r.str("trip_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
            if (BackendState.isToday(BackendState.dateOf(o.getAsJsonObject("deliver_on")))
                    && (trip == null || BackendState.same(o.get("load_out_id"), trip))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(num(a, "sequence_number"), num(b, "sequence_number")));
        return views(r.state, out);
    }

    /** One trip per loadout of today's orders, its stops in sequence. */
    private static Object trips(Req r) {
        Map<Long, JsonObject> trips = new LinkedHashMap<>();
        JsonArray orders = (JsonArray) todaysOrders(r);
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            JsonObject trip = trips.computeIfAbsent(num(o, "load_out_id"), id -> {
                JsonObject t = new JsonObject();
                t.addProperty("trip_id", id);
                t.addProperty("trip_type", "Outbound");
                t.add("outbound", new JsonArray());
                t.add("return_trip", new JsonArray());
                return t;
            });
            JsonObject stop = new JsonObject();
            for (String k : new String[]{"id", "create_address", "create_order_date", "sequence_number",
                    "create_latitude", "create_longitude", "customer", "deliver_by"}) {
                if (o.has(k)) {
                    stop.add(k, o.get(k));
                }
            }
            trip.getAsJsonArray("outbound").add(stop);
        }
        JsonArray out = new JsonArray();
        trips.values().forEach(out::add);
        return out;
    }

    // ---- create and edit -----------------------------------------------------------------

    private static Object create(Req r) {
        long customerId = r.num("customer_id");
        JsonObject customer = r.state.byId("customers", customerId);
        if (customer == null) {
            throw new Fail(422, "Customer not found.");
        }
        long driverId = driverId(r.driver);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.state.nextId());
        o.addProperty("driver_id", driverId);
        o.addProperty("customer_id", customerId);
        o.addProperty("load_out_id", r.num("load_out_id"));
        o.addProperty("create_address", r.str("create_address"));
        o.addProperty("locality", r.str("locality"));
        o.addProperty("sub_locality", r.str("sub_locality"));
        o.addProperty("create_latitude", r.dbl("create_latitude"));
        o.addProperty("create_longitude", r.dbl("create_longitude"));
        o.addProperty("lat", r.dbl("create_latitude"));
        o.addProperty("lng", r.dbl("create_longitude"));
        o.addProperty("address", r.str("create_address"));
        o.addProperty("create_order_date", BackendState.now());
        o.add("created_on", BackendState.serverDate(new Date()));
        o.add("deliver_on", BackendState.serverDate(new Date()));
        o.add("status", status(1));
        o.addProperty("type", 1);
        o.addProperty("payment_type", num(customer.getAsJsonObject("category"), "id"));
        o.addProperty("sequence_number", driverOrders(r.state, driverId).size() + 1);
        JsonObject by = new JsonObject();
        by.addProperty("name", driverName(r.driver));
        by.addProperty("salesmanName", str(r.driver.getAsJsonObject("user"), "salesmanName", ""));
        o.add("deliver_by", by);
        o.add("order_items", new JsonArray());
        totals(o);
        r.state.list("orders").add(o);
        return new Reply(view(r.state, o), "Order created.");
    }

    /** Applies an OrderDTO: items (itemsString), coupon books, coupons (redeemed now) and the courier fields. */
    private static Object edit(Req r) {
        JsonObject o = order(r, r.num("orderId", "order_id"));
        if (finished(o)) {
            throw new Fail(422, "A completed order can't be edited.");
        }
        String items = r.str("itemsString", "items");
        if (items != null) {
            o.add("order_items", buildItems(r, o, JsonParser.parseString(items).getAsJsonArray()));
        }
        String books = r.str("booksJson");
        if (books != null) {
            JsonArray list = new JsonArray();
            for (JsonElement id : JsonParser.parseString(books).getAsJsonArray()) {
                JsonObject book = r.state.byId("coupon_books", id.getAsLong());
                if (book != null) {
                    list.add(book.deepCopy());
                }
            }
            o.add("books", list);
        }
        String coupons = r.str("couponsJson");
        if (coupons != null) {
            JsonArray list = new JsonArray();
            for (JsonElement id : JsonParser.parseString(coupons).getAsJsonArray()) {
                JsonObject coupon = r.state.byId("coupons", id.getAsLong());
                if (coupon == null) {
                    continue;
                }
                if (num(coupon, "is_redeamed") == 1 && num(coupon, "order_id") != num(o, "id")) {
                    throw new Fail(422, "Coupon " + str(coupon, "leaflet_code", "") + " is already redeemed.");
                }
                coupon.addProperty("is_redeamed", 1);
                coupon.addProperty("order_id", num(o, "id"));
                coupon.addProperty("redeemed_on", BackendState.now());
                list.add(coupon.deepCopy());
            }
            o.add("coupons", list);
        }
        String[][] copied = {{"receiver_name", "receiver_name"}, {"receiver_address", "receiver_address"},
                {"receiver_latitude", "receiver_latitude"}, {"receiver_longitude", "receiver_longitude"},
                {"receiver_phone", "receiver_phone"}, {"receiver_postal_code", "receiver_postal_code"},
                {"pickup_address", "pickup_address"}, {"pickup_latitude", "pickup_latitude"},
                {"pickup_longitude", "pickup_longitude"}, {"pickup_date", "pickup_date"},
                {"pickup_time_from", "pickup_time_from"}, {"pickup_time_to", "pickup_time_to"},
                {"payee", "payee"}, {"to_be_received_cod", "to_be_received_cod"}, {"notes", "notes"},
                {"locality", "locality"}, {"sublocality", "sub_locality"}, {"is_recursive", "is_recursive"},
                {"recurring", "is_recursive"}, {"ispickup", "is_pickup"}, {"vehicle_type", "vehicle_type"},
                {"is_p2p", "is_p2p"}, {"declared_amt", "declared_amount"}, {"payment_term_id", "payment_term_id"},
                {"bid", "placed_for_bids"}};
        for (String[] c : copied) {
            String v = r.str(c[0]);
            if (v != null && !v.isEmpty()) {
                o.addProperty(c[1], v);
            }
        }
        // the courier's delivery charge: the price of the pickup zone to delivery zone pair
        JsonObject zonePrice = zonePrice(r.state, r.num("pickup_zone_id"), r.num("delivery_zone_id"));
        if (zonePrice != null) {
            o.addProperty("pickup_zone_id", r.num("pickup_zone_id"));
            o.addProperty("delivery_zone_id", r.num("delivery_zone_id"));
            o.addProperty("destination_charges", String.valueOf(dbl(zonePrice, "price")));
        }
        totals(o);
        return new Reply(view(r.state, o), "Order updated.");
    }

    static JsonObject zonePrice(BackendState st, long pickupZone, long deliveryZone) {
        for (JsonElement e : st.list("zone_prices")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p.getAsJsonObject("pickupZone"), "id") == pickupZone && num(p.getAsJsonObject("deliveryZone"), "id") == deliveryZone) {
                return p;
            }
        }
        return null;
    }

    /** Order items priced from the products: unit price, discount, tax from taxPercent. */
    private static JsonArray buildItems(Req r, JsonObject order, JsonArray dtoItems) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dtoItems) {
            JsonObject in = e.getAsJsonObject();
            long productId = num(in, in.has("productId") ? "productId" : in.has("product_id") ? "product_id" : "id");
            JsonObject product = r.state.byId("products", productId);
            if (product == null) {
                throw new Fail(422, "Product " + productId + " not found.");
            }
            long qty = num(in, "quantity");
            double price = dbl(product, "price");
            double total = price * qty;
            JsonObject discount = r.state.byId("discounts", num(in, in.has("discountId") ? "discountId" : "discount_id"));
            double discounted = discount == null ? 0 : Math.min(total, discountOf(discount, price, qty));
            double afterDiscount = total - discounted;
            double tax = afterDiscount * dbl(product, "taxPercent") / 100.0;
            JsonObject item = new JsonObject();
            item.addProperty("id", r.state.nextId());
            item.addProperty("quantity", qty);
            item.add("item", product.deepCopy());
            item.addProperty("unit_price", price);
            item.addProperty("total_amount", round2(total));
            item.addProperty("discounted_amount", round2(discounted));
            if (discount != null) {
                item.add("discount", discount.deepCopy());
            }
            item.addProperty("after_discount", round2(afterDiscount));
            item.addProperty("tax", round2(tax));
            item.addProperty("after_tax", round2(afterDiscount + tax));
            item.addProperty("deposit_amount", dbl(in, in.has("depositAmount") ? "depositAmount" : "deposit_amount"));
            for (String k : new String[]{"is_extra", "is_temp", "is_regular", "no_of_days"}) {
                item.addProperty(k, num(in, k));
            }
            out.add(item);
        }
        return out;
    }

    /**
     * A discount on qty items at price, by its policy (1 a percentage, 2 an amount off each item, 3 one
     * item free), counting at most max_quantity items and none below min_quantity.
     */
    static double discountOf(JsonObject discount, double price, long qty) {
        if (qty < num(discount, "min_quantity")) {
            return 0;
        }
        long counted = num(discount, "max_quantity") > 0 ? Math.min(qty, num(discount, "max_quantity")) : qty;
        long policy = num(discount.getAsJsonObject("discountPolicy"), "id");
        double amount = dbl(discount, "discountAmount");
        return policy == 1 ? counted * price * amount / 100 : policy == 3 ? price : amount * counted;
    }

    /** Order totals from its items. */
    static void totals(JsonObject o) {
        long qty = 0;
        double total = 0, discount = 0, tax = 0;
        for (JsonElement e : o.getAsJsonArray("order_items")) {
            JsonObject i = e.getAsJsonObject();
            qty += num(i, "quantity");
            total += dbl(i, "total_amount");
            discount += dbl(i, "discounted_amount");
            tax += dbl(i, "tax");
        }
        double after = total - discount;
        o.addProperty("quantity", qty);
        o.addProperty("order_quantity", String.valueOf(qty));
        o.addProperty("total_amount", round2(total));
        o.addProperty("total_discount", round2(discount));
        o.addProperty("total_after_discount", round2(after));
        o.addProperty("before_tax", round2(after));
        o.addProperty("total_tax", round2(tax));
        o.addProperty("after_tax", round2(after + tax));
        o.addProperty("order_total_amount", String.valueOf(round2(total)));
        o.addProperty("order_total_discount", String.valueOf(round2(discount)));
        o.addProperty("order_total_after_discount", String.valueOf(round2(after)));
        o.addProperty("order_total_amount_tax", round2(tax));
        o.addProperty("order_total_amount_with_tax", round2(after + tax));
    }

    private static Object delete(Req r) {
        JsonObject o = order(r, Long.parseLong(r.arg(0)));
        if (finished(o)) {
            throw new Fail(422, "A completed order can't be deleted.");
        }
        r.state.list("orders").remove(o);
        return new Reply(null, "Order deleted.");
    }

    // ---- on the road ---------------------------------------------------------------------

    /** Notify the customer (neither flag), picked up (is_pickup 1) or arrived (is_arrived 1). */
    private static Object dispatchUpdate(Req r) {
        JsonObject o = order(r, r.num("order_id"));
        String now = BackendState.now();
        if (r.num("is_pickup") == 1) {
            o.addProperty("is_order_pickup", 1);
            o.addProperty("order_pickup_date_time", now);
        } else if (r.num("is_arrived") == 1) {
            o.addProperty("is_order_arrived", 1);
            o.addProperty("order_arrived_date_time", now);
            o.addProperty("arrived_latitude", r.str("latitude"));
            o.addProperty("arrived_longitude", r.str("longitude"));
            o.addProperty("arrived_address", r.str("address"));
        } else {
            o.addProperty("customer_notified_at", now);
        }
        if (r.str("signature") != null) {
            o.addProperty("signatureString", r.str("signature"));
        }
        if (r.str("notes") != null) {
            o.addProperty("notes", r.str("notes"));
        }
        return new Reply(view(r.state, o), "Order updated.");
    }

    /** The first driver to accept gets the order; the others hear it is taken. */
    private static Object acceptFulfilment(Req r) {
        JsonObject o = r.state.byId("orders", r.num("order_id"));
        if (o == null) {
            throw new Fail(422, "Order not found.");
        }
        long me = driverId(r.driver);
        if (o.has("driver_id") && num(o, "driver_id") != me && num(o, "is_accepted_fullfilment_order") == 1) {
            throw new Fail(422, "Already accepted by other driver");
        }
        o.addProperty("driver_id", me);
        o.addProperty("is_accepted_fullfilment_order", 1);
        o.addProperty("accept_fulfillment_order_date", BackendState.now());
        o.addProperty("accept_fullfilment_order_latitude", r.str("latitude"));
        o.addProperty("accept_fullfilment_order_longitude", r.str("longitude"));
        o.addProperty("accept_fulfillment_order_address", r.str("address"));
        return new Reply(view(r.state, o), "Order accepted.");
    }

    /**
     * Deliver (skip_reason 0) or skip (skip_reason = the reason's id) one order from the fields
     * finalise_order sends. An online payment can't be verified here, so it is refused.
     */
    static JsonObject finalise(Req r, Map<String, String> p) {
        JsonObject o = order(r, (long) field(p, "order_id"));
        if (finished(o)) {
            throw new Fail(422, "This order is already completed.");
        }
        if (field(p, "is_online_payment") == 1) {
            throw new Fail(402, "The online payment could not be verified.");
        }
        long skip = (long) field(p, "skip_reason");
        String now = BackendState.now();
        o.addProperty("final_latitude", field(p, "final_latitude"));
        o.addProperty("final_longitude", field(p, "final_longitude"));
        o.addProperty("final_address", p.get("final_address"));
        o.addProperty("mobile_order_status", (long) field(p, "mobile_order_status"));
        if (p.get("signature") != null) {
            o.addProperty("signatureString", p.get("signature"));
        }
        if (p.get("notes") != null && !p.get("notes").equals("null")) {
            o.addProperty("notes", p.get("notes"));
        }
        // the photos taken at the door (a data URI each; "" or "null" when none)
        for (String k : new String[]{"delivery_picture", "delivery_picture_2", "delivery_picture_3", "delivery_picture_4", "delivery_picture_5"}) {
            if (p.get(k) != null && !p.get(k).isEmpty() && !p.get(k).equals("null")) {
                o.addProperty(k, p.get(k));
            }
        }
        if (skip > 0) {
            JsonObject reason = r.state.byId("skip_reasons", skip);
            o.add("status", status(10));
            o.add("skip_reason", reason == null ? null : reason.deepCopy());
            o.add("delivered_on", BackendState.serverDate(new Date()));
            return o;
        }
        double amount = field(p, "amount");
        long type = (long) field(p, "type");
        o.addProperty("received_payment", round2(dbl(o, "received_payment") + amount));
        o.addProperty("payment_type", type);
        o.addProperty("payment_method", type > 0 && type < PAYMENT_TERMS.length ? PAYMENT_TERMS[(int) type] : String.valueOf(type));
        JsonObject t = new JsonObject();
        t.addProperty("id", r.state.nextId());
        t.addProperty("amount", amount);
        t.addProperty("type", type);
        t.addProperty("check_number", p.get("check"));
        t.addProperty("invoice_id", "INV-" + num(o, "id"));
        t.addProperty("date", now);
        if (!o.has("transactions")) {
            o.add("transactions", new JsonArray());
        }
        o.getAsJsonArray("transactions").add(t);
        boolean collectFirst = num(o, "is_p2p") == 1 && statusId(o) != 9;
        o.add("status", status(collectFirst ? 9 : 3));
        o.add("delivered_on", BackendState.serverDate(new Date()));
        if (!collectFirst) {
            JsonObject customer = r.state.byId("customers", num(o, "customer_id"));
            if (customer != null) {
                customer.addProperty("balance", round2(dbl(customer, "balance") + dbl(o, "after_tax") - dbl(o, "received_payment")));
                customer.addProperty("last_purchase", dbl(o, "after_tax"));
            }
            for (JsonElement e : o.getAsJsonArray("order_items")) {
                moveStock(r.state, e.getAsJsonObject().getAsJsonObject("item"), -num(e.getAsJsonObject(), "quantity"));
            }
        }
        return o;
    }

    private static double field(Map<String, String> p, String key) {
        String v = p.get(key);
        try {
            return v == null || v.isEmpty() || v.equals("null") ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void moveStock(BackendState st, JsonObject productRef, long delta) {
        JsonObject product = productRef == null ? null : st.byId("products", num(productRef, "id"));
        if (product != null) {
            product.addProperty("inStock", Math.max(0, num(product, "inStock") + delta));
        }
    }

    /** MultiOrderDTO: one finalise per entry of multiOrders, with the shared place and signature. */
    private static Object finaliseMany(Req r) {
        JsonArray orders = r.body.getAsJsonArray(r.body.has("multiOrders") ? "multiOrders" : "multi_orders");
        if (orders == null || orders.size() == 0) {
            throw new Fail(422, "No orders given.");
        }
        JsonArray done = new JsonArray();
        for (JsonElement e : orders) {
            Map<String, String> p = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                p.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : null);
            }
            for (String k : new String[]{"final_address", "final_latitude", "final_longitude", "signature", "delivery_picture"}) {
                p.putIfAbsent(k, r.str(k));
            }
            done.add(view(r.state, finalise(r, p)));
        }
        return new Reply(done, "Orders completed.");
    }

    /** Takes the returned quantities off a delivered order, back into stock and off the balance. */
    private static Object returnItems(Req r) {
        JsonObject o = order(r, r.num("order_id"));
        // items go back at the door (the journey, before the order is completed) or later (a delivered order)
        if (statusId(o) == 10) {
            throw new Fail(422, "A skipped order has nothing to return.");
        }
        String items = r.str("items");
        if (items == null) {
            throw new Fail(422, "No items given.");
        }
        double before = dbl(o, "after_tax");
        for (JsonElement e : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject ret = e.getAsJsonObject();
            long productId = num(ret, ret.has("product_id") ? "product_id" : "productId");
            long qty = num(ret, "quantity");
            for (JsonElement ie : o.getAsJsonArray("order_items")) {
                JsonObject item = ie.getAsJsonObject();
                if (num(item.getAsJsonObject("item"), "id") == productId) {
                    long back = Math.min(qty, num(item, "quantity"));
                    double unitFactor = num(item, "quantity") == 0 ? 0 : 1.0 / num(item, "quantity");
                    for (String k : new String[]{"total_amount", "discounted_amount", "after_discount", "tax", "after_tax"}) {
                        item.addProperty(k, round2(dbl(item, k) * (1 - back * unitFactor)));
                    }
                    item.addProperty("quantity", num(item, "quantity") - back);
                    moveStock(r.state, item.getAsJsonObject("item"), back);
                }
            }
        }
        totals(o);
        o.addProperty("is_returned", 1);
        o.addProperty("return_address", r.str("return_address"));
        o.addProperty("return_latitude", r.str("return_latitude"));
        o.addProperty("return_longitude", r.str("return_longitude"));
        JsonObject customer = r.state.byId("customers", num(o, "customer_id"));
        if (customer != null) {
            customer.addProperty("balance", round2(dbl(customer, "balance") - (before - dbl(o, "after_tax"))));
        }
        return new Reply(view(r.state, o), "Items returned.");
    }

    // ---- reports -------------------------------------------------------------------------

    /**
     * The driver's completed orders whose completion falls between date_from and date_to (days,
     * inclusive), each with total_scheduled_orders (the driver's orders due in those days) and
     * total_delivered_orders (those of the list that were delivered).
     */
    private static Object completedBetween(Req r) {
        Date from = BackendState.parse(r.str("date_from"));
        Date to = BackendState.parse(r.str("date_to"));
        List<JsonObject> out = new ArrayList<>();
        int scheduled = 0, delivered = 0;
        for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
            if (within(BackendState.dateOf(o.getAsJsonObject("deliver_on")), from, to)) {
                scheduled++;
            }
            if (finished(o) && within(BackendState.dateOf(o.getAsJsonObject("delivered_on")), from, to)) {
                out.add(o);
                delivered += statusId(o) == 3 ? 1 : 0;
            }
        }
        JsonArray views = views(r.state, out);
        for (JsonElement v : views) {
            v.getAsJsonObject().addProperty("total_scheduled_orders", scheduled);
            v.getAsJsonObject().addProperty("total_delivered_orders", delivered);
        }
        return views;
    }

    private static boolean within(Date d, Date from, Date to) {
        return d != null && (from == null || !d.before(from)) && (to == null || d.getTime() < to.getTime() + 86_400_000L);
    }

    /** Loaded against sold per product, billed and received amounts per payment term, assets and coupons of the loadout. */
    private static Object dayEnd(Req r) {
        long loadoutId = r.num("loadout_id");
        JsonObject loadout = r.state.byId("loadouts", loadoutId);
        if (loadout == null || num(loadout, "driver_id") != driverId(r.driver)) {
            throw new Fail(422, "Loadout not found.");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
            if (num(o, "load_out_id") == loadoutId && finished(o)) {
                orders.add(o);
            }
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : loadout.getAsJsonArray("items")) {
            JsonObject li = e.getAsJsonObject();
            JsonObject product = li.getAsJsonObject("product");
            long sold = 0;
            double amount = 0, discount = 0;
            for (JsonObject o : orders) {
                if (statusId(o) == 10) {
                    continue;
                }
                for (JsonElement ie : o.getAsJsonArray("order_items")) {
                    JsonObject item = ie.getAsJsonObject();
                    if (num(item.getAsJsonObject("item"), "id") == num(product, "id")) {
                        sold += num(item, "quantity");
                        amount += dbl(item, "total_amount");
                        discount += dbl(item, "discounted_amount");
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", num(product, "id"));
            d.addProperty("name", str(product, "name", ""));
            d.addProperty("totalLoadOut", num(li, "quantity"));
            d.addProperty("totalSold", sold);
            d.addProperty("unitPrice", dbl(product, "price"));
            d.addProperty("totalAmount", round2(amount));
            d.addProperty("totalDiscountAmount", round2(discount));
            d.addProperty("isExtra", 0);
            d.addProperty("isTemp", 0);
            products.add(d);
        }
        String[] names = {"", "Cash", "Cheque", "PersonalCredit", "CompanyCredit", "CouponBook"};
        double[] billed = new double[6], billedTax = new double[6], received = new double[6], receivedTax = new double[6];
        for (JsonObject o : orders) {
            int term = (int) num(o, "payment_type");
            if (statusId(o) == 10 || term < 1 || term > 5) {
                continue;
            }
            billed[term] += dbl(o, "before_tax");
            billedTax[term] += dbl(o, "total_tax");
            double paid = dbl(o, "received_payment");
            double taxShare = dbl(o, "after_tax") == 0 ? 0 : paid * dbl(o, "total_tax") / dbl(o, "after_tax");
            received[term] += paid;
            receivedTax[term] += taxShare;
        }
        JsonObject billedSummary = new JsonObject();
        JsonObject payments = new JsonObject();
        for (int i = 1; i <= 5; i++) {
            billedSummary.addProperty("totalBilled" + names[i], round2(billed[i]));
            billedSummary.addProperty("totalBilled" + names[i] + "Tax", round2(billedTax[i]));
            billedSummary.addProperty("totalBilled" + names[i] + "AfterTax", round2(billed[i] + billedTax[i]));
            payments.addProperty("totalReceaved" + names[i], round2(received[i]));
            payments.addProperty("totalReceaved" + names[i] + "Tax", round2(receivedTax[i]));
            payments.addProperty("totalReceaved" + names[i] + "WithoutTax", round2(received[i] - receivedTax[i]));
        }
        JsonArray assets = new JsonArray();
        for (JsonElement e : r.state.list("asset_transactions")) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "loadout_id") == loadoutId) {
                JsonObject d = new JsonObject();
                d.addProperty("id", num(a, "id"));
                d.addProperty("customerName", str(a, "customer_name", ""));
                d.addProperty("assetName", str(a, "name", ""));
                d.addProperty("quantity", num(a, "quantity"));
                d.addProperty("depositAmount", num(a, "deposit_amount"));
                d.addProperty("type", num(a, "transaction_type"));
                assets.add(d);
            }
        }
        JsonArray books = new JsonArray();
        for (JsonObject o : orders) {
            if (o.has("coupons")) {
                for (JsonElement c : o.getAsJsonArray("coupons")) {
                    JsonObject coupon = c.getAsJsonObject();
                    JsonObject d = new JsonObject();
                    d.addProperty("id", num(coupon, "id"));
                    d.addProperty("bookName", str(coupon, "bookName", ""));
                    d.addProperty("leafletCode", str(coupon, "leaflet_code", ""));
                    d.addProperty("customerName", str(view(r.state, o).getAsJsonObject("customer"), "name", ""));
                    d.addProperty("isRedeamed", 1);
                    d.addProperty("bookWorthOffTax", dbl(coupon, "leafworthoff_tax"));
                    d.addProperty("bookWorthOffAfterTax", dbl(coupon, "leafworthoffaftertax"));
                    books.add(d);
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("products", products);
        d.add("billedSummary", billedSummary);
        d.add("payemnts", payments);
        d.add("assets", assets);
        d.add("books", books);
        d.add("orders", views(r.state, orders));
        d.add("termWiseItems", new JsonArray());
        return d;
    }

    // ---- multi-pickup, heat map, bids, scans ---------------------------------------------

    private static Object multiPickupOrders(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
            if (o.has("pickup_locations") && o.getAsJsonArray("pickup_locations").size() > 0 && !finished(o)
                    && num(o, "is_multi_accepted") != 1) {
                out.add(o);
            }
        }
        return views(r.state, out);
    }

    private static Object acceptMultiPickup(Req r) {
        JsonObject o = order(r, r.num("order_id"));
        o.addProperty("is_multi_accepted", 1);
        return new Reply(null, "Order started.");
    }

    /** The stores of the accepted multi-pickup orders with what is still to be picked there. */
    private static Object acceptedStores(Req r) {
        Map<Long, JsonObject> stores = new LinkedHashMap<>();
        for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
            if (num(o, "is_multi_accepted") != 1 || finished(o)) {
                continue;
            }
            for (JsonElement le : o.getAsJsonArray("pickup_locations")) {
                // each location has one store (an object, as the app reads it)
                JsonObject s = le.getAsJsonObject().getAsJsonObject("stores");
                JsonObject store = stores.computeIfAbsent(num(s, "id"), id -> {
                    JsonObject copy = s.deepCopy();
                    copy.add("products", new JsonArray());
                    return copy;
                });
                for (JsonElement pe : s.getAsJsonArray("products")) {
                    JsonObject p = pe.getAsJsonObject();
                    long left = num(p, "qty") - num(p, "picked");
                    if (left > 0) {
                        JsonObject item = p.deepCopy();
                        item.addProperty("qty", left);
                        item.addProperty("order_id", num(o, "id"));
                        store.getAsJsonArray("products").add(item);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject store : stores.values()) {
            // productsSummary: one row per product, its quantity over the orders and those orders' items
            Map<Long, JsonObject> summary = new LinkedHashMap<>();
            for (JsonElement pe : store.getAsJsonArray("products")) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject row = summary.computeIfAbsent(num(p, "id"), id -> {
                    JsonObject r2 = new JsonObject();
                    r2.addProperty("id", id);
                    r2.add("name", p.get("name"));
                    r2.addProperty("qty", 0);
                    r2.add("products", new JsonArray());
                    return r2;
                });
                row.addProperty("qty", num(row, "qty") + num(p, "qty"));
                row.getAsJsonArray("products").add(p);
            }
            JsonArray rows = new JsonArray();
            summary.values().forEach(rows::add);
            store.add("productsSummary", rows);
            out.add(store);
        }
        return out;
    }

    /** bulk_products: the store's items [{id, order_id, qty}] picked now; an order with all picked is picked up. */
    private static Object pickItems(Req r) {
        String bulk = r.str("bulk_products");
        JsonArray picks = new JsonArray();
        if (bulk != null) {
            picks = JsonParser.parseString(bulk).getAsJsonArray();
        } else {
            JsonObject one = new JsonObject();
            one.addProperty("order_id", r.num("order_id"));
            one.addProperty("id", r.num("product_id"));
            one.addProperty("qty", r.num("quantity"));
            picks.add(one);
        }
        for (JsonElement e : picks) {
            JsonObject pick = e.getAsJsonObject();
            JsonObject o = order(r, num(pick, "order_id"));
            boolean all = true;
            for (JsonElement le : o.getAsJsonArray("pickup_locations")) {
                for (JsonElement pe : le.getAsJsonObject().getAsJsonObject("stores").getAsJsonArray("products")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (num(p, "id") == num(pick, "id")) {
                        p.addProperty("picked", Math.min(num(p, "qty"), num(p, "picked") + num(pick, "qty")));
                    }
                    all &= num(p, "picked") >= num(p, "qty");
                }
            }
            if (all) {
                o.addProperty("is_order_pickup", 1);
                o.addProperty("order_pickup_date_time", BackendState.now());
            }
        }
        return new Reply(null, "Items picked.");
    }

    /** The one-time code the customer gives the driver at the door: the order's otp, or 422. */
    private static Object finaliseOtp(Req r) {
        JsonObject o = order(r, r.num("order_id"));
        if (!str(o, "otp", "").equals(r.str("otp"))) {
            throw new Fail(422, "The OTP is not right.");
        }
        o.addProperty("otp_verified_at", BackendState.now());
        return new Reply(null, "OTP verified.");
    }

    /** Open orders nobody has accepted yet, and the driver's own open ones. */
    private static Object heatMap(Req r) {
        JsonArray orders = new JsonArray();
        for (JsonElement e : r.state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (finished(o) || (o.has("driver_id") && num(o, "driver_id") != driverId(r.driver))) {
                continue;
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", num(o, "id"));
            h.addProperty("create_address", str(o, "create_address", ""));
            h.addProperty("create_lat", dbl(o, "create_latitude"));
            h.addProperty("create_long", dbl(o, "create_longitude"));
            h.add("customer", view(r.state, o).get("customer"));
            h.add("order_created_date", o.get("created_on"));
            orders.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("orders", orders);
        d.add("driver_geofence", r.driver.has("geofence") ? r.driver.get("geofence") : new JsonArray());
        return d;
    }

    private static Object bid(Req r) {
        JsonObject o = r.state.byId("orders", r.num("order_id"));
        if (o == null || finished(o) || (o.has("driver_id") && num(o, "driver_id") != driverId(r.driver))) {
            throw new Fail(422, "This order is not open for bids.");
        }
        JsonObject bid = new JsonObject();
        bid.addProperty("id", r.state.nextId());
        bid.addProperty("driver_id", driverId(r.driver));
        bid.addProperty("amount", r.str("amount"));
        bid.addProperty("mins", r.str("mins"));
        bid.addProperty("product_id", r.num("product_id"));
        o.add("bid", bid);
        o.addProperty("is_bid", 1);
        return new Reply(bid, "Bid placed.");
    }

    /** Each scanned tracking code against the driver's orders; a match is marked scanned. */
    private static Object scan(Req r) {
        String codes = r.str("orders");
        if (codes == null) {
            throw new Fail(422, "No tracking codes given.");
        }
        JsonObject scanned = r.state.find("order_states", "name", "Scanned");
        JsonArray out = new JsonArray();
        // the app sends its scans as a JSON list [{tracking_id, order_id, state_id, lat, lng, address}]
        List<JsonObject> scans = new ArrayList<>();
        if (codes.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(codes).getAsJsonArray()) {
                scans.add(e.getAsJsonObject());
            }
        } else {
            for (String c : codes.split(",")) {
                JsonObject one = new JsonObject();
                one.addProperty("tracking_id", c);
                scans.add(one);
            }
        }
        for (JsonObject scan : scans) {
            String code = str(scan, "tracking_id", "").trim();
            // the state the scan reports (e.g. AtCustomerSite), else Scanned
            JsonObject state = scan.has("state_id") ? r.state.byId("order_states", num(scan, "state_id")) : null;
            if (state == null) {
                state = scanned;
            }
            JsonObject match = null;
            for (JsonObject o : driverOrders(r.state, driverId(r.driver))) {
                if (code.equalsIgnoreCase(str(o, "tracking_no", "")) || code.equalsIgnoreCase(str(o, "tracking_bar_code", ""))) {
                    match = o;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("tracking_id", code);
            res.addProperty("verified", match == null ? 0 : 1);
            res.addProperty("orders", match == null ? "0" : String.valueOf(num(match, "id")));
            res.addProperty("response_msg", match == null ? "No order has this tracking code" : "Verified");
            if (match != null && state != null) {
                match.add("scan_state", state.deepCopy());
                res.add("scan_state", state.deepCopy());
            }
            out.add(res);
        }
        return out;
    }
}
