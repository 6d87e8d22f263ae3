/*
 * Stand-in for the modern product page's backend: a product's details as its page shows them, computed
 * from the catalogue (stubs/data/shop/products.json, its reviews) and stubs/data/product/ (promotions, size guides, subscriptions,
 * marketplace sellers) for the requested item and store.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public final class ProductEndpoints implements StubServer.Area {

    static final String DETAILS = "/api/product/details/";

    private CartEndpoints cart;

    /** The items added with a repeat delivery, and its interval in days. */
    private final java.util.Map<String, Integer> subscriptions = new java.util.HashMap<>();

    @Override
    public void register(StubServer server) {
        cart = server.area(CartEndpoints.class);
        server.handle(DETAILS, this::details);
        server.handle("/api/atc/items", this::addToCart);
    }

    /** The items added with a repeat delivery, and its interval in days. */
    public java.util.Map<String, Integer> subscriptions() {
        return subscriptions;
    }

    /** GET /api/product/details/{itemId}?storeNumber=: the product (by its item id or item number) at that store. */
    private void details(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring(DETAILS.length());
        JsonObject product = ShopEndpoints.findProduct(id);
        if (product == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"no product " + id + "\"}");
            return;
        }
        String itemId = product.get("recordId").getAsString();
        String store = StubServer.query(exchange).get("storeNumber");
        JsonObject body = new JsonObject();
        body.addProperty("itemId", itemId);
        body.addProperty("itemNumber", product.get("item").getAsString());
        body.addProperty("brand", product.get("brand").getAsString());
        body.addProperty("title", product.get("description").getAsString());
        body.addProperty("modelNumber", product.get("model").getAsString());
        body.addProperty("price", product.get("price").getAsString());
        if (product.has("wasPrice")) body.addProperty("wasPrice", product.get("wasPrice").getAsString());
        body.addProperty("minQty", product.get("minQty").getAsInt());
        body.addProperty("increment", product.get("mulQty").getAsInt());
        body.add("bullets", product.get("bullets"));
        body.add("specs", product.get("specs"));
        body.addProperty("delivery", product.get("parcel").getAsBoolean() || product.get("truck").getAsBoolean());
        JsonObject inventory = product.getAsJsonObject("inventory");
        if (store != null && !store.isEmpty()) {
            body.addProperty("storeNumber", store);
            JsonObject stock = inventory.getAsJsonObject(store);
            body.addProperty("storeQuantity", stock == null ? 0 : stock.get("qty").getAsInt());
            if (stock != null) {
                body.addProperty("aisle", stock.get("aisle").getAsString());
                body.addProperty("bay", stock.get("bay").getAsString());
            }
        }
        JsonElement reviews = ShopEndpoints.json("reviews.json").getAsJsonObject().get(itemId);
        int count = reviews == null ? 0 : reviews.getAsJsonArray().size();
        double sum = 0;
        for (int i = 0; i < count; i++) sum += reviews.getAsJsonArray().get(i).getAsJsonObject().get("Rating").getAsDouble();
        body.addProperty("reviewCount", count);
        body.addProperty("rating", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
        JsonArray promotions = entry("product/promotions.json", itemId);
        for (JsonElement promotion : promotions) {
            JsonArray gifts = new JsonArray();
            JsonArray giftIds = promotion.getAsJsonObject().getAsJsonArray("freeGifts");
            for (JsonElement giftId : giftIds == null ? new JsonArray() : giftIds) {
                JsonObject gift = new JsonObject();
                gift.addProperty("itemId", giftId.getAsString());
                gift.addProperty("title", ShopEndpoints.findProduct(giftId.getAsString()).get("description").getAsString());
                gifts.add(gift);
            }
            promotion.getAsJsonObject().add("freeGifts", gifts);
        }
        body.add("promotions", promotions);
        body.add("sellers", entry("product/sellers.json", itemId));
        JsonElement subscription = JsonParser.parseString(StubServer.data("product/subscriptions.json")).getAsJsonObject().get(itemId);
        if (subscription != null) body.add("subscription", subscription);
        JsonElement guide = JsonParser.parseString(StubServer.data("product/guides.json")).getAsJsonObject().get(itemId);
        if (guide != null) body.add("guide", guide);
        StubServer.respond(exchange, 200, body.toString());
    }

    /**
     * POST /api/atc/items: adds each item (and the free gifts of its promotions) to the one cart. An unknown
     * item is 404; a quantity under one, a promotion the item does not have or a gift it does not offer is
     * 400, and nothing is added. Answers the first item's cart line and quantity now, the cart's count, each
     * item added with its quantity now (and its repeat delivery's interval), and the cart's subtotal. An item added
     * with a repeat delivery (subscriptionFrequency, in days) must offer that interval, else 400.
     */
    private void addToCart(HttpExchange exchange) throws IOException {
        JsonArray items = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().getAsJsonArray("items");
        java.util.Map<String, Integer> adds = new java.util.LinkedHashMap<>();
        java.util.Map<String, Integer> subscribed = new java.util.HashMap<>();
        java.util.Map<String, Integer> gifted = new java.util.HashMap<>();
        for (JsonElement each : items) {
            JsonObject item = each.getAsJsonObject();
            JsonObject product = ShopEndpoints.findProduct(item.get("itemId").getAsString());
            if (product == null) {
                StubServer.respond(exchange, 404, "{\"error\":\"no product " + item.get("itemId").getAsString() + "\"}");
                return;
            }
            String recordId = product.get("recordId").getAsString();
            int quantity = item.get("quantity").getAsInt();
            if (quantity < 1) {
                StubServer.respond(exchange, 400, "{\"error\":\"quantity must be at least 1\"}");
                return;
            }
            adds.merge(recordId, quantity, Integer::sum);
            if (item.has("subscriptionFrequency")) {
                int days = item.get("subscriptionFrequency").getAsInt();
                JsonElement offer = JsonParser.parseString(StubServer.data("product/subscriptions.json")).getAsJsonObject().get(recordId);
                if (offer == null || !offer.getAsJsonObject().getAsJsonArray("frequencies").contains(new com.google.gson.JsonPrimitive(days))) {
                    StubServer.respond(exchange, 400, "{\"error\":\"" + recordId + " is not delivered every " + days + " days\"}");
                    return;
                }
                subscribed.put(recordId, days);
            }
            JsonArray promotions = item.has("promotions") ? item.getAsJsonArray("promotions") : new JsonArray();
            for (JsonElement promotion : promotions) {
                String promotionId = promotion.getAsJsonObject().get("promotionId").getAsString();
                JsonObject offered = null;
                for (JsonElement candidate : entry("product/promotions.json", recordId)) {
                    if (candidate.getAsJsonObject().has("promotionId")
                            && candidate.getAsJsonObject().get("promotionId").getAsString().equals(promotionId)) {
                        offered = candidate.getAsJsonObject();
                    }
                }
                JsonArray gifts = promotion.getAsJsonObject().getAsJsonArray("freeGiftItems");
                for (JsonElement gift : gifts == null ? new JsonArray() : gifts) {
                    String giftId = gift.getAsJsonObject().get("itemId").getAsString();
                    if (offered == null || !offered.has("freeGifts") || !offered.getAsJsonArray("freeGifts").contains(new com.google.gson.JsonPrimitive(giftId))) {
                        StubServer.respond(exchange, 400, "{\"error\":\"" + giftId + " is no gift of promotion " + promotionId + "\"}");
                        return;
                    }
                    adds.merge(giftId, gift.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                    gifted.merge(giftId, gift.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
                }
            }
        }
        adds.forEach(cart::add);
        gifted.forEach(cart::gift);
        subscriptions.putAll(subscribed);
        String first = adds.keySet().iterator().next();
        JsonObject body = new JsonObject();
        body.addProperty("productId", first);
        body.addProperty("cartItemId", cart.cartItemId(first));
        body.addProperty("quantity", cart.lines().get(first));
        body.addProperty("cartCount", cart.lines().values().stream().mapToInt(Integer::intValue).sum());
        JsonArray added = new JsonArray();
        for (String id : adds.keySet()) {
            JsonObject line = new JsonObject();
            line.addProperty("itemId", id);
            line.addProperty("quantity", cart.lines().get(id));
            if (subscriptions.containsKey(id)) line.addProperty("subscriptionFrequency", subscriptions.get(id));
            added.add(line);
        }
        body.add("items", added);
        body.addProperty("subTotalDecimal", cart.subTotal().toPlainString());
        StubServer.respond(exchange, 200, body.toString());
    }

    private static JsonArray entry(String dataFile, String itemId) {
        JsonElement list = JsonParser.parseString(StubServer.data(dataFile)).getAsJsonObject().get(itemId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }
}
