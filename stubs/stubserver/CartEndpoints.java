/*
 * Stand-in for the cart and checkout services: the one cart of the stand-in server, which the add-to-cart
 * calls of every screen fill (other areas reach it through StubServer.area(CartEndpoints.class)), and the
 * cart screen's view of it (lines priced from the shop catalogue, by record id or item number) and its email-cart service.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartEndpoints implements StubServer.Area {

    /** The id of the one cart. */
    public static final String CART_ID = "1";

    /** The cart: item number to quantity, in the order added. */
    private final Map<String, Integer> lines = new LinkedHashMap<>();

    /** The addresses the cart was emailed to. */
    public final List<String> emailedTo = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/api/dcc/cart/email", this::emailCart);
        server.handle("/api/dcc/cart", exchange -> StubServer.respond(exchange, 200, viewCart().toString()));
    }

    /** Adds the quantity of the item to the cart. */
    public synchronized void add(String itemNumber, int quantity) {
        lines.merge(itemNumber, quantity, Integer::sum);
    }

    /** A copy of the cart's lines. */
    public synchronized Map<String, Integer> lines() {
        return new LinkedHashMap<>(lines);
    }

    /** The cart item id of the item's line: ci- and its place in the cart. */
    public synchronized String cartItemId(String itemNumber) {
        return "ci-" + (new ArrayList<>(lines.keySet()).indexOf(itemNumber) + 1);
    }

    /** The cart's lines as a list: productId, quantity, cartItemId (the mini cart's and the badge's list). */
    public synchronized JsonArray cartLines() {
        JsonArray list = new JsonArray();
        lines.forEach((itemNumber, quantity) -> {
            JsonObject line = new JsonObject();
            line.addProperty("productId", itemNumber);
            line.addProperty("quantity", quantity);
            line.addProperty("cartItemId", cartItemId(itemNumber));
            list.add(line);
        });
        return list;
    }

    /** The cart as the cart screen shows it: each line with its product and price, and the subtotal. */
    private synchronized JsonObject viewCart() {
        JsonArray items = new JsonArray();
        BigDecimal subTotal = BigDecimal.ZERO;
        int itemCount = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject product = ShopEndpoints.findProduct(line.getKey());
            BigDecimal price = product == null ? BigDecimal.ZERO : product.get("price").getAsBigDecimal();
            BigDecimal total = price.multiply(BigDecimal.valueOf(line.getValue()));
            subTotal = subTotal.add(total);
            itemCount += line.getValue();
            JsonObject info = new JsonObject();
            info.addProperty("itemNumber", line.getKey());
            info.addProperty("description", product == null ? line.getKey()
                    : product.get("brand").getAsString() + " " + product.get("description").getAsString());
            JsonObject summary = new JsonObject();
            summary.addProperty("price", price.toPlainString());
            summary.addProperty("totalPrice", total.toPlainString());
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", cartItemId(line.getKey()));
            item.addProperty("quantity", line.getValue());
            item.add("productInfo", info);
            item.add("itemSummary", summary);
            items.add(item);
        }
        JsonObject cartSummary = new JsonObject();
        cartSummary.addProperty("itemCount", itemCount);
        cartSummary.addProperty("subTotal", subTotal.toPlainString());
        JsonObject cart = new JsonObject();
        cart.addProperty("cartId", CART_ID);
        cart.add("cartItems", items);
        cart.add("cartSummary", cartSummary);
        return cart;
    }

    /** Emails the cart to the address of the body; an unknown cart is 404, an empty cart or a malformed address 400. */
    private void emailCart(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
        String email = body.has("emailAddress") ? body.get("emailAddress").getAsString() : "";
        if (!CART_ID.equals(StubServer.query(exchange).get("cartId"))) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such cart\"}");
        } else if (lines().isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            StubServer.respond(exchange, 400, "{\"error\":\"cart not emailed\"}");
        } else {
            synchronized (this) {
                emailedTo.add(email);
            }
            StubServer.respond(exchange, 200, "{\"sent\":true}");
        }
    }
}
