// Stand-in for the delivery company's backend: its in-memory data, seeded from backend-seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's data as JSON objects keyed as the app's models read them. Lists live in db under
 * the seed's names (drivers, customers, products, orders, loadouts, ...); what the app sends is
 * added to them (location_logs, uploads, requests, ...). Seeded orders and loadouts are dated
 * today. Internal keys (driver_id, password, pin_*) are ignored by the app's Gson models.
 */
public final class BackendState {

    static final String DATE = "dd-MM-yyyy HH:mm:ss";

    final JsonObject db;
    /** Uploaded files by stored name. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextId = 5000;

    private static final class Session {
        final long driverId;
        final long expiresAt;

        Session(long driverId, long expiresAt) {
            this.driverId = driverId;
            this.expiresAt = expiresAt;
        }
    }

    BackendState() {
        db = readSeed();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        for (JsonElement e : list("orders")) {
            JsonObject o = e.getAsJsonObject();
            String time = str(o, "deliver_time", "10:00");
            o.add("deliver_on", serverDate(parse(today + " " + time + ":00")));
            o.add("created_on", serverDate(parse(today + " 07:30:00")));
            o.addProperty("create_order_date", today + " 07:30:00");
        }
        for (JsonElement e : list("loadouts")) {
            e.getAsJsonObject().add("createdOn", serverDate(parse(today + " 06:45:00")));
        }
        for (JsonElement d : list("drivers")) {
            if (d.getAsJsonObject().has("shifts")) {
                for (JsonElement e : d.getAsJsonObject().getAsJsonArray("shifts")) {
                    JsonObject s = e.getAsJsonObject();
                    s.add("startTime", serverDate(parse(today + " " + str(s, "start_time", "06:00") + ":00")));
                    s.add("endTime", serverDate(parse(today + " " + str(s, "end_time", "15:00") + ":00")));
                }
            }
        }
    }

    private static JsonObject readSeed() {
        String path = System.getProperty("backend.seed");
        try {
            if (path != null) {
                return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            InputStream in = BackendState.class.getResourceAsStream("/backend-seed.json");
            if (in == null) {
                return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/resources/backend-seed.json")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable", e);
        }
    }

    // ---- sessions ------------------------------------------------------------------------

    /** A new access token for the driver, valid -Dbackend.token.minutes (default 720). */
    String openSession(long driverId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long ttl = Long.getLong("backend.token.minutes", 720L) * 60_000L;
        sessions.put(token, new Session(driverId, System.currentTimeMillis() + ttl));
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    /** The driver behind a live token, or null for an unknown or expired one. */
    JsonObject driverForToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return byId("drivers", s.driverId);
    }

    /** Ends every session at once, as an expiry would (for a test of the session-expired path). */
    public void expireSessions() {
        sessions.clear();
    }

    // ---- lists ---------------------------------------------------------------------------

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject byId(String listName, long id) {
        return find(listName, "id", String.valueOf(id));
    }

    /** The first object in the list whose key has the value (compared as text, numbers normalised). */
    public synchronized JsonObject find(String listName, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (same(o.get(key), value)) {
                return o;
            }
        }
        return null;
    }

    static boolean same(JsonElement e, String value) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return false;
        }
        String s = e.getAsString();
        if (s.equalsIgnoreCase(value)) {
            return true;
        }
        try {
            return Double.parseDouble(s) == Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    long nextId() {
        return ++nextId;
    }

    public JsonObject company() {
        return db.getAsJsonObject("company");
    }

    // ---- values --------------------------------------------------------------------------

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        return (long) dbl(o, key);
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key, null);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    // ---- dates ---------------------------------------------------------------------------

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat(DATE).format(d);
    }

    /** Parses the app's date forms; null when none fits. */
    static Date parse(String s) {
        if (s == null) {
            return null;
        }
        for (String pattern : new String[]{DATE, "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy HH:mm:ss", "dd-MM-yyyy", "yyyy-MM-dd", "MM/dd/yyyy", "MMM dd, yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, java.util.Locale.ENGLISH);
                f.setLenient(false);
                return f.parse(s.trim());
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** The app's ServerDate: {date: "dd-MM-yyyy HH:mm:ss", timestamp: seconds}. */
    static JsonObject serverDate(Date d) {
        JsonObject o = new JsonObject();
        o.addProperty("date", format(d));
        o.addProperty("timestamp", d.getTime() / 1000);
        return o;
    }

    static Date dateOf(JsonObject serverDate) {
        return serverDate == null ? null : parse(str(serverDate, "date", null));
    }

    static boolean isToday(Date d) {
        if (d == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(d);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
