/*
 * Stand-in for the legacy service layer's backends (sdk/): the service-locator table, the business
 * configuration (BCP), sort options, home banners, the store finder and sign-in, over the data in
 * stubs/data/legacy/. Every service of the table points at this server, under /legacy/<name>; the
 * screens' areas add the handlers of their own services there.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LegacyEndpoints implements StubServer.Area {

    /** Sign-in attempts allowed before an account is locked. */
    static final int MAX_SIGN_IN_ATTEMPTS = 5;
    private static final double EARTH_RADIUS_MILES = 3958.8;

    /** The clock the maintenance window is read against. */
    public static Clock clock = Clock.systemUTC();

    private final Map<String, Integer> failedSignIns = new ConcurrentHashMap<>();
    /** authToken2 -> userId of the signed-in users. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.handle("/servicelocator", exchange -> serviceLocator(server, exchange));
        server.handle("/legacy/AndroidBusinessControlledUrl", this::businessConfiguration);
        server.handle("/legacy/businessControlledSortOptions", this::sortOptions);
        server.handle("/legacy/categories/businessrules/", exchange -> banners(server, exchange));
        server.handle("/legacy/storeLocator", this::storeLocator);
        server.handle("/legacy/MLAuthenticate", exchange -> signIn(server.area(MyLowesEndpoints.class), exchange));
    }

    private static JsonElement json(String dataFile) {
        return JsonParser.parseString(StubServer.data("legacy/" + dataFile));
    }

    private void serviceLocator(StubServer server, HttpExchange exchange) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement entry : json("services.json").getAsJsonArray()) {
            JsonArray service = entry.getAsJsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("name", service.get(0).getAsString());
            row.addProperty("method", service.get(1).getAsString());
            row.addProperty("version", service.get(2).getAsString());
            row.addProperty("url", server.url() + "/legacy/" + service.get(0).getAsString());
            rows.add(row);
        }
        JsonObject table = new JsonObject();
        table.add("data", rows);
        StubServer.respond(exchange, 200, table.toString());
    }

    /** The configuration with the maintenance flag and each app version's upgrade state worked out. */
    private void businessConfiguration(HttpExchange exchange) throws IOException {
        JsonObject bcp = json("bcp.json").getAsJsonObject();
        JsonObject configuration = bcp.getAsJsonObject("configuration");
        JsonObject window = bcp.getAsJsonObject("maintenanceWindowUtc");
        LocalTime now = LocalTime.now(clock);
        LocalTime start = LocalTime.parse(window.get("start").getAsString());
        LocalTime end = LocalTime.parse(window.get("end").getAsString());
        configuration.addProperty("maintenanceWindowActive", !now.isBefore(start) && now.isBefore(end));

        int latest = bcp.get("latestVersionCode").getAsInt();
        int minimum = bcp.get("minimumVersionCode").getAsInt();
        JsonArray versions = new JsonArray();
        for (JsonElement code : bcp.getAsJsonArray("appVersionCodes")) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("upgradeAvailable", code.getAsInt() < latest);
            upgrade.addProperty("forceUpgradeEnabled", code.getAsInt() < minimum);
            upgrade.add("upgradeMessageList", configuration.get("upgradeMessageList"));
            JsonObject version = new JsonObject();
            version.addProperty("appVersionCode", code.getAsInt());
            version.add("upgradeDetails", upgrade);
            version.add("wayFindingList", configuration.get("wayFindingList"));
            versions.add(version);
        }
        configuration.remove("upgradeMessageList");
        configuration.remove("wayFindingList");
        configuration.add("appVersionPropertiesList", versions);
        JsonObject body = new JsonObject();
        body.add("AndroidBusinessControl", configuration);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** Each group of sort options as a one-key map in the SortOptions list. */
    private void sortOptions(HttpExchange exchange) throws IOException {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonElement> group : json("sortoptions.json").getAsJsonObject().entrySet()) {
            JsonObject one = new JsonObject();
            one.add(group.getKey(), group.getValue());
            groups.add(one);
        }
        JsonObject body = new JsonObject();
        body.add("SortOptions", groups);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** The banners of a business rule that run on the channel asked for (bRules). */
    private void banners(StubServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rule = path.substring(path.lastIndexOf('/') + 1);
        String channel = StubServer.query(exchange).get("bRules");
        JsonElement banners = json("banners.json").getAsJsonObject().get(rule);
        if (banners == null) {
            StubServer.respond(exchange, 404, "{\"invalidParams\":[\"businessRule\"]}");
            return;
        }
        JsonArray selected = new JsonArray();
        for (JsonElement banner : banners.getAsJsonArray()) {
            if (banner.getAsJsonObject().getAsJsonArray("channels").contains(JsonParser.parseString('"' + channel + '"'))) {
                // image paths of this server become its full URLs
                for (JsonElement row : banner.getAsJsonObject().getAsJsonArray("Row")) {
                    String value = row.getAsJsonObject().get("value").getAsString();
                    if (value.startsWith("/")) {
                        row.getAsJsonObject().addProperty("value", server.url() + value);
                    }
                }
                selected.add(banner);
            }
        }
        JsonObject body = new JsonObject();
        body.add("BusinessRules", selected);
        StubServer.respond(exchange, 200, body.toString());
    }

    /**
     * The stores nearest the query (a "latitude,longitude", a store number or a zip code), nearest
     * first, with their distance in miles.
     */
    private void storeLocator(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String where = query.getOrDefault("query", "").trim();
        int max = Integer.parseInt(query.getOrDefault("maxResults", "10"));
        JsonObject data = json("stores.json").getAsJsonObject();
        List<JsonObject> stores = new ArrayList<>();
        Map<String, double[]> places = places(data);
        for (JsonElement element : data.getAsJsonArray("Location")) {
            stores.add(element.getAsJsonObject());
        }
        double[] origin = place(data, where);
        if (origin == null) {
            StubServer.respond(exchange, 400, "{\"invalidParams\":[\"query\"]}");
            return;
        }
        final double[] from = origin;
        // a store whose venue the venue feeds hold shows its in-store map
        Set<String> venueStores = new HashSet<>();
        for (JsonElement venue : JsonParser.parseString(StubServer.data("venues/venues.json")).getAsJsonObject().getAsJsonArray("venues")) {
            venueStores.add(venue.getAsJsonObject().get("storeId").getAsString());
        }
        for (JsonObject store : stores) {
            store.addProperty("showStoreMapView", venueStores.contains(store.get("KEY").getAsString()));
            double miles = distanceMiles(from, places.get(store.get("KEY").getAsString()));
            store.addProperty("DIST", (int) Math.round(miles));
            store.addProperty("miles", miles);
        }
        stores.sort(Comparator.comparingDouble(store -> store.get("miles").getAsDouble()));
        JsonArray nearest = new JsonArray();
        for (JsonObject store : stores.subList(0, Math.min(max, stores.size()))) {
            store.remove("miles");
            nearest.add(store);
        }
        JsonObject body = new JsonObject();
        body.add("Location", nearest);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** Where each store, store zip code and listed zip code lies. */
    private static Map<String, double[]> places(JsonObject data) {
        Map<String, double[]> places = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("Location")) {
            JsonObject store = element.getAsJsonObject();
            double[] point = {store.get("LLAT").getAsDouble(), store.get("LLON").getAsDouble()};
            places.put(store.get("KEY").getAsString(), point);
            places.putIfAbsent(store.get("ZIP").getAsString(), point);
        }
        for (Map.Entry<String, JsonElement> zip : data.getAsJsonObject("zipCodes").entrySet()) {
            JsonArray point = zip.getValue().getAsJsonArray();
            places.put(zip.getKey(), new double[]{point.get(0).getAsDouble(), point.get(1).getAsDouble()});
        }
        return places;
    }

    /** The point of a store number, a zip code or "latitude,longitude"; null when it is none of them. */
    static double[] place(JsonObject data, String where) {
        double[] origin = places(data).get(where);
        if (origin == null && where.matches("-?\\d+(\\.\\d+)?,\\s*-?\\d+(\\.\\d+)?")) {
            String[] parts = where.split(",");
            origin = new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1].trim())};
        }
        return origin;
    }

    static double distanceMiles(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(h));
    }

    /**
     * A plain sign-in: the user and password the account store holds now (users.json, with the
     * sign-ups and account changes of MyLowesEndpoints). A wrong password answers 401 with the
     * attempts left; after the last one the account is locked (403).
     */
    private void signIn(MyLowesEndpoints store, HttpExchange exchange) throws IOException {
        Map<String, String> form = form(StubServer.body(exchange));
        String userId = form.getOrDefault("userId", "").toLowerCase();
        JsonObject user = store.knownUser(userId);
        int failures = failedSignIns.getOrDefault(userId, 0);
        if (failures >= MAX_SIGN_IN_ATTEMPTS) {
            StubServer.respond(exchange, 403, "{\"attemptsRemaining\":0}");
        } else if (user == null || !store.passwordOf(userId).equals(form.get("password"))) {
            failedSignIns.put(userId, failures + 1);
            int remaining = MAX_SIGN_IN_ATTEMPTS - failures - 1;
            StubServer.respond(exchange, remaining == 0 ? 403 : 401, "{\"attemptsRemaining\":" + remaining + "}");
        } else {
            failedSignIns.remove(userId);
            JsonObject account = user.deepCopy();
            account.remove("password");
            String token = UUID.randomUUID().toString();
            account.addProperty("authToken1", UUID.randomUUID().toString());
            account.addProperty("authToken2", token);
            SESSIONS.put(token, user.get("userId").getAsString());
            StubServer.respond(exchange, 200, new Gson().toJson(account));
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
