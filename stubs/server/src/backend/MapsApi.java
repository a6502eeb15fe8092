// Stand-in for the Google geocoding, directions and distance matrix web services: answers from the coordinates alone (great-circle distance, straight-line routes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.model.EncodedPolyline;
import com.google.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.Bare;
import static backend.BackendServer.Handler;
import static backend.BackendServer.Req;
import static backend.BackendServer.openRoute;
import static backend.BackendState.dbl;
import static backend.BackendState.str;

/**
 * Reverse geocoding names the nearest known place (the company or a customer) within 250 m, else
 * the coordinates. Directions join origin, waypoints and destination with straight legs, timed at
 * 30 km/h. A request without a key is denied, as the real service does.
 */
final class MapsApi {

    static final double EARTH_M = 6_371_000.0;
    static final double SPEED_MS = 30_000.0 / 3600.0;

    private MapsApi() {
    }

    static void routes() {
        openRoute("GET", "/maps/api/geocode/json", keyed(MapsApi::geocode));
        openRoute("GET", "/maps/api/directions/json", keyed(MapsApi::directions));
        openRoute("GET", "/maps/api/distancematrix/json", keyed(MapsApi::distanceMatrix));
    }

    /** The service, for a request with a key; one without is denied, as the real service does. */
    private static Handler keyed(Handler service) {
        // Any non-empty key is accepted here, whereas the real services also refuse a key that is
        // invalid.
        return r -> r.str("key") == null || r.str("key").isEmpty()
                ? new Bare(status("REQUEST_DENIED", "You must use an API key to authenticate each request."))
                : service.handle(r);
    }

    /** Metres between two points on the sphere (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // These are great-circle metres on a sphere, whereas the real services measure along
        // roads; times then follow from the fixed SPEED_MS.
        return 2 * EARTH_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double[] point(String s) {
        if (s == null) {
            return null;
        }
        String[] parts = s.replace("via:", "").split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error_message", message);
        o.add(status.equals("REQUEST_DENIED") ? "results" : "routes", new JsonArray());
        return o;
    }

    private static JsonObject latLng(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** The nearest known place's address within 250 m, else the coordinates as text. */
    private static String addressAt(Req r, double[] p) {
        List<JsonObject> places = new ArrayList<>();
        places.add(r.state.company());
        for (JsonElement e : r.state.list("customers")) {
            places.add(e.getAsJsonObject());
        }
        String best = null;
        double bestM = 250;
        for (JsonObject place : places) {
            double m = distance(p[0], p[1], dbl(place, "latitude"), dbl(place, "longitude"));
            if (m <= bestM && place.has("address")) {
                bestM = m;
                best = str(place, "address", null);
            }
        }
        return best != null ? best : String.format(Locale.US, "%.5f, %.5f", p[0], p[1]);
    }

    private static Object geocode(Req r) {
        double[] p = point(r.str("latlng"));
        if (p == null || Math.abs(p[0]) > 90 || Math.abs(p[1]) > 180) {
            return new Bare(status("INVALID_REQUEST", "Invalid request. Invalid 'latlng' parameter."));
        }
        // This gives a single result with only formatted_address and geometry.location, whereas
        // the real reverse geocoder returns several results with address components, place ids and
        // types.
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", addressAt(r, p));
        JsonObject geometry = new JsonObject();
        geometry.add("location", latLng(p));
        result.add("geometry", geometry);
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.addProperty("status", "OK");
        return new Bare(o);
    }

    private static JsonObject amount(double metres) {
        JsonObject d = new JsonObject();
        d.addProperty("text", metres >= 1000 ? String.format(Locale.US, "%.1f km", metres / 1000) : Math.round(metres) + " m");
        d.addProperty("value", Math.round(metres));
        return d;
    }

    private static JsonObject duration(double metres) {
        long seconds = Math.round(metres / SPEED_MS);
        JsonObject d = new JsonObject();
        // The text is always "N mins", even for one minute, whereas the real services write "1
        // min".
        d.addProperty("text", Math.max(1, Math.round(seconds / 60.0)) + " mins");
        d.addProperty("value", seconds);
        return d;
    }

