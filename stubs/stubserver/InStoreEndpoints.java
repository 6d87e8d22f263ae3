/*
 * Stand-in for the in-store mode services (instore/v1/...), over stubs/data/inspiration/instore.json:
 * a store's banners (those for every store, "*", and those for that store), its recommendations (the
 * products that sold in that store, best-selling first) and product details (the asked ids that exist,
 * each with the name of the store area that holds it). An unknown store has no banners nor recommendations.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class InStoreEndpoints implements StubServer.Area {

    private final JsonObject data = JsonParser.parseString(StubServer.data("inspiration/instore.json")).getAsJsonObject();

    @Override
    public void register(StubServer server) {
        server.handle("/instore/v1/stores/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");   // "", instore, v1, stores, {store}, {what}
            String store = path.length > 5 ? path[4] : "";
            if (path.length > 5 && path[5].equals("banners")) {
                JsonArray banners = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("banners")) {
                    JsonObject banner = element.getAsJsonObject();
                    List<String> stores = new ArrayList<>();
                    banner.getAsJsonArray("stores").forEach(s -> stores.add(s.getAsString()));
                    if (stores.contains("*") || stores.contains(store)) {
                        JsonObject answer = banner.deepCopy();
                        answer.remove("stores");
                        banners.add(answer);
                    }
                }
                StubServer.respond(exchange, 200, banners.toString());
            } else if (path.length > 5 && path[5].equals("recommendations")) {
                List<JsonObject> sold = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("products")) {
                    if (element.getAsJsonObject().getAsJsonObject("sales").has(store)) {
                        sold.add(element.getAsJsonObject());
                    }
                }
                sold.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonObject("sales").get(store).getAsInt()).reversed());
                JsonArray ids = new JsonArray();
                sold.forEach(p -> ids.add(p.get("productId").getAsString()));
                JsonObject answer = new JsonObject();
                answer.addProperty("storeNumber", store);
                answer.add("productIds", ids);
                StubServer.respond(exchange, 200, answer.toString());
            } else {
                StubServer.respond(exchange, 404, "");
            }
        });
        server.handle("/instore/v1/products", exchange -> {
            Map<String, String> query = StubServer.query(exchange);
            List<String> ids = Arrays.asList(query.getOrDefault("productIds", "").split(","));
            JsonObject areas = data.getAsJsonObject("areas");
            JsonArray details = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (ids.contains(product.get("productId").getAsString())) {
                    JsonObject detail = product.deepCopy();
                    detail.remove("sales");
                    detail.addProperty("areaName", areas.get(product.get("areaId").getAsString()).getAsString());
                    details.add(detail);
                }
            }
            StubServer.respond(exchange, 200, details.toString());
        });
    }
}
