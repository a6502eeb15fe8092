// Stand-in for the delivery company's backend: customers and their attachments and assets, requests and approvals, the loadout, coupons and discounts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.AccountApi.driverId;
import static backend.AccountApi.driverName;
import static backend.BackendServer.Fail;
import static backend.BackendServer.Raw;
import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.Upload;
import static backend.BackendServer.openRoute;
import static backend.BackendServer.route;
import static backend.BackendState.dbl;
import static backend.BackendState.num;
import static backend.BackendState.round2;
import static backend.BackendState.str;

/** Handlers for the customers and the van's stock. */
final class FieldApi {

    private FieldApi() {
    }

    static void routes() {
        route("POST", "createCustomer", r -> saveCustomer(r, true));
        route("POST", "editCustomer", r -> saveCustomer(r, false));
        route("POST", "upload-attachment/customer", FieldApi::uploadAttachments);
        openRoute("GET", "/uploads/{name}", FieldApi::download);
        route("POST", "deactive/customer", FieldApi::deactivate);
        route("POST", "customer/history/{customerId}", FieldApi::history);
        route("POST", "customer/assets", FieldApi::saveAsset);
        route("POST", "getCustomerAssetsHistory", FieldApi::assetHistory);
        route("GET", "customer/asset/deliver/{id}", FieldApi::deliverAsset);
        route("POST", "createRequest", FieldApi::createRequest);
        route("GET", "getRequests", FieldApi::requests);
        route("GET", "getLoadOutPlan", r -> OrderApi.latestLoadout(r));
        route("POST", "editLoadOutPlan", FieldApi::acceptLoadout);
        route("GET", "coupons/verify/{code}", r -> {
            JsonObject res = verifyCoupon(r, r.arg(0));
            if (num(res, "success") != 1) {
                throw new Fail(422, str(res, "msg", ""));
            }
            return new Reply(res, str(res, "msg", ""));
        });
        route("POST", "coupons/verify/bulk", FieldApi::verifyCoupons);
        route("POST", "coupons/redeam", FieldApi::redeemCoupons);
        route("POST", "discounts/list", FieldApi::discounts);
    }

    static JsonObject customer(Req r, long id) {
        JsonObject c = r.state.byId("customers", id);
        if (c == null) {
            throw new Fail(422, "Customer not found.");
        }
        return c;
    }

    // ---- customers -----------------------------------------------------------------------

