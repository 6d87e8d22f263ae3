/*
 * Stand-in for the backends of the gift card, help, ideas (Houzz), videos and cart-tab screens:
 * the gift card list, balance check (card number and PIN), gift cards added to a cart and the
 * cart's mobile web page, the customer care form, the Houzz spaces query, lookup and save, and
 * the video search, over the data in stubs/data/misc/. "{server}" in the data
 * stands for this server's address.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MiscEndpoints implements StubServer.Area {

    /** The carts by owner ("user:<id>" when signed in, else "guest:<authToken1>"): their items. */
    static final Map<String, List<JsonObject>> CARTS = new ConcurrentHashMap<>();
    /** The customer care messages received, as sent. */
    static final List<Map<String, String>> CONTACT_MESSAGES = new CopyOnWriteArrayList<>();
    /** The Houzz spaces each user saved, by user id. */
    static final Map<String, Set<String>> SAVED_SPACES = new ConcurrentHashMap<>();

    private String server;

    @Override
    public void register(StubServer server) {
        this.server = server.url();
        server.handle("/legacy/giftCards", exchange -> StubServer.respond(exchange, 200, json("giftcards.json").toString()));
        server.handle("/legacy/getCardBalance", this::balance);
        server.handle("/legacy/shoppingCartAddGiftCard", this::addGiftCard);
        server.handle("/legacy/mobileWebCart", this::cartPage);
        server.handle("/legacy/customerCareFormUrl", this::contactUs);
        server.handle("/legacy/HouzzSpaces", this::houzzQuery);
        server.handle("/legacy/HouzzSpace", this::houzzLookup);
        server.handle("/legacy/HouzzItem", this::houzzSave);
        server.handle("/legacy/searchVideos", this::searchVideos);
    }

    private JsonElement json(String dataFile) {
        return JsonParser.parseString(StubServer.data("misc/" + dataFile).replace("{server}", server));
    }

    private static void invalid(HttpExchange exchange, int status, List<String> params) throws IOException {
        JsonObject error = new JsonObject();
        JsonArray names = new JsonArray();
        params.forEach(names::add);
        error.add("invalidParams", names);
        StubServer.respond(exchange, status, error.toString());
    }

    /**
     * The balance of a card (its transactions added up) and its transactions, newest first. A
     * malformed number or PIN answers 400 naming it, an unknown card 404, a wrong PIN 401.
     */
    private void balance(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String number = query.getOrDefault("cardNumber", "");
        String pin = query.getOrDefault("PIN", "");
        List<String> bad = new ArrayList<>();
        if (!number.matches("\\d{19}")) {
            bad.add("cardNumber");
        }
        if (!pin.matches("\\d{4}")) {
            bad.add("PIN");
        }
        if (!bad.isEmpty()) {
            invalid(exchange, 400, bad);
            return;
        }
        JsonElement card = json("balances.json").getAsJsonObject().get(number);
        if (card == null) {
            invalid(exchange, 404, List.of("cardNumber"));
            return;
        }
        if (!card.getAsJsonObject().get("pin").getAsString().equals(pin)) {
            invalid(exchange, 401, List.of("PIN"));
            return;
        }
        String currency = card.getAsJsonObject().get("currency").getAsString();
        BigDecimal balance = cardBalance(card);
        List<JsonObject> transactions = new ArrayList<>();
        for (JsonElement element : card.getAsJsonObject().getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            transaction.addProperty("trnsCurrency", currency);
            transactions.add(0, transaction);
        }
        JsonObject body = new JsonObject();
        body.addProperty("balanceAmount", balance);
        body.addProperty("balanceCurrency", currency);
        JsonArray list = new JsonArray();
        transactions.forEach(list::add);
        body.add("transactions", list);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** What is left on a card of balances.json: its transactions added up. */
    static BigDecimal cardBalance(JsonElement card) {
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonElement transaction : card.getAsJsonObject().getAsJsonArray("transactions")) {
            balance = balance.add(transaction.getAsJsonObject().get("trnsAmount").getAsBigDecimal());
        }
        return balance;
    }

    /** The cart's owner: the signed-in user of authToken2, else the guest of authToken1. */
    private static String cartOwner(Map<String, String> params) {
        String userId = LegacyEndpoints.SESSIONS.get(params.getOrDefault("authToken2", ""));
        if (userId != null) {
            return "user:" + userId;
        }
        String guest = params.get("authToken1");
        return guest == null || guest.isEmpty() ? null : "guest:" + guest;
    }

    /**
     * Adds a gift card of the list, with an amount and quantity in the configured limits, to the
     * cart and answers the whole cart; a guest without a token gets a new authToken1.
     */
    private void addGiftCard(HttpExchange exchange) throws IOException {
        Map<String, String> form = LegacyEndpoints.form(StubServer.body(exchange));
        JsonObject limits = JsonParser.parseString(StubServer.data("legacy/bcp.json")).getAsJsonObject()
                .getAsJsonObject("configuration").getAsJsonObject("giftCards");
        JsonObject card = null;
        for (JsonElement element : json("giftcards.json").getAsJsonObject().getAsJsonArray("giftCards")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(form.get("productId"))) {
                card = element.getAsJsonObject();
            }
        }
        List<String> bad = new ArrayList<>();
        if (card == null) {
            bad.add("productId");
        }
        int amount = number(form.get("gcAmount"));
        if (amount < limits.get("minimumAmount").getAsInt() || amount > limits.get("maximumAmount").getAsInt()) {
            bad.add("gcAmount");
        }
        int quantity = number(form.get("quantity"));
        if (quantity < 1 || quantity > limits.get("maximumQuantity").getAsInt()) {
            bad.add("quantity");
        }
        if (!bad.isEmpty()) {
            invalid(exchange, 400, bad);
            return;
        }
        String owner = cartOwner(form);
        String newToken = null;
        if (owner == null) {
            newToken = UUID.randomUUID().toString();
            owner = "guest:" + newToken;
        }
        JsonObject item = new JsonObject();
        item.addProperty("productId", card.get("product_id").getAsString());
        item.addProperty("description", card.get("p_product_description").getAsString() + " $" + amount);
        item.addProperty("quantity", quantity);
        item.addProperty("price", new BigDecimal(amount).setScale(2).toPlainString());
        CARTS.computeIfAbsent(owner, key -> new CopyOnWriteArrayList<>()).add(item);
        JsonObject body = cart(owner);
        if (newToken != null) {
            body.addProperty("authToken1", newToken);
        }
        StubServer.respond(exchange, 200, body.toString());
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A cart as the cart services answer it: its totals and items. */
    static JsonObject cart(String owner) {
        List<JsonObject> items = CARTS.getOrDefault(owner, Collections.emptyList());
        BigDecimal total = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            total = total.add(new BigDecimal(item.get("price").getAsString()).multiply(new BigDecimal(item.get("quantity").getAsInt())));
            list.add(item);
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("orderId", items.isEmpty() ? "" : "ord-" + Integer.toHexString(owner.hashCode()));
        cart.addProperty("subTotal", total.setScale(2).toPlainString());
        cart.addProperty("total", total.setScale(2).toPlainString());
        JsonObject body = new JsonObject();
        body.add("cart", cart);
        body.add("cartItems", list);
        body.add("unavailCartItems", new JsonArray());
        return body;
    }

    /** The cart of the tokens in the query, as a mobile web page. */
    private void cartPage(HttpExchange exchange) throws IOException {
        String owner = cartOwner(StubServer.query(exchange));
        JsonObject cart = cart(owner == null ? "" : owner);
        StringBuilder page = new StringBuilder("<html><body><h1>Cart</h1>");
        if (cart.getAsJsonArray("cartItems").isEmpty()) {
            page.append("<p>Your cart is empty.</p>");
        }
        page.append("<ul>");
        for (JsonElement element : cart.getAsJsonArray("cartItems")) {
            JsonObject item = element.getAsJsonObject();
            page.append("<li>").append(escape(item.get("description").getAsString())).append(" &times; ")
                    .append(item.get("quantity").getAsInt()).append("</li>");
        }
        page.append("</ul><p>Total $").append(cart.getAsJsonObject("cart").get("total").getAsString()).append("</p></body></html>");
        StubServer.respondHtml(exchange, 200, page.toString());
    }

    /**
     * Keeps a well-formed customer care message; otherwise answers 400 naming each bad field as the
     * form's service names it (the email is the user id).
     */
    private void contactUs(HttpExchange exchange) throws IOException {
        Map<String, String> form = LegacyEndpoints.form(StubServer.body(exchange));
        List<String> bad = new ArrayList<>();
        for (String name : new String[]{"firstName", "lastName"}) {
            if (form.getOrDefault(name, "").trim().isEmpty()) {
                bad.add(name);
            }
        }
        String email = form.getOrDefault("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !email.equals(form.getOrDefault("emailVerify", "").trim())) {
            bad.add("userId");
        }
        if (!form.getOrDefault("phoneNum", "").matches("\\d{7}|\\d{10}")) {
            bad.add("phoneNum");
        }
        String comments = form.getOrDefault("comments", "");
        int user = comments.indexOf("User Comments:");
        if ((user < 0 ? comments : comments.substring(user + "User Comments:".length())).trim().isEmpty()) {
            bad.add("comments");
        }
        if (!bad.isEmpty()) {
            invalid(exchange, 400, bad);
            return;
        }
        CONTACT_MESSAGES.add(form);
        StubServer.respond(exchange, 200, "");
    }

    /**
     * The spaces of a query, "numItems" of them from offset "start": those of a project, those
     * with all the words of a search, those of a list of ids, narrowed by category, metro area and
     * style when given.
     */
    private void houzzQuery(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : json("houzz.json").getAsJsonArray()) {
            JsonObject space = element.getAsJsonObject();
            if (matches(space, "CategoryId", query.get("categoryId")) && matches(space, "MetroArea", query.get("metroArea"))
                    && matches(space, "Style", query.get("style")) && matches(space, "ProjectId", query.get("projectId"))
                    && (query.get("spaceIds") == null || List.of(query.get("spaceIds").split(",")).contains(space.get("Id").getAsString()))
                    && hasWords(space.get("Title").getAsString() + " " + space.get("Description").getAsString()
                            + " " + space.get("CategoryName").getAsString(), query.get("query"))) {
                matches.add(space);
            }
        }
        int start = Math.max(0, number(query.get("start")));
        int size = Math.max(0, number(query.get("numItems")));
        JsonArray page = new JsonArray();
        matches.stream().skip(start).limit(size).forEach(page::add);
        JsonObject body = new JsonObject();
        body.add("Items", page);
        body.addProperty("TotalItemCount", matches.size());
        StubServer.respond(exchange, 200, body.toString());
    }

    private static boolean matches(JsonObject space, String field, String wanted) {
        return wanted == null || wanted.equals(space.get(field).getAsString());
    }

    /** True when the text holds every word of the search, whatever the case; a blank search holds. */
    private static boolean hasWords(String text, String search) {
        return search == null || words(search).stream().allMatch(text.toLowerCase(Locale.US)::contains);
    }

    private static List<String> words(String search) {
        List<String> words = new ArrayList<>();
        for (String word : search.toLowerCase(Locale.US).split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private void houzzLookup(HttpExchange exchange) throws IOException {
        String id = StubServer.query(exchange).get("houzzImageId");
        JsonObject space = space(id);
        if (space == null) {
            invalid(exchange, 404, List.of("houzzImageId"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("Ack", "Success");
        body.add("Item", space);
        StubServer.respond(exchange, 200, body.toString());
    }

    private JsonObject space(String id) {
        for (JsonElement element : json("houzz.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Saves a space for the signed-in user of authToken2 (401 without one, 404 for an unknown space). */
    private void houzzSave(HttpExchange exchange) throws IOException {
        Map<String, String> form = LegacyEndpoints.form(StubServer.body(exchange));
        String userId = LegacyEndpoints.SESSIONS.get(form.getOrDefault("authToken2", ""));
        if (userId == null) {
            invalid(exchange, 401, List.of("authToken2"));
        } else if (space(form.get("houzzImageId")) == null) {
            invalid(exchange, 404, List.of("houzzImageId"));
        } else {
            SAVED_SPACES.computeIfAbsent(userId, key -> ConcurrentHashMap.newKeySet()).add(form.get("houzzImageId"));
            StubServer.respond(exchange, 200, "");
        }
    }

    /**
     * The videos with every word of "q" in their title or description, those with more of the
     * words in the title first ("relevance"), "max-results" of them from "start-index" (counted
     * from 1).
     */
    private void searchVideos(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String search = query.getOrDefault("q", "");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : json("videos.json").getAsJsonArray()) {
            JsonObject video = element.getAsJsonObject();
            if (hasWords(video.get("title").getAsString() + " " + video.get("description").getAsString(), search)) {
                matches.add(video);
            }
        }
        if ("relevance".equals(query.get("orderby"))) {
            matches.sort(Comparator.comparingLong(video -> -words(search).stream()
                    .filter(video.get("title").getAsString().toLowerCase(Locale.US)::contains).count()));
        }
        int start = Math.max(1, number(query.get("start-index")));
        int size = Math.max(0, number(query.get("max-results")));
        JsonArray page = new JsonArray();
        matches.stream().skip(start - 1).limit(size).forEach(page::add);
        JsonObject body = new JsonObject();
        body.addProperty("totalResults", matches.size());
        body.add("videos", page);
        StubServer.respond(exchange, 200, body.toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
