// Stand-in for the delivery company's backend: log-in, sign-up, password reset, reference data, location logs, shifts and the driver's account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Map;

import static backend.BackendServer.Fail;
import static backend.BackendServer.Reply;
import static backend.BackendServer.Req;
import static backend.BackendServer.openRoute;
import static backend.BackendServer.route;
import static backend.BackendState.dbl;
import static backend.BackendState.num;
import static backend.BackendState.str;

/** Handlers for the driver's own account. */
final class AccountApi {

    /** Page size of the customers and products in preReqdata_pagination. */
    static final int PAGE = 50;

    private AccountApi() {
    }

    static void routes() {
        openRoute("POST", BackendServer.API + "login", AccountApi::login);
        openRoute("POST", BackendServer.API + "signup", AccountApi::signUp);
        openRoute("POST", BackendServer.API + "forgotPassword", AccountApi::forgotPassword);
        route("GET", "driver/logout", AccountApi::logout);
        route("GET", "driver/update-notification", AccountApi::deviceInfo);
        route("GET", "preReqdata_pagination", AccountApi::preRequisites);
        route("POST", "locationLog", AccountApi::locationLog);
        route("GET", "shifts/data", AccountApi::shifts);
        route("POST", "shiftEnd", AccountApi::shiftEnd);
        route("POST", "shiftExtension", AccountApi::shiftExtension);
        route("GET", "rating/details", r -> r.driver.get("ratings"));
        route("POST", "deposit/security/amount", AccountApi::deposit);
        route("GET", "driver/chat/notiications/send", AccountApi::chatNotification);
    }

    static long driverId(JsonObject driver) {
        return num(driver, "id");
    }

    static String driverName(JsonObject driver) {
        return str(driver.getAsJsonObject("user"), "name", "");
    }

    /**
     * Checks the stored login name and password. When the driver's record has pin_enabled and the
     * app has not yet passed the PIN step (userAuthenticated 0), the user comes back with
     * isPinAuthenticated 0 and the PIN, and no token; the app asks for the PIN and logs in again.
     */
    private static Object login(Req r) {
        String login = r.str("email", "loginName", "login_name", "username", "login");
        String password = r.str("password");
        JsonObject driver = r.state.find("drivers", "login_name", login);
        if (driver == null || password == null || !password.equals(str(driver, "password", null))) {
            throw new Fail(401, "These credentials do not match our records.");
        }
        JsonObject user = driver.getAsJsonObject("user").deepCopy();
        boolean pinStep = num(driver, "pin_enabled") == 1 && r.num("userAuthenticated", "user_authenticated") != 1;
        user.addProperty("isPinAuthenticated", pinStep ? 0 : 1);
        if (pinStep) {
            user.addProperty("pinCode", str(driver, "pin_code", ""));
            return new Reply(user, "Enter the PIN code sent to you.");
        }
        driver.addProperty("device_id", r.str("deviceId", "device_id"));
        driver.addProperty("last_login", BackendState.now());
        Reply reply = new Reply(user, "Logged in successfully.");
        reply.token = r.state.openSession(driverId(driver));
        return reply;
    }

    private static Object signUp(Req r) {
        String login = r.str("loginName", "login_name");
        String password = r.str("password");
        if (login == null || login.isEmpty() || password == null || password.isEmpty()) {
            throw new Fail(422, "The login name and password are required.");
        }
        if (r.state.find("drivers", "login_name", login) != null) {
            throw new Fail(422, "The login name has already been taken.");
        }
        long id = r.state.nextId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", r.str("driverName", "driver_name"));
        user.addProperty("email", r.str("email"));
        user.addProperty("mobileNumber", r.str("contactNo", "contact_no"));
        user.addProperty("salesmanName", r.str("salespersonName", "salesperson_name"));
        JsonObject driver = new JsonObject();
        driver.addProperty("id", id);
        driver.addProperty("login_name", login);
        driver.addProperty("password", password);
        driver.addProperty("pin_enabled", 0);
        driver.addProperty("device_id", r.str("deviceId", "device_id"));
        driver.add("user", user);
        r.state.list("drivers").add(driver);
        return new Reply(null, "Registered successfully. You can log in now.");
    }

