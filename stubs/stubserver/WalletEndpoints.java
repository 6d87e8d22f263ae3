/*
 * Stand-in for the wallet services (feature/wallet, aux_wallet): the wallet's offers a page at a time
 * (filtered by the request: active only, offer type, channel; offset and limit), the items an offer
 * applies to (a search of the shop catalogue by the offer's N-value; their add to cart goes through the
 * mini cart, the server's one cart), the user's communication preferences, and the gift cards of
 * the wallet (list, add, rename, delete), kept per server; offers and preferences from stubs/data/wallet.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WalletEndpoints implements StubServer.Area {

    private final JsonArray offers = JsonParser.parseString(StubServer.data("wallet/offers.json")).getAsJsonArray();
    private final JsonObject communication = JsonParser.parseString(StubServer.data("wallet/communication.json")).getAsJsonObject();

    @Override
    public void register(StubServer server) {
        server.handle("/api/wallet/offers", this::offers);
        server.handle("/api/account/communication/", this::communication);
        server.handle("/api/search/products", this::searchProducts);
        server.handle("/cards/giftcards", this::giftCards);
    }

    /** A page of the offers that match the request's filters; total counts all matches. */
    private void offers(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        boolean activeOnly = Boolean.parseBoolean(query.getOrDefault("activeOnly", "true"));
        String type = query.get("offerType");
        String channel = query.get("channel");
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray matches = new JsonArray();
        for (JsonElement element : offers) {
            JsonObject offer = element.getAsJsonObject();
            if ((activeOnly && !offer.get("active").getAsBoolean())
                    || (type != null && !type.equalsIgnoreCase(offer.get("offerType").getAsString()))
                    || (channel != null && !channel.equals(offer.get("serviceChannel").getAsString()))) {
                continue;
            }
            matches.add(offer);
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matches.size(), offset + limit); i++) {
            page.add(matches.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("offers", page);
        body.addProperty("total", matches.size());
        StubServer.respond(exchange, 200, body.toString());
    }

    /**
     * The products of the catalogue (stubs/data/shop/products.json) in the N-value's category, at most
     * maxPageSize of them, with their aisle and bay in the market's store; totalItemCount counts all.
     */
    private void searchProducts(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String category = query.get("catalogId");
        String store = query.getOrDefault("marketId", "");
        int max = Integer.parseInt(query.getOrDefault("maxPageSize", "20"));
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonElement element : JsonParser.parseString(StubServer.data("shop/products.json")).getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            if (category == null || !category.equals(product.get("category").getAsString())) {
                continue;
            }
            total++;
            if (items.size() >= max) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemNumber", product.get("item").getAsString());
            item.addProperty("brand", product.get("brand").getAsString());
            item.addProperty("description", product.get("description").getAsString());
            item.addProperty("price", product.get("price").getAsString());
            if (product.has("wasPrice")) {
                item.addProperty("wasPrice", product.get("wasPrice").getAsString());
            }
            JsonObject stock = product.getAsJsonObject("inventory").getAsJsonObject(store);
            if (stock != null) {
                item.addProperty("aisle", stock.get("aisle").getAsString());
                item.addProperty("bay", stock.get("bay").getAsString());
            }
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        body.addProperty("totalItemCount", total);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** The wallet's gift cards, in the order added (id to card). */
    private final Map<String, JsonObject> giftCards = new LinkedHashMap<>();

    /**
     * /cards/giftcards: GET a page (offset, limit) of the wallet's cards, POST adds a card (its number
     * and PIN are required; the wallet keeps its last four digits). /cards/giftcards/{id}: GET one,
     * PUT renames it (nickName), DELETE removes it.
     */
    private void giftCards(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/cards/giftcards".length()).replaceFirst("^/", "");
        String method = exchange.getRequestMethod();
        Map<String, String> query = StubServer.query(exchange);
        synchronized (giftCards) {
            if (id.isEmpty() && "POST".equals(method)) {
                JsonObject request = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
                String number = request.has("cardNumber") ? request.get("cardNumber").getAsString() : "";
                if (number.length() < 4 || !request.has("pin") || request.get("pin").getAsString().isEmpty()) {
                    StubServer.respond(exchange, 400, "{\"error\":\"card number and PIN required\"}");
                    return;
                }
                JsonObject card = new JsonObject();
                card.addProperty("id", "gc-" + (giftCards.size() + 1));
                card.addProperty("nickName", request.has("nickName") ? request.get("nickName").getAsString() : null);
                card.addProperty("lastFourDigits", number.substring(number.length() - 4));
                card.addProperty("balance", "25.00");
                giftCards.put(card.get("id").getAsString(), card);
                StubServer.respond(exchange, 201, card.toString());
            } else if (id.isEmpty()) {
                int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
                JsonArray page = new JsonArray();
                giftCards.values().stream().skip(offset).limit(limit).forEach(page::add);
                JsonObject body = new JsonObject();
                body.add("giftCards", page);
                body.addProperty("totalCount", giftCards.size());
                StubServer.respond(exchange, 200, body.toString());
            } else if (!giftCards.containsKey(id)) {
                StubServer.respond(exchange, 404, "{\"error\":\"no such gift card\"}");
            } else if ("PUT".equals(method)) {
                giftCards.get(id).addProperty("nickName", query.get("nickName"));
                StubServer.respond(exchange, 200, "{}");
            } else if ("DELETE".equals(method)) {
                giftCards.remove(id);
                StubServer.respond(exchange, 200, "{}");
            } else {
                StubServer.respond(exchange, 200, giftCards.get(id).toString());
            }
        }
    }

    /** A new e-gift card of the balance (a claimed loyalty reward) in the wallet's gift cards. */
    JsonObject addGiftCard(String balance) {
        synchronized (giftCards) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "gc-" + (giftCards.size() + 1));
            card.addProperty("lastFourDigits", String.format(java.util.Locale.ROOT, "%04d", 7000 + giftCards.size() + 1));
            card.addProperty("balance", balance);
            giftCards.put(card.get("id").getAsString(), card);
            return card;
        }
    }

    /** /api/account/communication/{userId}/email or /sms: the stored preferences. */
    private void communication(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String kind = path.substring(path.lastIndexOf('/') + 1);
        JsonElement preferences = communication.get(kind);
        if (preferences == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such preferences\"}");
            return;
        }
        StubServer.respond(exchange, 200, preferences.toString());
    }
}
