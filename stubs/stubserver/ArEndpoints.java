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

public final class ArEndpoints implements StubServer.Area {

    private static final String PRODUCTS = "/api/ar/v2/products/";

    /** The one cart of the server, which the mini cart adds to. */
    private CartEndpoints cart;

    private String server;

    @Override
    public void register(StubServer server) {
        this.server = server.url();
        cart = server.area(CartEndpoints.class);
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
            StubServer.respond(exchange, 200, cart.cartLines().toString());
            return;
        }
        JsonArray cartItems = new JsonArray();
        for (JsonElement each : JsonParser.parseString(StubServer.body(exchange)).getAsJsonArray()) {
            JsonObject payload = each.getAsJsonObject();
            int quantity = payload.get("quantity").getAsInt();
            String productId = payload.get("productId").getAsString();
            cart.add(productId, quantity);
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", cart.cartItemId(productId));
            item.addProperty("quantity", quantity);
            cartItems.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cartId", CartEndpoints.CART_ID);
        result.addProperty("itemCount", cart.lines().values().stream().mapToInt(Integer::intValue).sum());
        result.add("cartItems", cartItems);
        StubServer.respond(exchange, 200, result.toString());
    }
}