    private static Object forgotPassword(Req r) {
        JsonObject driver = r.state.find("drivers", "login_name", r.str("loginName", "login_name"));
        String password = r.str("password");
        if (driver == null) {
            throw new Fail(422, "No driver has this login name.");
        }
        if (password == null || password.isEmpty()) {
            throw new Fail(422, "The password is required.");
        }
        driver.addProperty("password", password);
        return new Reply(null, "Your password has been changed.");
    }

    private static Object logout(Req r) {
        storeLocation(r, "logout");
        r.state.closeSession(r.params.get("access_token"));
        return new Reply(null, "Logged out.");
    }

    private static Object deviceInfo(Req r) {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("access_token")) {
                info.addProperty(e.getKey(), e.getValue());
            }
        }
        r.driver.add("device_info", info);
        return new Reply(null, "Device updated.");
    }

    /**
     * Reference data and, by page, the customers and products. hasNextPage is 1 while a later page
     * still holds customers or products.
     */
    private static Object preRequisites(Req r) {
        int page = (int) Math.max(1, r.num("page", "product_page"));
        BackendState st = r.state;
        JsonArray customers = new JsonArray();
        for (JsonElement e : st.list("customers")) {
            if (num(e.getAsJsonObject(), "is_deactivated") != 1) {
                customers.add(e);
            }
        }
        // each product with the discounts on offer for it, as the app keeps them
        JsonArray products = new JsonArray();
        for (JsonElement e : st.list("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("discounts", FieldApi.discountsFor(st, num(p, "id")));
            products.add(p);
        }
        JsonObject d = new JsonObject();
        d.add("customers", page(customers, page));
        d.add("productsDynamic", page(products, page));
        d.addProperty("hasNextPage", page * PAGE < Math.max(customers.size(), products.size()) ? 1 : 0);
        JsonArray companies = new JsonArray();
        companies.add(st.company());
        d.add("companies", companies);
        String[][] lists = {{"brands", "brands"}, {"couponBooks", "coupon_books"},
                {"customerTypes", "customer_types"}, {"assetsWithbarCodes", "assets"}, {"vehicle", "vehicles"},
                {"vehicle_type", "vehicle_types"}, {"skip_reason", "skip_reasons"}, {"order_states", "order_states"},
                {"requestTypes", "request_types"}, {"emiratesStatesProvincesLost", "states"},
                {"charge_cities", "charge_cities"}, {"zones", "zones"}, {"zonePrices", "zone_prices"},
                {"paymentTermsList", "payment_terms"}, {"eldeno_detail", "eldeno_details"},
                {"paypal_details", "paypal_details"}, {"driver_rooms", "driver_rooms"},
                {"fire_chat_settings", "fire_chat_settings"}};
        for (String[] l : lists) {
            d.add(l[0], st.list(l[1]));
        }
        d.add("categories", categoriesWithBrands(st));
        JsonObject driver = r.driver;
        d.add("driver_penalties", driver.has("penalties") ? driver.get("penalties") : new JsonArray());
        d.addProperty("cod_soft_limit", str(driver, "cod_soft_limit", "0"));
        d.addProperty("cod_hard_limit", str(driver, "cod_hard_limit", "0"));
        d.addProperty("cod_balance", String.valueOf(BackendState.round2(OrderApi.cashInHand(st, driverId(driver)))));
        d.addProperty("remaining_security_amount", str(driver, "remaining_security_amount", "0"));
        JsonObject current = null;
        for (JsonElement e : driverShifts(driver)) {
            if (!"Ended".equalsIgnoreCase(str(e.getAsJsonObject(), "status", ""))) {
                current = e.getAsJsonObject();
                break;
            }
        }
        d.add("shift", current);
        return d;
    }

    /** Each category with listBrands: the brands of its products, each once. */
    private static JsonArray categoriesWithBrands(BackendState st) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray brands = new JsonArray();
            for (JsonElement pe : st.list("products")) {
                JsonObject p = pe.getAsJsonObject();
                long brandId = num(p.getAsJsonObject("brand"), "id");
                JsonObject brand = st.byId("brands", brandId);
                if (num(p.getAsJsonObject("category"), "id") == num(c, "id") && brand != null && !brands.contains(brand)) {
                    brands.add(brand);
                }
            }
            c.add("listBrands", brands);
            out.add(c);
        }
        return out;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Stores one location sample with everything the app sent. */
    private static Object locationLog(Req r) {
        storeLocation(r, "log");
        return new Reply(null, "Location saved.");
    }

    private static void storeLocation(Req r, String kind) {
        JsonObject log = new JsonObject();
        log.addProperty("id", r.state.nextId());
        log.addProperty("driver_id", driverId(r.driver));
        log.addProperty("kind", kind);
        log.addProperty("received_at", BackendState.now());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("access_token")) {
                log.addProperty(e.getKey(), e.getValue());
            }
        }
        r.state.list("location_logs").add(log);
    }

    private static JsonArray driverShifts(JsonObject driver) {
        if (!driver.has("shifts")) {
            driver.add("shifts", new JsonArray());
        }
        return driver.getAsJsonArray("shifts");
    }

    private static Object shifts(Req r) {
        JsonObject d = new JsonObject();
        d.add("shifts", driverShifts(r.driver));
        return d;
    }

    private static JsonObject shift(Req r) {
        String id = r.str("shift_id");
        for (JsonElement e : driverShifts(r.driver)) {
            if (BackendState.same(e.getAsJsonObject().get("id"), String.valueOf(id))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(422, "Shift not found.");
    }

    private static Object shiftEnd(Req r) {
        JsonObject shift = shift(r);
        Date end = BackendState.parse(r.str("end_date_time"));
        shift.addProperty("status", "Ended");
        shift.add("endTime", BackendState.serverDate(end == null ? new Date() : end));
        return new Reply(shift, "Shift ended.");
    }

    /** Records the extension request on the shift; the shift's times stay until it is approved. */
    private static Object shiftExtension(Req r) {
        JsonObject shift = shift(r);
        JsonObject request = new JsonObject();
        request.addProperty("id", r.state.nextId());
        request.addProperty("extension_date_time", r.str("extension_date_time"));
        request.addProperty("type", r.str("type"));
        request.addProperty("start_date_time", r.str("start_date_time"));
        request.addProperty("end_date_time", r.str("end_date_time"));
        request.addProperty("status", "Pending");
        if (!shift.has("extension_requests")) {
            shift.add("extension_requests", new JsonArray());
        }
        shift.getAsJsonArray("extension_requests").add(request);
        return new Reply(request, "Extension requested.");
    }

    /**
     * A cash deposit lowers the remaining security amount. An online payment can't be verified
     * here, so it is refused.
     */
    private static Object deposit(Req r) {
        double amount = r.dbl("amount");
        if (r.num("is_online_payment") == 1) {
            throw new Fail(402, "The online payment could not be verified.");
        }
        if (amount <= 0) {
            throw new Fail(422, "The amount must be more than 0.");
        }
        double remaining = Math.max(0, dbl(r.driver, "remaining_security_amount") - amount);
        r.driver.addProperty("remaining_security_amount", String.valueOf(BackendState.round2(remaining)));
        JsonObject deposit = new JsonObject();
        deposit.addProperty("id", r.state.nextId());
        deposit.addProperty("driver_id", driverId(r.driver));
        deposit.addProperty("amount", amount);
        deposit.addProperty("date", BackendState.now());
        r.state.list("deposits").add(deposit);
        JsonObject d = new JsonObject();
        d.addProperty("remaining_security_amount", str(r.driver, "remaining_security_amount", "0"));
        return new Reply(d, "Deposit received.");
    }

    /** The office is told that the driver wrote in the chat: the notification is kept for it. */
    private static Object chatNotification(Req r) {
        JsonObject notification = new JsonObject();
        notification.addProperty("id", r.state.nextId());
        notification.addProperty("driver_id", driverId(r.driver));
        notification.addProperty("date", BackendState.now());
        r.state.list("chat_notifications").add(notification);
        return new Reply(notification, "Notification sent.");
    }
}