    /** The Customer the app posts; a new one gets an id, an edit replaces the fields sent. */
    private static Object saveCustomer(Req r, boolean create) {
        JsonObject sent = r.body;
        if (str(sent, "name", "").trim().isEmpty()) {
            throw new Fail(422, "The name field is required.");
        }
        JsonObject c;
        if (create) {
            c = new JsonObject();
            long id = r.state.nextId();
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                c.add(e.getKey(), e.getValue());
            }
            c.addProperty("id", id);
            c.addProperty("customer_id", id);
            c.addProperty("created_by", driverId(r.driver));
            c.addProperty("created_at", BackendState.now());
            if (!c.has("balance")) {
                c.addProperty("balance", 0);
            }
            r.state.list("customers").add(c);
        } else {
            c = customer(r, num(sent, "id"));
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getKey().equals("balance") && !e.getKey().equals("attachment_urls")) {
                    c.add(e.getKey(), e.getValue());
                }
            }
            c.addProperty("updated_at", BackendState.now());
        }
        return new Reply(c.deepCopy(), create ? "Customer registered." : "Customer updated.");
    }

    /** Keeps each uploaded file (retrievable at /uploads/name) and adds its URL to the customer. */
    private static Object uploadAttachments(Req r) {
        JsonObject c = customer(r, r.num("customer_id"));
        if (r.files.isEmpty()) {
            throw new Fail(422, "No file uploaded.");
        }
        if (!c.has("attachment_urls")) {
            c.add("attachment_urls", new JsonArray());
        }
        JsonArray urls = new JsonArray();
        for (Upload f : r.files) {
            String name = r.state.nextId() + "_" + f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            r.state.uploads.put(name, f.bytes);
            JsonObject record = new JsonObject();
            record.addProperty("name", name);
            record.addProperty("file_name", f.fileName);
            record.addProperty("field", f.field);
            record.addProperty("size", f.bytes.length);
            record.addProperty("customer_id", num(c, "id"));
            record.addProperty("file_type", r.str("file_type"));
            r.state.list("uploaded_files").add(record);
            String url = BackendServer.mapsUrl() + "/uploads/" + name;
            urls.add(url);
            c.getAsJsonArray("attachment_urls").add(url);
        }
        JsonObject d = new JsonObject();
        d.add("attachmentUrl", urls);
        return new Reply(d, "Attachments uploaded.");
    }

    private static Object download(Req r) {
        byte[] bytes = r.state.uploads.get(r.arg(0));
        if (bytes == null) {
            throw new Fail(404, "No such file.");
        }
        return new Raw(bytes, r.arg(0).matches("(?i).*\\.(jpe?g)$") ? "image/jpeg" : "application/octet-stream");
    }

    /**
     * A payment (approve 1) or the closing of the account (approve 0): the payment received and
     * paid out settle the balance, and the payment joins the customer's history.
     */
    private static Object deactivate(Req r) {
        JsonObject c = customer(r, r.num("customerId", "customer_id"));
        if (num(c, "is_deactivated") == 1) {
            throw new Fail(422, "This customer is already closed.");
        }
        double received = r.dbl("paymentReceived", "payment_received");
        double paidOut = r.dbl("payedOut", "payed_out");
        double balance = dbl(c, "balance") - received + paidOut;
        c.addProperty("balance", round2(balance));
        JsonObject payment = new JsonObject();
        payment.addProperty("id", r.state.nextId());
        payment.addProperty("amount", round2(received - paidOut));
        payment.addProperty("payment_type", r.num("paymentType", "payment_type"));
        payment.addProperty("cheque_no", r.str("check"));
        payment.addProperty("third_party_trans_id", r.str("third_party_trans_id"));
        payment.addProperty("date", BackendState.now());
        if (!c.has("payments")) {
            c.add("payments", new JsonArray());
        }
        c.getAsJsonArray("payments").add(payment);
        boolean close = r.num("approve") == 0;
        if (close) {
            c.addProperty("is_deactivated", 1);
            c.addProperty("is_approved", 0);
            c.addProperty("deactivated_at", BackendState.now());
            c.addProperty("deactivated_by", driverId(r.driver));
        }
        JsonObject d = new JsonObject();
        d.add("customer", c.deepCopy());
        return new Reply(d, close ? "Customer closed." : "Payment received.");
    }

    /**
     * The customer's history: delivered orders and payments in date order with the balance after
     * each, the asset transactions, the coupon leaves and what is outstanding.
     */
    private static Object history(Req r) {
        JsonObject c = customer(r, Long.parseLong(r.arg(0)));
        long id = num(c, "id");
        java.util.List<JsonObject> entries = new java.util.ArrayList<>();
        for (JsonElement e : r.state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "customer_id") != id || OrderApi.statusId(o) != 3) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("orderid", num(o, "id"));
            t.addProperty("customerId", id);
            t.addProperty("transactiontype", 1);
            t.addProperty("invoice_id", num(o, "id"));
            t.addProperty("amount", dbl(o, "before_tax"));
            t.addProperty("amount_tax", dbl(o, "total_tax"));
            t.addProperty("amount_with_tax", dbl(o, "after_tax"));
            t.addProperty("change", dbl(o, "after_tax") - dbl(o, "received_payment"));
            JsonArray items = new JsonArray();
            for (JsonElement ie : o.getAsJsonArray("order_items")) {
                JsonObject item = new JsonObject();
                item.addProperty("orderId", num(o, "id"));
                item.addProperty("product_id", num(ie.getAsJsonObject().getAsJsonObject("item"), "id"));
                item.addProperty("product_quantity", num(ie.getAsJsonObject(), "quantity"));
                items.add(item);
            }
            t.add("order", items);
            t.addProperty("at", BackendState.dateOf(o.getAsJsonObject("delivered_on")).getTime());
            entries.add(t);
        }
        if (c.has("payments")) {
            for (JsonElement e : c.getAsJsonArray("payments")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                t.addProperty("customerId", id);
                t.addProperty("transactiontype", 2);
                t.addProperty("invoice_id", num(p, "id"));
                t.addProperty("amount", dbl(p, "amount"));
                t.addProperty("amount_tax", 0);
                t.addProperty("amount_with_tax", dbl(p, "amount"));
                t.addProperty("cheque_no", str(p, "cheque_no", null));
                t.addProperty("change", -dbl(p, "amount"));
                t.add("order", new JsonArray());
                t.addProperty("at", BackendState.parse(str(p, "date", null)).getTime());
                entries.add(t);
            }
        }
        entries.sort(java.util.Comparator.comparingLong(t -> num(t, "at")));
        double change = 0;
        for (JsonObject t : entries) {
            change += dbl(t, "change");
        }
        double balance = dbl(c, "balance") - change;
        JsonArray invoices = new JsonArray();
        for (JsonObject t : entries) {
            balance += dbl(t, "change");
            t.addProperty("balance", round2(balance));
            t.addProperty("created_Date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(num(t, "at"))));
            t.remove("change");
            t.remove("at");
            invoices.add(t);
        }
        JsonArray assets = new JsonArray();
        if (c.has("assets")) {
            for (JsonElement e : c.getAsJsonArray("assets")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject h = new JsonObject();
                h.addProperty("name", str(a, "name", ""));
                h.addProperty("quantity", num(a, "quantity"));
                h.addProperty("deposit_amount", dbl(a, "deposit_amount"));
                h.addProperty("deposit_amount_tax", 0);
                h.addProperty("deposit_amount_after_tax", dbl(a, "deposit_amount"));
                JsonObject on = new JsonObject();
                on.addProperty("date", str(a, "date", BackendState.now()));
                h.add("deliver_on", on);
                assets.add(h);
            }
        }
        JsonArray coupons = new JsonArray();
        double couponBalance = 0;
        for (JsonElement e : r.state.list("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (num(k, "customerId") != id) {
                continue;
            }
            JsonObject h = new JsonObject();
            h.addProperty("id", num(k, "id"));
            h.addProperty("leaflet_code", str(k, "leaflet_code", ""));
            h.addProperty("book_id", num(k, "bookId"));
            h.addProperty("book_name", str(k, "bookName", ""));
            h.addProperty("is_redeamed", num(k, "is_redeamed"));
            h.addProperty("order_id", num(k, "order_id"));
            h.addProperty("book_worth_off_with_tax", dbl(k, "leafworthoffaftertax"));
            h.addProperty("book_worth_off_tax", dbl(k, "leafworthoff_tax"));
            JsonObject on = new JsonObject();
            on.addProperty("date", str(k, "redeemed_on", BackendState.now()));
            h.add("redeemed_on", on);
            coupons.add(h);
            if (num(k, "is_redeamed") == 0) {
                couponBalance += dbl(k, "leafworthoffaftertax");
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("outstanding amount", round2(dbl(c, "balance")));
        payment.addProperty("coupon_book_balance", round2(couponBalance));
        payment.addProperty("status", num(c, "is_deactivated") == 1 ? "Closed" : "Active");
        JsonObject d = new JsonObject();
        d.add("invoices_transactions", invoices);
        d.add("payment details", payment);
        d.add("customer_assets", assets);
        d.add("customer_coupon_codes", coupons);
        return d;
    }

    // ---- assets --------------------------------------------------------------------------

    /** Issue-like transactions take from the van's asset stock; returns and pick-ups put back. */
    static boolean isIssue(String typeText) {
        String t = String.valueOf(typeText).toLowerCase();
        return !(t.contains("return") || t.contains("retriev") || t.contains("pick") || t.contains("collect"));
    }

    private static Object saveAsset(Req r) {
        JsonObject c = customer(r, r.num("customer_id"));
        JsonObject asset = r.state.byId("assets", r.num("asset_id"));
        if (asset == null) {
            throw new Fail(422, "Asset not found.");
        }
        long count = Math.max(1, (long) Math.max(r.dbl("count"), r.dbl("quantity")));
        String typeText = r.str("transactionTypeText", "transaction_type_text");
        boolean issue = isIssue(typeText);
        if (issue && num(asset, "inStock") < count) {
            throw new Fail(422, "Only " + num(asset, "inStock") + " " + str(asset, "name", "") + " in stock.");
        }
        recordAsset(r, c, asset, count, issue, typeText, r.dbl("deposit"));
        return new Reply(c.getAsJsonArray("assets"), "Asset saved.");
    }

    private static void recordAsset(Req r, JsonObject c, JsonObject asset, long count, boolean issue, String typeText, double deposit) {
        asset.addProperty("inStock", num(asset, "inStock") + (issue ? -count : count));
        c.addProperty("AvlAssetCustQty", num(c, "AvlAssetCustQty") + (issue ? count : -count));
        JsonObject t = new JsonObject();
        t.addProperty("id", r.state.nextId());
        t.addProperty("asset_id", num(asset, "id"));
        t.addProperty("name", str(asset, "name", ""));
        t.addProperty("quantity", issue ? count : -count);
        t.addProperty("deposit_amount", deposit);
        t.addProperty("transaction_type", r.num("transactionType", "transaction_type"));
        t.addProperty("transaction_type_text", typeText);
        t.addProperty("serial_no", r.str("serialNo", "serial_no"));
        t.addProperty("customer_id", num(c, "id"));
        t.addProperty("customer_name", str(c, "name", ""));
        t.addProperty("loadout_id", r.num("loadout_id", "loadoutId"));
        t.addProperty("date", BackendState.now());
        if (!c.has("assets")) {
            c.add("assets", new JsonArray());
        }
        c.getAsJsonArray("assets").add(t);
        r.state.list("asset_transactions").add(t);
        if (!c.has("serials")) {
            c.add("serials", new JsonArray());
        }
        JsonArray held = c.getAsJsonArray("serials");
        for (String no : serialNumbers(r, "saleSerial", "saleSerialString")) {
            held.add(serial(r, num(asset, "id"), no));
        }
        for (String no : serialNumbers(r, "unsaleSerials", "unsaleSerialsString")) {
            for (int i = 0; i < held.size(); i++) {
                if (no.equalsIgnoreCase(str(held.get(i).getAsJsonObject(), "serialNo", ""))) {
                    held.remove(i);
                    break;
                }
            }
        }
    }

    /** The serial numbers of a list field, sent as an array or as its JSON text. */
    private static java.util.List<String> serialNumbers(Req r, String listKey, String textKey) {
        java.util.List<String> out = new java.util.ArrayList<>();
        String list = r.str(listKey, textKey);
        if (list != null && list.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** The serial as the loadouts list it (its price and tax), or just its number. */
    private static JsonObject serial(Req r, long assetId, String no) {
        for (JsonElement l : r.state.list("loadouts")) {
            JsonObject loadout = l.getAsJsonObject();
            if (!loadout.has("assets")) {
                continue;
            }
            for (JsonElement a : loadout.getAsJsonArray("assets")) {
                JsonObject line = a.getAsJsonObject();
                if (line.has("assetsSerialNos")) {
                    for (JsonElement sn : line.getAsJsonArray("assetsSerialNos")) {
                        if (no.equalsIgnoreCase(str(sn.getAsJsonObject(), "serialNo", ""))) {
                            return sn.getAsJsonObject().deepCopy();
                        }
                    }
                }
            }
        }
        JsonObject sn = new JsonObject();
        sn.addProperty("assetId", assetId);
        sn.addProperty("serialNo", no);
        return sn;
    }

    /** What the customer holds now, per asset. */
    private static Object assetHistory(Req r) {
        JsonObject c = customer(r, r.num("customer_id", "customerId"));
        Map<Long, JsonObject> held = new LinkedHashMap<>();
        if (c.has("assets")) {
            for (JsonElement e : c.getAsJsonArray("assets")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject h = held.computeIfAbsent(num(t, "asset_id"), id -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("assetId", id);
                    n.addProperty("assetsName", str(t, "name", ""));
                    n.addProperty("quantity", 0);
                    n.addProperty("depositAmount", 0);
                    n.add("assetsSerialNos", new JsonArray());
                    return n;
                });
                h.addProperty("quantity", dbl(h, "quantity") + dbl(t, "quantity"));
                h.addProperty("depositAmount", dbl(h, "depositAmount") + dbl(t, "deposit_amount"));
            }
        }
        JsonArray list = new JsonArray();
        held.values().forEach(list::add);
        JsonObject d = new JsonObject();
        d.add("assetHistoryList", list);
        d.add("assetsSerialNos", c.has("serials") ? c.getAsJsonArray("serials").deepCopy() : new JsonArray());
        for (JsonObject h : held.values()) {
            JsonArray own = h.getAsJsonArray("assetsSerialNos");
            for (JsonElement sn : d.getAsJsonArray("assetsSerialNos")) {
                if (num(sn.getAsJsonObject(), "assetId") == num(h, "assetId")) {
                    own.add(sn.deepCopy());
                }
            }
        }
        return d;
    }

    /** Delivers the asset of an approved issue request (id = the issued asset's or the request's id). */
    private static Object deliverAsset(Req r) {
        long id = Long.parseLong(r.arg(0));
        JsonObject request = null;
        for (JsonElement e : r.state.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject issued = q.getAsJsonObject("requestIssuedAsset");
            if (issued != null && (num(issued, "id") == id || num(q, "id") == id)) {
                request = q;
            }
        }
        if (request == null) {
            throw new Fail(422, "No issued asset has this id.");
        }
        JsonObject issued = request.getAsJsonObject("requestIssuedAsset");
        if (!"Approved".equalsIgnoreCase(str(issued, "type", ""))) {
            throw new Fail(422, "issued asset is not approved yet");
        }
        if ("Delivered".equalsIgnoreCase(str(issued, "status", ""))) {
            throw new Fail(422, "This asset is already delivered.");
        }
        JsonObject c = customer(r, num(request.getAsJsonObject("customer"), "id"));
        JsonObject asset = r.state.byId("assets", num(issued, "asset_id"));
        if (asset != null) {
            recordAsset(r, c, asset, Math.max(1, num(issued, "quantity")), true, "Issue", dbl(issued, "depositAmount"));
        }
        issued.addProperty("status", "Delivered");
        issued.addProperty("delivered_at", BackendState.now());
        issued.addProperty("final_latitude", r.str("final_latitude"));
        issued.addProperty("final_longitude", r.str("final_longitude"));
        issued.addProperty("final_address", r.str("final_address"));
        return new Reply(null, "Asset delivered.");
    }

    // ---- requests ------------------------------------------------------------------------

    /**
     * The request kinds the app sends without naming their type, each told by its first field:
     * type id, then the fields it needs.
     */
    private static final String[][] REQUEST_KINDS = {
            {"2", "discount_id", "customer_id", "amount"},
            {"4", "liter", "vehicle_id", "amount", "grade"},
            {"3", "vehicle_id", "reason"},
            {"1", "days", "user_id", "date", "reason"},
            {"6", "amount", "reason"},
    };

    /** The type a product request names, else the kind its fields tell, once they are all given. */
    private static long requestType(Req r) {
        long typeId = r.num("requestType", "request_type", "type");
        for (int i = 0; i < REQUEST_KINDS.length && typeId == 0; i++) {
            if (r.str(REQUEST_KINDS[i][1]) == null) {
                continue;
            }
            for (int f = 1; f < REQUEST_KINDS[i].length; f++) {
                String field = REQUEST_KINDS[i][f];
                String v = r.str(field);
                if (v == null || v.trim().isEmpty() || field.endsWith("_id") && r.num(field) <= 0) {
                    throw new Fail(422, "The " + field.replace('_', ' ') + " field is required.");
                }
            }
            typeId = Long.parseLong(REQUEST_KINDS[i][0]);
        }
        return typeId;
    }

    /** Any request DTO: its type picks the request type; it waits (status 1) for approval. */
    private static Object createRequest(Req r) {
        long typeId = requestType(r);
        JsonObject type = r.state.byId("request_types", typeId);
        if (type == null) {
            throw new Fail(422, "Unknown request type " + typeId + ".");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", r.state.nextId());
        q.addProperty("driver_id", driverId(r.driver));
        q.add("requestType", type.deepCopy());
        q.addProperty("status", 1);
        JsonObject by = new JsonObject();
        by.addProperty("id", driverId(r.driver));
        by.addProperty("name", driverName(r.driver));
        q.add("createdBy", by);
        long customerId = r.num("customerId", "customer_id");
        if (customerId > 0) {
            JsonObject c = customer(r, customerId);
            JsonObject ref = new JsonObject();
            ref.addProperty("id", customerId);
            ref.addProperty("name", str(c, "name", ""));
            q.add("customer", ref);
        }
        JsonArray items = new JsonArray();
        long quantity = 0;
        double price = 0;
        String itemsJson = r.str("items", "itemsString", "products");
        if (itemsJson != null && itemsJson.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(itemsJson).getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject product = r.state.byId("products", num(in, in.has("productId") ? "productId" : in.has("product_id") ? "product_id" : "id"));
                if (product == null) {
                    continue;
                }
                long qty = num(in, "quantity");
                JsonObject item = new JsonObject();
                item.add("product", product.deepCopy());
                item.addProperty("quantity", qty);
                items.add(item);
                quantity += qty;
                price += qty * dbl(product, "price");
            }
        }
        q.add("items", items);
        q.addProperty("total_quantity", quantity);
        q.addProperty("totalPrice", round2(price > 0 ? price : r.dbl("amount")));
        JsonObject details = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("access_token")) {
                details.addProperty(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            details.add(e.getKey(), e.getValue());
        }
        q.add("details", details);
        q.add("created_on", BackendState.serverDate(new java.util.Date()));
        r.state.list("requests").add(q);
        return new Reply(q.deepCopy(), "Request submitted.");
    }

    /** The driver's requests, newest first, as outgoings. */
    private static Object requests(Req r) {
        JsonArray out = new JsonArray();
        JsonArray all = r.state.list("requests");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (num(all.get(i).getAsJsonObject(), "driver_id") == driverId(r.driver)) {
                out.add(all.get(i));
            }
        }
        JsonObject d = new JsonObject();
        d.add("outgoings", out);
        return d;
    }

    // ---- loadout -------------------------------------------------------------------------

    /**
     * LoadoutDTO: items [{productId, quantity, accepted}]. An accepted product line puts its
     * quantity on the van (the product's inStock); a coupon book or asset line its count. The
     * loadout is accepted (is_accepted 1) or rejected (2) once each product line is decided.
     */
    private static Object acceptLoadout(Req r) {
        JsonObject loadout = r.state.byId("loadouts", r.num("loadOutId", "load_out_id", "loadout_id"));
        if (loadout == null || num(loadout, "driver_id") != driverId(r.driver)) {
            throw new Fail(422, "Loadout not found.");
        }
        String items = r.str("items", "loadoutItems");
        if (items == null) {
            throw new Fail(422, "No items given.");
        }
        for (JsonElement e : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            long id = num(in, in.has("productId") ? "productId" : "product_id");
            boolean accepted = num(in, "accepted") == 1;
            for (String part : new String[]{"items", "books", "assets"}) {
                if (!loadout.has(part)) {
                    continue;
                }
                for (JsonElement le : loadout.getAsJsonArray(part)) {
                    JsonObject line = le.getAsJsonObject();
                    JsonObject ref = part.equals("items") ? line.getAsJsonObject("product") : line;
                    if (num(ref, "id") != id || line.has("accepted")) {
                        continue;
                    }
                    line.addProperty("accepted", accepted ? 1 : 0);
                    long qty = Math.max(0, (long) dbl(in, "quantity"));
                    if (accepted && part.equals("items")) {
                        JsonObject product = r.state.byId("products", id);
                        if (product != null) {
                            product.addProperty("inStock", num(product, "inStock") + qty);
                            ref.addProperty("inStock", num(product, "inStock"));
                        }
                    } else if (accepted && part.equals("books")) {
                        JsonObject book = r.state.byId("coupon_books", id);
                        if (book != null) {
                            book.addProperty("count", dbl(book, "count") + qty);
                        }
                    } else if (accepted) {
                        JsonObject asset = r.state.byId("assets", id);
                        if (asset != null) {
                            asset.addProperty("inStock", num(asset, "inStock") + qty);
                        }
                    }
                }
            }
        }
        // the product lines decide the loadout (the screen's Accept all and Reject all send them
        // alone); coupon books and assets are taken line by line
        boolean open = false;
        boolean any = false;
        boolean products = loadout.has("items") && loadout.getAsJsonArray("items").size() > 0;
        for (String part : products ? new String[]{"items"} : new String[]{"books", "assets"}) {
            if (loadout.has(part)) {
                for (JsonElement le : loadout.getAsJsonArray(part)) {
                    open |= !le.getAsJsonObject().has("accepted");
                    any |= num(le.getAsJsonObject(), "accepted") == 1;
                }
            }
        }
        loadout.addProperty("status", open ? "Partially accepted" : any ? "Accepted" : "Rejected");
        loadout.addProperty("is_accepted", open ? 0 : any ? 1 : 2);
        return new Reply(loadout.deepCopy(), "Loadout updated.");
    }

    // ---- coupons and discounts -----------------------------------------------------------

    /** The leaf with this code; the app drops the dashes of a scanned code, so they don't count. */
    private static JsonObject coupon(Req r, String code) {
        for (JsonElement e : r.state.list("coupons")) {
            if (str(e.getAsJsonObject(), "leaflet_code", "").replace("-", "").equalsIgnoreCase(code.replace("-", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One leaflet code: the CouponCodeResponse with success 1, or success 0 and why. */
    private static JsonObject verifyCoupon(Req r, String code) {
        JsonObject coupon = coupon(r, code);
        JsonObject res = coupon == null ? new JsonObject() : coupon.deepCopy();
        res.addProperty("leaflet_code", code);
        if (coupon == null) {
            res.addProperty("success", 0);
            res.addProperty("msg", "Invalid coupon code");
            return res;
        }
        if (num(coupon, "is_redeamed") == 1) {
            res.addProperty("success", 0);
            res.addProperty("msg", "Coupon already redeemed");
            return res;
        }
        JsonObject customer = r.state.byId("customers", num(coupon, "customerId"));
        if (customer != null) {
            res.addProperty("AvlAssetCustQty", num(customer, "AvlAssetCustQty"));
            if (customer.has("route")) {
                res.addProperty("routeId", num(customer.getAsJsonObject("route"), "id"));
                res.addProperty("routeName", str(customer.getAsJsonObject("route"), "name", ""));
            }
        }
        JsonObject product = r.state.byId("products", r.num("product_id"));
        res.addProperty("inStock", product == null ? 0 : num(product, "inStock"));
        res.addProperty("success", 1);
        res.addProperty("msg", "Valid coupon");
        return res;
    }

    /**
     * RedeemCodeDTO: the customer's leaves in codes ("A,B") are redeemed, each one taking a unit of
     * the product (the gallon) off the van. A leaf that is unknown, another customer's or already
     * redeemed is listed under error.
     */
    private static Object redeemCoupons(Req r) {
        long customerId = r.num("customerId", "customer_id");
        customer(r, customerId);
        String codes = r.str("codes");
        if (codes == null || codes.trim().isEmpty()) {
            throw new Fail(422, "No coupon codes given.");
        }
        JsonObject product = r.state.byId("products", r.num("productId", "product_id"));
        JsonArray errors = new JsonArray();
        JsonArray redeemed = new JsonArray();
        for (String code : codes.split(",")) {
            code = code.trim();
            JsonObject coupon = coupon(r, code);
            String why = coupon == null ? "Invalid coupon code"
                    : num(coupon, "customerId") != customerId ? "Coupon belongs to another customer"
                    : num(coupon, "is_redeamed") == 1 ? "Coupon already redeemed"
                    : product != null && num(product, "inStock") < 1 ? "Product out of stock" : null;
            JsonObject entry = new JsonObject();
            entry.addProperty("code", code);
            if (why != null) {
                entry.addProperty("msg", why);
                errors.add(entry);
                continue;
            }
            coupon.addProperty("is_redeamed", 1);
            coupon.addProperty("redeemed_on", BackendState.now());
            coupon.addProperty("redeemed_by", driverId(r.driver));
            coupon.addProperty("order_id", r.num("orderId", "order_id"));
            coupon.addProperty("redeem_latitude", r.str("latitude"));
            coupon.addProperty("redeem_longitude", r.str("longitude"));
            coupon.addProperty("redeem_address", r.str("address"));
            if (product != null) {
                product.addProperty("inStock", num(product, "inStock") - 1);
            }
            redeemed.add(entry);
        }
        JsonObject d = new JsonObject();
        d.add("error", errors);
        d.add("redeamedCodes", redeemed);
        return new Reply(d, redeemed.size() + " coupon(s) redeemed.");
    }

    private static Object verifyCoupons(Req r) {
        String codes = r.str("orders", "codes");
        if (codes == null) {
            throw new Fail(422, "No coupon codes given.");
        }
        JsonArray out = new JsonArray();
        for (String code : codes.split(",")) {
            out.add(verifyCoupon(r, code.trim()));
        }
        return out;
    }

    /** The discounts on offer for the product. */
    private static Object discounts(Req r) {
        return discountsFor(r.state, r.num("product_id"));
    }

    static JsonArray discountsFor(BackendState st, long productId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("discounts")) {
            if (num(e.getAsJsonObject(), "product_id") == productId) {
                out.add(e);
            }
        }
        return out;
    }
}
