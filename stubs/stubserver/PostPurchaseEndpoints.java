/*
 * Stand-in for the post-purchase order services: the signed-in user's order history (newest first,
 * each total the sum of its lines) and an order's details with its store and the store's hours per
 * day, over stubs/data/post_purchase/orders.json and the stores of stubs/data/legacy/stores.json.
 * A picked-up order asks for pickup feedback until the user closes its card (kept per user and order).
 * The user is the one whose access token the request carries (401 without one); another user's
 * order is a 404.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PostPurchaseEndpoints implements StubServer.Area {

    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private StubServer server;
    /** "email/orderId" of each closed feedback card. */
    private final Set<String> feedbackClosed = new HashSet<>();
    /** "email/orderId" of each order whose price match was requested. */
    private final Set<String> priceMatched = new HashSet<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.handle("/api/orders/history", this::history);
        server.handle("/api/orders/details", this::details);
        server.handle("/api/orders/feedback", this::closeFeedback);
        server.handle("/api/orders/pricematch", this::priceMatch);
    }

    private void history(HttpExchange exchange) throws IOException {
        List<JsonObject> orders = ordersOf(exchange);
        if (orders == null) return;
        orders.sort((a, b) -> b.get("purchaseDate").getAsString().compareTo(a.get("purchaseDate").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject summary = summary(order);
            JsonObject store = store(order.get("storeNumber").getAsString());
            summary.addProperty("storeName", store == null ? null : store.get("name").getAsString());
            list.add(summary);
        }
        JsonObject body = new JsonObject();
        body.add("orders", list);
        StubServer.respond(exchange, 200, body.toString());
    }

    private void details(HttpExchange exchange) throws IOException {
        List<JsonObject> orders = ordersOf(exchange);
        if (orders == null) return;
        String id = StubServer.query(exchange).get("orderId");
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(id)) {
                JsonObject details = summary(order);
                details.add("store", store(order.get("storeNumber").getAsString()));
                details.addProperty("priceMatchRequested", priceMatched.contains(userOf(exchange) + "/" + id));
                if (order.has("pickedUpDate")) {
                    details.addProperty("pickedUpDate", order.get("pickedUpDate").getAsString());
                    details.addProperty("feedbackPending", !feedbackClosed.contains(userOf(exchange) + "/" + id));
                    details.addProperty("surveyUrl", server.url() + "/survey?orderId=" + id);
                }
                StubServer.respond(exchange, 200, details.toString());
                return;
            }
        }
        StubServer.respond(exchange, 404, "{\"error\":\"no such order\"}");
    }

    private void closeFeedback(HttpExchange exchange) throws IOException {
        List<JsonObject> orders = ordersOf(exchange);
        if (orders == null) return;
        String id = StubServer.query(exchange).get("orderId");
        if (orders.stream().noneMatch(o -> o.get("orderId").getAsString().equals(id))) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such order\"}");
            return;
        }
        feedbackClosed.add(userOf(exchange) + "/" + id);
        StubServer.respond(exchange, 200, "{}");
    }

    /** Asks a price match of an order whose items the user has (picked up or delivered; 409 otherwise), once; answers the order's details. */
    private void priceMatch(HttpExchange exchange) throws IOException {
        List<JsonObject> orders = ordersOf(exchange);
        if (orders == null) return;
        String id = StubServer.query(exchange).get("orderId");
        JsonObject order = orders.stream().filter(o -> o.get("orderId").getAsString().equals(id)).findFirst().orElse(null);
        if (order == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such order\"}");
            return;
        }
        String status = order.get("status").getAsString();
        if (!status.equals("Picked Up") && !status.equals("Delivered")) {
            StubServer.respond(exchange, 409, "{\"error\":\"the order's items have not reached the customer\"}");
            return;
        }
        priceMatched.add(userOf(exchange) + "/" + id);
        details(exchange);
    }

    private String userOf(HttpExchange exchange) throws IOException {
        return server.area(AccountEndpoints.class).signedInEmail(exchange);
    }

    /** The orders of the request's user; null after answering 401 when it has none. */
    private List<JsonObject> ordersOf(HttpExchange exchange) throws IOException {
        String email = server.area(AccountEndpoints.class).signedInEmail(exchange);
        if (email == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
            return null;
        }
        JsonElement mine = JsonParser.parseString(StubServer.data("post_purchase/orders.json")).getAsJsonObject().get(email);
        List<JsonObject> orders = new ArrayList<>();
        if (mine != null) {
            for (JsonElement order : mine.getAsJsonArray()) orders.add(order.getAsJsonObject());
        }
        return orders;
    }

    private static JsonObject summary(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : order.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            total = total.add(l.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(l.get("quantity").getAsInt())));
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("orderId", order.get("orderId").getAsString());
        summary.addProperty("purchaseDate", order.get("purchaseDate").getAsString());
        summary.addProperty("status", order.get("status").getAsString());
        summary.addProperty("totalAmount", total);
        return summary;
    }

    /** The store of the number as the order services give it, with its hours ("Mon-Sat 6-22, Sun 8-20") one day each. */
    private static JsonObject store(String number) {
        for (JsonElement element : JsonParser.parseString(StubServer.data("legacy/stores.json")).getAsJsonObject().getAsJsonArray("Location")) {
            JsonObject s = element.getAsJsonObject();
            if (!s.get("KEY").getAsString().equals(number)) continue;
            JsonObject store = new JsonObject();
            store.addProperty("number", number);
            store.addProperty("name", s.get("STORENAME").getAsString());
            store.addProperty("address", s.get("ADDRESS").getAsString());
            store.addProperty("city", s.get("CITYFORMATTED").getAsString());
            store.addProperty("state", s.get("STATE").getAsString());
            store.addProperty("zip", s.get("ZIP").getAsString());
            store.addProperty("phone", s.get("PHONE").getAsString());
            JsonArray hours = new JsonArray();
            for (String range : s.get("HOURS").getAsString().split(",\\s*")) {
                String[] parts = range.split(" ");
                String[] days = parts[0].split("-");
                String[] times = parts[1].split("-");
                int from = List.of(DAYS).indexOf(days[0]);
                int to = List.of(DAYS).indexOf(days[days.length - 1]);
                for (int d = from; d <= to; d++) {
                    JsonObject day = new JsonObject();
                    day.addProperty("day", DAYS[d]);
                    day.addProperty("open", clock(times[0]));
                    day.addProperty("close", clock(times[1]));
                    JsonObject hour = new JsonObject();
                    hour.add("day", day);
                    hours.add(hour);
                }
            }
            store.add("storeHours", hours);
            return store;
        }
        return null;
    }

    private static String clock(String hour) {
        int h = Integer.parseInt(hour);
        return (h % 12 == 0 ? 12 : h % 12) + ":00 " + (h < 12 ? "AM" : "PM");
    }
}
