/*
 * Stand-in for the AR view's backends: the AR asset service (a product's 3D model: its AR product id
 * and the model's URL under this server, from stubs/data/ar/assets.json; 404 for a product with
 * none) and the mini cart the AR view adds to (the items added, one cart item per payload).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ArEndpoints implements StubServer.Area {

    private static final String PRODUCTS = "/api/ar/v2/products/";

    /** The mini cart's lines: productId, quantity, cartItemId. */
    private final List<JsonObject> cart = new CopyOnWriteArrayList<>();

    private String server;

    @Override
    public void register(StubServer server) {
        this.server = server.url();
        server.handle(PRODUCTS, this::arInfo);
        server.handle("/api/minicart/items", this::miniCart);
    }

    private void arInfo(HttpExchange exchange) throws IOException {
        String productId = exchange.getRequestURI().getPath().substring(PRODUCTS.length());
        for (JsonElement each : JsonParser.parseString(StubServer.data("ar/assets.json")).getAsJsonArray()) {
            JsonObject asset = each.getAsJsonObject();
            if (asset.get("productId").getAsString().equals(productId)) {
                JsonObject info = new JsonObject();
                info.addProperty("prodId", asset.get("prodId").getAsString());
                info.addProperty("url", server + "/ar/models/" + asset.get("model").getAsString());
                StubServer.respond(exchange, 200, info.toString());
                return;
            }
        }
        StubServer.respond(exchange, 404, "{\"error\":\"no AR asset for " + productId + "\"}");
    }

    private void miniCart(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            JsonArray lines = new JsonArray();
            cart.forEach(lines::add);
            StubServer.respond(exchange, 200, lines.toString());
            return;
        }
        JsonArray cartItems = new JsonArray();
        for (JsonElement each : JsonParser.parseString(StubServer.body(exchange)).getAsJsonArray()) {
            JsonObject payload = each.getAsJsonObject();
            int quantity = payload.get("quantity").getAsInt();
            JsonObject line = new JsonObject();
            line.addProperty("productId", payload.get("productId").getAsString());
            line.addProperty("quantity", quantity);
            line.addProperty("cartItemId", "ci-" + (cart.size() + 1));
            cart.add(line);
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", line.get("cartItemId").getAsString());
            item.addProperty("quantity", quantity);
            cartItems.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cartId", "1");
        result.addProperty("itemCount", cart.stream().mapToInt(line -> line.get("quantity").getAsInt()).sum());
        result.add("cartItems", cartItems);
        StubServer.respond(exchange, 200, result.toString());
    }
}