    /** Each origin to each destination, straight line (origins and destinations as "lat,lng|lat,lng"). */
    private static Object distanceMatrix(Req r) {
        JsonArray rows = new JsonArray();
        JsonArray origins = new JsonArray();
        JsonArray destinations = new JsonArray();
        String[] destinationList = r.str("destinations").split("\\|");
        for (String d : destinationList) {
            destinations.add(d);
        }
        for (String o : r.str("origins").split("\\|")) {
            double[] from = point(o);
            // The raw input strings are echoed back as the addresses, whereas the real service
            // returns geocoded formatted addresses.
            origins.add(o);
            JsonArray elements = new JsonArray();
            for (String d : destinationList) {
                double[] to = point(d);
                JsonObject e = new JsonObject();
                if (from == null || to == null) {
                    e.addProperty("status", "NOT_FOUND");
                } else {
                    double m = distance(from[0], from[1], to[0], to[1]);
                    e.add("distance", amount(m));
                    e.add("duration", duration(m));
                    e.addProperty("status", "OK");
                }
                elements.add(e);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("origin_addresses", origins);
        o.add("destination_addresses", destinations);
        o.add("rows", rows);
        o.addProperty("status", "OK");
        return new Bare(o);
    }

    private static Object directions(Req r) {
        List<double[]> stops = new ArrayList<>();
        stops.add(point(r.str("origin")));
        String waypoints = r.str("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            for (String w : waypoints.split("\\|")) {
                // The optimize flag is dropped and the waypoints keep their given order, so
                // waypoint_order is always 0, 1, 2 and so on, whereas the real service reorders
                // them when asked to optimize.
                if (!w.startsWith("optimize:")) {
                    stops.add(point(w));
                }
            }
        }
        stops.add(point(r.str("destination")));
        // Only "lat,lng" stops can be routed here, whereas the real service also geocodes
        // addresses.
        if (stops.contains(null)) {
            return new Bare(status("NOT_FOUND", "Only coordinates can be routed here."));
        }
        JsonArray legs = new JsonArray();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (int i = 0; i < stops.size(); i++) {
            double[] p = stops.get(i);
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]);
            maxLng = Math.max(maxLng, p[1]);
            if (i == 0) {
                continue;
            }
            double[] from = stops.get(i - 1);
            double m = distance(from[0], from[1], p[0], p[1]);
            JsonObject step = new JsonObject();
            step.add("distance", amount(m));
            step.add("duration", duration(m));
            step.add("start_location", latLng(from));
            step.add("end_location", latLng(p));
            JsonObject line = new JsonObject();
            line.addProperty("points", encode(stops.subList(i - 1, i + 1)));
            step.add("polyline", line);
            step.addProperty("travel_mode", "DRIVING");
            step.addProperty("html_instructions", "Head straight to the next stop");
            JsonArray steps = new JsonArray();
            steps.add(step);
            JsonObject leg = new JsonObject();
            leg.add("distance", amount(m));
            leg.add("duration", duration(m));
            leg.add("start_location", latLng(from));
            leg.add("end_location", latLng(p));
            leg.addProperty("start_address", addressAt(r, from));
            leg.addProperty("end_address", addressAt(r, p));
            leg.add("steps", steps);
            legs.add(leg);
        }
        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(new double[]{maxLat, maxLng}));
        bounds.add("southwest", latLng(new double[]{minLat, minLng}));
        JsonObject overview = new JsonObject();
        overview.addProperty("points", encode(stops));
        JsonArray order = new JsonArray();
        for (int i = 0; i < stops.size() - 2; i++) {
            order.add(i);
        }
        JsonObject route = new JsonObject();
        route.addProperty("summary", "Straight line");
        route.add("bounds", bounds);
        route.add("legs", legs);
        route.add("overview_polyline", overview);
        route.add("waypoint_order", order);
        route.add("warnings", new JsonArray());
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject o = new JsonObject();
        o.add("routes", routes);
        o.addProperty("status", "OK");
        return new Bare(o);
    }

    /** The encoded-polyline form of the points, as the maps client library the app fetches routes with encodes it. */
    static String encode(List<double[]> points) {
        List<LatLng> path = new ArrayList<>();
        for (double[] p : points) {
            path.add(new LatLng(p[0], p[1]));
        }
        return new EncodedPolyline(path).getEncodedPath();
    }
}
