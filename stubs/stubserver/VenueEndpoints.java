/*
 * Stand-in for the venue SDK's web services (com.torreria): venue feeds, zone images, routing,
 * product search and analytics, answered from stubs/data/venues/venues.json and the request.
 * Every call but the image files must carry an apiKey parameter (the SDK adds it to each URL).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class VenueEndpoints implements StubServer.Area {

    private static final double WALK_FEET_PER_SECOND = 4.4;
    private static final int DEFAULT_PAGE = 50;

    private final Gson gson = new Gson();
    private final JsonArray venues = JsonParser.parseString(StubServer.data("venues/venues.json"))
            .getAsJsonObject().getAsJsonArray("venues");
    /** Analytics records posted to this server, by endpoint name. */
    private final JsonObject recorded = new JsonObject();

    @Override
    public void register(StubServer server) {
        server.handle("/feeds/images/", ex -> image(ex, path(ex)[2]));
        server.handle("/feeds/", ex -> { if (keyed(ex)) feeds(ex); });
        server.handle("/routing/", ex -> { if (keyed(ex)) routing(ex); });
        server.handle("/products/", ex -> { if (keyed(ex)) products(ex); });
        server.handle("/analytics/", ex -> { if (keyed(ex)) analytics(ex); });
    }

    private static boolean keyed(HttpExchange ex) throws IOException {
        String key = StubServer.query(ex).get("apiKey");
        if (key == null || key.isEmpty()) {
            StubServer.respond(ex, 401, "{\"status\":\"missing apiKey\"}");
            return false;
        }
        return true;
    }

    private static String[] path(HttpExchange ex) {
        return ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
    }

    private static int intParam(Map<String, String> q, String name, int dflt) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    private JsonObject body(HttpExchange ex) throws IOException {
        String text = StubServer.body(ex);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private JsonObject venue(String idOrStore) {
        for (JsonElement e : venues) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsString().equals(idOrStore) || v.get("storeId").getAsString().equals(idOrStore)) {
                return v;
            }
        }
        return null;
    }

    /** A venue's feed entry: its own fields and links to its sub-feeds instead of their entries. */
    private static JsonObject entry(JsonObject v) {
        JsonObject copy = v.deepCopy();
        JsonArray links = new JsonArray();
        for (String nested : new String[] {"zones", "zone_images", "places"}) {
            JsonObject link = new JsonObject();
            link.addProperty("type", nested);
            link.addProperty("uri", "/feeds/venues/" + v.get("id").getAsString() + "/" + nested);
            links.add(link);
        }
        for (String nested : new String[] {"zones", "zoneImages", "places", "products"}) {
            copy.remove(nested);
        }
        copy.add("links", links);
        return copy;
    }

    private static long modified(JsonObject o) {
        return o.get("modifiedDate").getAsLong();
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> q) {
        int start = Math.max(1, intParam(q, "startIndex", 1));
        int max = intParam(q, "maxResults", DEFAULT_PAGE);
        JsonArray out = new JsonArray();
        for (int i = start - 1; i < items.size() && out.size() < max; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonObject feed(JsonArray data, JsonArray cached, int total, Map<String, String> q) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "OK");
        r.addProperty("totalResults", total);
        r.addProperty("startIndex", Math.max(1, intParam(q, "startIndex", 1)));
        r.add("data", data);
        r.add("cachedData", cached);
        return r;
    }

    /** Entries of the posted {id: modifiedDate} map that changed since, skipping ids in data. */
    private JsonArray changedCache(JsonObject posted, JsonArray data) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            JsonObject v = venue(e.getKey());
            boolean inData = false;
            for (JsonElement d : data) {
                inData |= v != null && d.getAsJsonObject().get("id").equals(v.get("id"));
            }
            if (v != null && !inData && modified(v) > e.getValue().getAsLong()) {
                out.add(entry(v));
            }
        }
        return out;
    }

    private void feeds(HttpExchange ex) throws IOException {
        String[] p = path(ex);
        Map<String, String> q = StubServer.query(ex);
        boolean post = "POST".equals(ex.getRequestMethod());
        JsonObject posted = post ? body(ex) : new JsonObject();
        long since = q.containsKey("modifiedSince") ? Long.parseLong(q.get("modifiedSince")) : Long.MIN_VALUE;
        if (p.length == 2 && p[1].equals("venuesByLocation")) {
            double lat = Double.parseDouble(q.get("lat"));
            double lng = Double.parseDouble(q.get("lng"));
            double radius = Double.parseDouble(q.get("radius"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : venues) {
                JsonObject v = entry(e.getAsJsonObject());
                long d = Math.round(meters(lat, lng, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble()));
                if (d <= radius) {
                    v.addProperty("distance", d);
                    near.add(v);
                }
            }
            near.sort(Comparator.comparingLong(v -> v.get("distance").getAsLong()));
            JsonArray data = page(near, q);
            StubServer.respond(ex, 200, gson.toJson(feed(data, changedCache(posted, data), near.size(), q)));
            return;
        }
        if (p.length == 2) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : venues) {
                if (!post && modified(e.getAsJsonObject()) > since) {
                    list.add(entry(e.getAsJsonObject()));
                }
            }
            list.sort(Comparator.comparingLong(VenueEndpoints::modified));
            JsonArray data = page(list, q);
            StubServer.respond(ex, 200, gson.toJson(feed(data, changedCache(posted, data), list.size(), q)));
            return;
        }
        JsonObject v = venue(p[2]);
        if (v == null) {
            StubServer.respond(ex, 404, "{\"status\":\"unknown venue " + p[2] + "\"}");
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        if (p.length == 3) {
            list.add(entry(v));
        } else {
            String kind = p[3];
            String member = kind.equals("zones") ? "zones" : kind.equals("zone_images") ? "zoneImages" : "places";
            String imageType = q.get("imageType");
            for (JsonElement e : v.getAsJsonArray(member)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (kind.equals("services") && !"Service".equals(o.get("placeType").getAsString())) {
                    continue;
                }
                if (kind.equals("zone_images") && imageType != null
                        && !List.of(imageType.split(",")).contains(o.get("imageType").getAsString())) {
                    continue;
                }
                if (kind.equals("zone_images")) {
                    String base = "http://" + ex.getRequestHeaders().getFirst("Host");
                    o.addProperty("imageUrl", base + "/feeds/images/" + o.get("name").getAsString());
                }
                if (p.length == 5 && !o.get("id").getAsString().equals(p[4])) {
                    continue;
                }
                list.add(o);
            }
        }
        list.removeIf(o -> modified(o) <= since);
        JsonArray data = page(list, q);
        StubServer.respond(ex, 200, gson.toJson(feed(data, changedCache(posted, data), list.size(), q)));
    }

    private void image(HttpExchange ex, String name) throws IOException {
        Path file = StubServer.dataFile("venues/images/" + name);
        if (name.contains("..") || !Files.isRegularFile(file)) {
            StubServer.respond(ex, 404, "{\"status\":\"no image " + name + "\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        StubServer.send(ex, 200, name.endsWith(".svg") ? "image/svg+xml" : "image/png", bytes);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- routing: legs walk along x then y on the zone's map (aisles), at walking speed

    private double feetPerPixel(JsonObject waypoint) {
        JsonObject v = venue(waypoint.has("venue") ? waypoint.get("venue").getAsString() : waypoint.get("storeId").getAsString());
        if (v == null) {
            throw new IllegalArgumentException("unknown venue of waypoint " + waypoint);
        }
        for (JsonElement e : v.getAsJsonArray("zoneImages")) {
            JsonObject zi = e.getAsJsonObject();
            if (zi.get("zoneId").getAsString().equals(waypoint.get("zone").getAsString())) {
                return zi.get("feetWidth").getAsDouble() / zi.get("width").getAsDouble();
            }
        }
        throw new IllegalArgumentException("unknown zone of waypoint " + waypoint);
    }

    private static double pixels(JsonObject a, JsonObject b) {
        return Math.abs(a.get("x").getAsDouble() - b.get("x").getAsDouble())
                + Math.abs(a.get("y").getAsDouble() - b.get("y").getAsDouble());
    }

    /** Nearest-neighbour order of the waypoints, starting next to start. */
    private static List<JsonObject> nearestOrder(JsonObject start, List<JsonObject> rest) {
        List<JsonObject> left = new ArrayList<>(rest);
        List<JsonObject> out = new ArrayList<>();
        JsonObject at = start;
        while (!left.isEmpty()) {
            final JsonObject from = at;
            JsonObject next = Collections.min(left, Comparator.comparingDouble(w -> pixels(from, w)));
            left.remove(next);
            out.add(next);
            at = next;
        }
        return out;
    }

    private static JsonObject direction(JsonObject location, String label) {
        JsonObject d = new JsonObject();
        d.add("location", location);
        d.addProperty("label", label);
        return d;
    }

    private void routing(HttpExchange ex) throws IOException {
        String[] p = path(ex);
        JsonObject req = body(ex);
        if (p[1].equals("order")) {
            List<JsonObject> points = new ArrayList<>();
            req.getAsJsonArray("waypoints").forEach(e -> points.add(e.getAsJsonObject()));
            JsonObject r = new JsonObject();
            r.add("waypoints", gson.toJsonTree(nearestOrder(req.getAsJsonObject("start"), points)));
            StubServer.respond(ex, 200, gson.toJson(r));
            return;
        }
        List<JsonObject> points = new ArrayList<>();
        req.getAsJsonArray("waypoints").forEach(e -> points.add(e.getAsJsonObject()));
        if (points.size() < 2) {
            StubServer.respond(ex, 400, "{\"status\":\"a route needs two waypoints\"}");
            return;
        }
        if (!"true".equals(StubServer.query(ex).get("ordered"))) {
            List<JsonObject> ordered = new ArrayList<>();
            ordered.add(points.get(0));
            ordered.addAll(nearestOrder(points.get(0), points.subList(1, points.size())));
            points.clear();
            points.addAll(ordered);
        }
        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            JsonObject a = points.get(i);
            JsonObject b = points.get(i + 1);
            JsonObject corner = a.deepCopy();
            corner.remove("place");
            corner.add("x", b.get("x"));
            corner.add("lng", b.get("lng"));
            JsonArray directions = new JsonArray();
            directions.add(direction(a, "Start"));
            directions.add(direction(corner, "Turn"));
            directions.add(direction(b, "Arrive"));
            JsonObject leg = new JsonObject();
            leg.add("start", a);
            leg.add("end", b);
            leg.addProperty("time", (int) Math.round(pixels(a, b) * feetPerPixel(a) / WALK_FEET_PER_SECOND));
            leg.add("directions", directions);
            legs.add(leg);
        }
        JsonObject r = new JsonObject();
        r.add("legs", legs);
        StubServer.respond(ex, 200, gson.toJson(r));
    }

    // ---- products of a venue: search, lookup, autocomplete, recommendations

    private static boolean matches(JsonObject product, String words) {
        String text = (product.get("name").getAsString() + " " + product.get("description").getAsString())
                .toLowerCase(Locale.US);
        for (String w : words.toLowerCase(Locale.US).trim().split("\\s+")) {
            if (!w.isEmpty() && !text.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasFacets(JsonObject product, String facets) {
        if (facets == null || facets.isEmpty()) {
            return true;
        }
        JsonObject attributes = product.getAsJsonObject("attributes");
        for (String pair : facets.split(",")) {
            String[] kv = pair.split(":", 2);
            if (attributes == null || !attributes.has(kv[0]) || !attributes.get(kv[0]).getAsString().equalsIgnoreCase(kv[1])) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject results(JsonElement results, int total) {
        JsonObject r = new JsonObject();
        r.addProperty("status", "OK");
        r.addProperty("totalResults", total);
        r.add("results", results);
        return r;
    }

    private void products(HttpExchange ex) throws IOException {
        String[] p = path(ex);
        Map<String, String> q = StubServer.query(ex);
        if (p.length == 3 && p[1].equals("autocomplete") && p[2].equals("analytics")) {
            record("autocomplete", body(ex), ex);
            return;
        }
        String id = q.containsKey("venue") ? q.get("venue") : q.get("storeId");
        JsonObject v = id == null ? null : venue(id);
        if (v == null) {
            StubServer.respond(ex, 404, "{\"status\":\"unknown venue " + id + "\"}");
            return;
        }
        List<JsonObject> all = new ArrayList<>();
        v.getAsJsonArray("products").forEach(e -> all.add(e.getAsJsonObject()));
        all.sort(Comparator.comparing(o -> o.get("name").getAsString()));
        switch (p[1]) {
            case "search": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : all) {
                    if (matches(o, q.getOrDefault("q", "")) && hasFacets(o, q.get("facets"))) {
                        found.add(o);
                    }
                }
                int offset = intParam(q, "offset", 0);
                int limit = intParam(q, "limit", DEFAULT_PAGE);
                JsonArray out = new JsonArray();
                for (int i = offset; i < found.size() && out.size() < limit; i++) {
                    out.add(found.get(i));
                }
                StubServer.respond(ex, 200, gson.toJson(results(out, found.size())));
                return;
            }
            case "lookup": {
                JsonArray out = new JsonArray();
                for (JsonElement e : body(ex).getAsJsonArray("products")) {
                    JsonObject desc = e.getAsJsonObject();
                    List<JsonObject> hits = new ArrayList<>();
                    for (JsonObject o : all) {
                        if (desc.has("productId") ? o.get("productId").equals(desc.get("productId"))
                                : matches(o, desc.get("term").getAsString())) {
                            hits.add(o);
                        }
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("lookupStatus", hits.isEmpty() ? "notFound" : hits.size() == 1 ? "found" : "multipleFound");
                    if (!hits.isEmpty()) {
                        result.add("product", hits.get(0));
                    }
                    out.add(result);
                }
                StubServer.respond(ex, 200, gson.toJson(results(out, out.size())));
                return;
            }
            case "autocomplete": {
                String prefix = q.getOrDefault("q", "").toLowerCase(Locale.US);
                List<String> names = new ArrayList<>();
                for (JsonObject o : all) {
                    String name = o.get("name").getAsString();
                    for (String word : name.toLowerCase(Locale.US).split("\\s+")) {
                        if (!prefix.isEmpty() && word.startsWith(prefix) && !names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
                List<String> limited = names.subList(0, Math.min(names.size(), intParam(q, "limit", 10)));
                StubServer.respond(ex, 200, gson.toJson(results(gson.toJsonTree(limited), names.size())));
                return;
            }
            case "recommendations": {
                JsonObject item = null;
                for (JsonObject o : all) {
                    if (o.get("productId").getAsString().equals(q.get("productId"))) {
                        item = o;
                    }
                }
                if (item == null) {
                    StubServer.respond(ex, 404, "{\"status\":\"unknown product " + q.get("productId") + "\"}");
                    return;
                }
                String department = item.getAsJsonObject("attributes").get("department").getAsString();
                JsonArray out = new JsonArray();
                for (JsonObject o : all) {
                    if (o != item && o.getAsJsonObject("attributes").get("department").getAsString().equals(department)
                            && out.size() < intParam(q, "limit", 5)) {
                        out.add(o);
                    }
                }
                StubServer.respond(ex, 200, gson.toJson(results(out, out.size())));
                return;
            }
            default:
                StubServer.respond(ex, 404, "{\"status\":\"unknown endpoint\"}");
        }
    }

    // ---- analytics: POSTs are kept (with their query parameters); GET lists them

    private synchronized void record(String name, JsonObject request) {
        if (!recorded.has(name)) {
            recorded.add(name, new JsonArray());
        }
        recorded.getAsJsonArray(name).add(request);
    }

    private void analytics(HttpExchange ex) throws IOException {
        String name = path(ex)[1];
        if ("GET".equals(ex.getRequestMethod())) {
            JsonArray list;
            synchronized (this) {
                list = recorded.has(name) ? recorded.getAsJsonArray(name).deepCopy() : new JsonArray();
            }
            StubServer.respond(ex, 200, gson.toJson(list));
            return;
        }
        JsonObject request = body(ex);
        if (!request.has("data") || request.getAsJsonArray("data").size() == 0) {
            StubServer.respond(ex, 400, "{\"status\":\"no data\"}");
            return;
        }
        Map<String, String> q = StubServer.query(ex);
        q.remove("apiKey");
        request.add("parameters", gson.toJsonTree(q));
        record(name, request);
        StubServer.respond(ex, 200, "{\"status\":\"OK\"}");
    }

    private void record(String name, JsonObject request, HttpExchange ex) throws IOException {
        record(name, request);
        StubServer.respond(ex, 200, "{\"status\":\"OK\"}");
    }
}
