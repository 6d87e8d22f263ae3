/*
 * Stand-in for the cart and checkout services: the one cart of the stand-in server, which the add-to-cart
 * calls of every screen fill (other areas reach it through StubServer.area(CartEndpoints.class)), and the
 * cart screen's view of it (lines priced from the shop catalogue, by record id or item number; a promotion's free gift costs nothing) and its email-cart service;
 * and the checkout of that cart: initiate (the cart's lines for pickup at the store asked, its totals, the payments
 * applied so far), review, pickup in store or at the curb, apply a card or a gift card (balances of
 * stubs/data/misc/balances.json) or PayPal's approval (it pays what the card and gift cards leave), remove a payment,
 * the lease-to-own payload, and submit, which places the order (a new order number) when the payments cover the total,
 * and empties the cart. No payment is taken.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CartEndpoints implements StubServer.Area {

    /** The id of the one cart. */
    public static final String CART_ID = "1";

    /** The cart: item number to quantity, in the order added. */
    private final Map<String, Integer> lines = new LinkedHashMap<>();

    /** The part of each line that is a promotion's free gift: item number to quantity, which costs nothing. */
    private final Map<String, Integer> gifts = new LinkedHashMap<>();

    /** The sales tax the checkout adds to the subtotal. */
    static final BigDecimal TAX_RATE = new BigDecimal("0.07");

    /** The payments applied to the cart's checkout, by payment id. */
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();

    /** The pickup option chosen per cart item id ("IN_STORE" unless "CURBSIDE" was chosen). */
    private final Map<String, String> pickupTypes = new LinkedHashMap<>();

    /** The orders placed: order number to the order's contact and total. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /** The addresses the cart was emailed to. */
    public final List<String> emailedTo = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/api/dcc/cart/email", this::emailCart);
        server.handle("/api/dcc/checkout/", this::checkout);
        server.handle("/api/dcc/cart", exchange -> StubServer.respond(exchange, 200, viewCart().toString()));
    }

    /** Adds the quantity of the item to the cart. */
    public synchronized void add(String itemNumber, int quantity) {
        lines.merge(itemNumber, quantity, Integer::sum);
    }

    /** Marks that quantity of the item's line as a promotion's free gift. */
    public synchronized void gift(String itemNumber, int quantity) {
        gifts.merge(itemNumber, quantity, Integer::sum);
    }

    /** The quantity of the item's line that is paid for: all but its free gifts. */
    private synchronized int paid(String itemNumber) {
        return lines.getOrDefault(itemNumber, 0) - gifts.getOrDefault(itemNumber, 0);
    }

    /** A line's total: the item's price times its paid quantity (nothing for an item the catalogue lacks). */
    private synchronized BigDecimal lineTotal(String itemNumber, JsonObject product) {
        return product == null ? BigDecimal.ZERO : product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(paid(itemNumber)));
    }

    /** The cart's subtotal: the sum of its lines' totals. */
    public synchronized BigDecimal subTotal() {
        BigDecimal subTotal = BigDecimal.ZERO;
        for (String itemNumber : lines.keySet()) {
            subTotal = subTotal.add(lineTotal(itemNumber, ShopEndpoints.findProduct(itemNumber)));
        }
        return subTotal;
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
            BigDecimal total = lineTotal(line.getKey(), product);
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

    /**
     * The checkout service: /api/dcc/checkout/{cartId}/initiate, /review, /fulfillment, /payments/card, /payments/giftcard,
     * /payments/paypal, DELETE /payments/{paymentId}, /progressive, /submit. An unknown cart is 404, an empty one 400.
     */
    private synchronized void checkout(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/dcc/checkout/".length()).split("/");
        String action = path.length > 1 ? path[1] : "";
        if (!CART_ID.equals(path[0])) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such cart\"}");
            return;
        }
        if (lines.isEmpty()) {
            StubServer.respond(exchange, 400, "{\"error\":\"the cart is empty\"}");
            return;
        }
        String store = StubServer.query(exchange).get("storeNumber");
        if ("progressive".equals(action)) { // part cart: the lease-to-own payload
            StubServer.respond(exchange, 200, progressivePayload(StubServer.query(exchange).get("storeId")).toString());
            return;
        }
        JsonObject body = "DELETE".equals(exchange.getRequestMethod()) || "initiate".equals(action) ? new JsonObject()
                : JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
        String error = null;
        if ("fulfillment".equals(action)) {
            error = pickup(body);
        } else if ("review".equals(action)) {
            error = payments.containsKey(string(body, "paymentId")) ? null : "no such payment";
        } else if ("payments".equals(action) && path.length > 2 && "DELETE".equals(exchange.getRequestMethod())) {
            error = payments.remove(path[2]) != null ? null : "no such payment";
        } else if ("payments".equals(action) && path.length > 2 && "card".equals(path[2])) {
            error = applyCard(body);
        } else if ("payments".equals(action) && path.length > 2 && "paypal".equals(path[2])) {
            error = applyPaypal(body);
        } else if ("payments".equals(action) && path.length > 2 && "giftcard".equals(path[2])) {
            error = applyGiftCard(string(body, "cardNumber"));
        } else if ("submit".equals(action)) {
            submit(exchange, body);
            return;
        } else if ("contact".equals(action)) { // part cart: the contact, the alternate pickup person
            error = contact(body);
        } else if ("alternatepickup".equals(action)) {
            error = "DELETE".equals(exchange.getRequestMethod()) ? (alternatePickup == null ? "no alternate pickup person" : null)
                    : alternatePickup(body);
            if (error == null && "DELETE".equals(exchange.getRequestMethod())) {
                alternatePickup = null;
            }
        } else if ("billingaddress".equals(action)) { // part cartw: the billing address
            error = billingAddress(body);
        } else if (!"initiate".equals(action)) {
            error = "no such call";
        }
        if (error != null) {
            StubServer.respond(exchange, 400, "{\"error\":\"" + error + "\"}");
        } else {
            spread();
            StubServer.respond(exchange, 200, checkoutData(store).toString());
        }
    }

    /** The checkout's contact as the contact sheet saved it, or null for the signed-in user's. */
    private JsonObject contact;

    /** Keeps the contact: a well-formed email, and a phone of ten digits or none. */
    private String contact(JsonObject body) {
        String email = string(body, "email");
        String phone = string(body, "phone");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "email";
        }
        if (phone != null && !phone.isEmpty() && !phone.matches("1?\\d{10}")) {
            return "phone";
        }
        contact = body;
        return null;
    }

    /** The alternate pickup person of the checkout, or null. */
    private JsonObject alternatePickup;

    /** Keeps the alternate pickup person: both names, a well-formed email and a ten-digit phone. */
    private String alternatePickup(JsonObject body) {
        String email = string(body, "email");
        String phone = string(body, "phone");
        if (string(body, "firstName") == null || string(body, "firstName").isBlank()
                || string(body, "lastName") == null || string(body, "lastName").isBlank()) {
            return "name";
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || phone == null || !phone.matches("1?\\d{10}")) {
            return "email or phone";
        }
        alternatePickup = body;
        return null;
    }

    /** The checkout's billing address as the billing address screen saved it (POST /billingaddress), or null. */
    private JsonObject billingAddress;

    /** Keeps the billing address: both names, the street, city, a two-letter state and a five-digit ZIP code. */
    private String billingAddress(JsonObject body) {
        for (String field : new String[] {"firstName", "lastName", "addressLine1", "city", "state", "zipCode"}) {
            if (string(body, field) == null || string(body, field).isBlank()) {
                return field;
            }
        }
        if (!string(body, "state").matches("[A-Z]{2}") || !string(body, "zipCode").matches("\\d{5}")) {
            return "state or zipCode";
        }
        billingAddress = body;
        return null;
    }

    /** Picks up the items of itemIds in store or at the curb (fulfillmentFlag "IN_STORE" or "CURBSIDE"). */
    private String pickup(JsonObject body) {
        String type = string(body, "fulfillmentFlag");
        if (!"IN_STORE".equals(type) && !"CURBSIDE".equals(type) || !body.has("itemIds")) {
            return "fulfillmentFlag";
        }
        for (JsonElement id : body.getAsJsonArray("itemIds")) {
            pickupTypes.put(id.getAsString(), type);
        }
        return null;
    }

    /** A card pays what the gift cards leave; it replaces the card applied before. An expired card is refused. */
    private String applyCard(JsonObject card) {
        String tail = string(card, "cardTail");
        int year = card.has("expirationYear") ? card.get("expirationYear").getAsInt() : 0;
        int month = card.has("expirationMonth") ? card.get("expirationMonth").getAsInt() : 0;
        java.time.YearMonth now = java.time.YearMonth.now();
        if (tail == null || !tail.matches("\\d{4}")) {
            return "cardNumber";
        }
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(now)) {
            return "card expired";
        }
        payments.values().removeIf(payment -> "CREDIT".equals(string(payment, "accountType")));
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", "CC_" + tail);
        payment.addProperty("cardId", string(card, "id"));
        payment.addProperty("cardType", string(card, "cardType") != null ? string(card, "cardType") : brand(string(card, "cardNumber")));
        payment.addProperty("displayText", "XXXX" + tail);
        payment.addProperty("accountType", "CREDIT");
        payment.addProperty("expirationMonth", String.format("%02d", month));
        payment.addProperty("expirationYear", String.valueOf(year));
        payment.addProperty("noCvvCheck", false);
        payment.addProperty("savedCard", string(card, "id") != null);
        payments.put("CC_" + tail, payment);
        spread();
        return null;
    }

    /** PayPal's approval (a token and a payer) pays what the cards and gift cards leave; it replaces the PayPal payment before. */
    private String applyPaypal(JsonObject approval) {
        String token = string(approval, "token");
        if (token == null || token.length() < 4 || string(approval, "payerId") == null) {
            return "paypal approval";
        }
        payments.values().removeIf(payment -> "Paypal".equals(string(payment, "accountType")));
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", "PP_" + token);
        payment.addProperty("cardType", "Paypal");
        payment.addProperty("displayText", token);
        payment.addProperty("accountType", "Paypal");
        payment.addProperty("noCvvCheck", true);
        payment.addProperty("payerId", string(approval, "payerId"));
        payments.put("PP_" + token, payment);
        return null;
    }

    /** The lease-to-own application's payload: the cart, its lines and total, and the store. */
    private JsonObject progressivePayload(String storeId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("cartId", CART_ID);
        payload.addProperty("storeId", storeId);
        JsonObject items = new JsonObject();
        lines.forEach(items::addProperty);
        payload.add("items", items);
        payload.addProperty("total", totals()[2]);
        return payload;
    }

    /** The brand of a typed card number by its first digits (VISA 4, MC 5, AMEX 34/37, DISC 6), else null. */
    private static String brand(String number) {
        if (number == null) {
            return null;
        }
        return number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MC"
                : number.startsWith("34") || number.startsWith("37") ? "AMEX" : number.startsWith("6") ? "DISC" : null;
    }

    /** A gift card of balances.json pays up to its balance of what is still due. */
    private String applyGiftCard(String number) {
        JsonElement card = number == null ? null : JsonParser.parseString(StubServer.data("misc/balances.json")).getAsJsonObject().get(number);
        if (card == null) {
            return "cardNumber";
        }
        BigDecimal balance = MiscEndpoints.cardBalance(card);
        String id = "GC_" + number.substring(number.length() - 4);
        if (balance.signum() <= 0 || payments.containsKey(id)) {
            return balance.signum() <= 0 ? "no balance" : "already applied";
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentId", id);
        payment.addProperty("giftCardId", id);
        payment.addProperty("giftCardNumber", number);
        payment.addProperty("accountType", "GIFTCARD");
        payment.addProperty("gcBalance", balance);
        payment.addProperty("savedCard", false);
        payments.put(id, payment);
        spread();
        return null;
    }

    /** The user's gift cards that the checkout offers: those of balances.json with a balance, not applied yet. */
    private JsonObject userGiftCards() {
        JsonObject cards = new JsonObject();
        for (Map.Entry<String, JsonElement> card : JsonParser.parseString(StubServer.data("misc/balances.json")).getAsJsonObject().entrySet()) {
            String id = "GC_" + card.getKey().substring(card.getKey().length() - 4);
            BigDecimal balance = MiscEndpoints.cardBalance(card.getValue());
            if (balance.signum() > 0 && !payments.containsKey(id)) {
                JsonObject saved = new JsonObject();
                saved.addProperty("id", id);
                saved.addProperty("number", card.getKey());
                saved.addProperty("paymentId", id);
                saved.addProperty("remainingBalance", balance);
                cards.add(id, saved);
            }
        }
        JsonObject giftCards = new JsonObject();
        giftCards.add("giftCards", cards);
        JsonObject groups = new JsonObject();
        groups.add("GIFTCARDS", giftCards);
        JsonObject user = new JsonObject();
        user.add("payments", groups);
        return user;
    }

    /** Shares the grand total out: each gift card in turn up to its balance, then the card the rest. */
    private void spread() {
        BigDecimal due = totals()[2];
        for (JsonObject payment : payments.values()) {
            if (payment.has("gcBalance")) {
                BigDecimal amount = due.min(payment.get("gcBalance").getAsBigDecimal());
                payment.addProperty("amount", amount);
                payment.addProperty("remainingGcBalance", payment.get("gcBalance").getAsBigDecimal().subtract(amount));
                due = due.subtract(amount);
            }
        }
        for (String type : new String[] {"CREDIT", "Paypal"}) {
            for (JsonObject payment : payments.values()) {
                if (type.equals(string(payment, "accountType"))) {
                    payment.addProperty("amount", due);
                    due = BigDecimal.ZERO;
                }
            }
        }
    }

    /** Places the order when a valid contact email is given and the payments cover the total (a card with its security code). */
    private void submit(HttpExchange exchange, JsonObject order) throws IOException {
        JsonObject contact = order.has("contactInformation") ? order.getAsJsonObject("contactInformation") : new JsonObject();
        String email = string(contact, "email");
        JsonObject purchase = order.has("purchasePayment") ? order.getAsJsonObject("purchasePayment") : new JsonObject();
        BigDecimal paid = BigDecimal.ZERO;
        boolean card = false;
        boolean paypal = false;
        JsonArray paidWith = new JsonArray();
        for (JsonObject payment : payments.values()) {
            paid = paid.add(payment.has("amount") ? payment.get("amount").getAsBigDecimal() : BigDecimal.ZERO);
            card |= "CREDIT".equals(string(payment, "accountType"));
            paypal |= "Paypal".equals(string(payment, "accountType"));
            paidWith.add(string(payment, "accountType"));
        }
        String securityCode = string(purchase, "securityCode");
        String error = email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? "contactInformation"
                : paid.compareTo(totals()[2]) < 0 ? "payment does not cover the total"
                : card && (securityCode == null || !securityCode.matches("\\d{3,4}")) ? "securityCode"
                : "PAYPAL".equals(string(order, "paymentModeCode")) && !paypal ? "no PayPal approval" : null;
        if (error != null) {
            StubServer.respond(exchange, 400, "{\"error\":\"" + error + "\"}");
            return;
        }
        String orderId = String.valueOf(200000001 + orders.size());
        JsonObject placed = new JsonObject();
        placed.addProperty("orderId", orderId);
        placed.add("contactInformation", contact);
        placed.addProperty("total", totals()[2]);
        placed.add("payments", paidWith);
        orders.put(orderId, placed);
        lines.clear();
        gifts.clear();
        payments.clear();
        pickupTypes.clear();
        alternatePickup = null;
        StubServer.respond(exchange, 200, placed.toString());
    }

    /** Subtotal, tax and grand total of the cart. */
    private BigDecimal[] totals() {
        BigDecimal subTotal = subTotal();
        BigDecimal tax = subTotal.multiply(TAX_RATE).setScale(2, java.math.RoundingMode.HALF_UP);
        return new BigDecimal[] {subTotal, tax, subTotal.add(tax)};
    }

    /** The checkout of the cart: each line for pickup at the store (in store), the totals and savings, the payments. */
    private JsonObject checkoutData(String storeNumber) {
        JsonObject store = storeNumber == null ? null : store(storeNumber);
        JsonObject items = new JsonObject();
        BigDecimal saving = BigDecimal.ZERO;
        int count = 0;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            JsonObject product = ShopEndpoints.findProduct(line.getKey());
            JsonObject info = new JsonObject();
            info.addProperty("itemNumber", line.getKey());
            info.addProperty("brand", product == null ? "" : product.get("brand").getAsString());
            info.addProperty("productDescription", product == null ? line.getKey() : product.get("description").getAsString());
            JsonObject price = new JsonObject();
            price.addProperty("type", "FINAL");
            // the line's final price, as the cart's line total
            price.addProperty("value", lineTotal(line.getKey(), product));
            JsonArray prices = new JsonArray();
            prices.add(price);
            JsonObject priceInfo = new JsonObject();
            priceInfo.add("prices", prices);
            if (product != null && product.has("wasPrice")) {
                saving = saving.add(product.get("wasPrice").getAsBigDecimal().subtract(product.get("price").getAsBigDecimal())
                        .multiply(BigDecimal.valueOf(line.getValue())));
            }
            JsonObject option = new JsonObject();
            option.addProperty("type", pickupTypes.getOrDefault(cartItemId(line.getKey()), "IN_STORE"));
            option.addProperty("selected", true);
            JsonArray options = new JsonArray();
            options.add(option);
            JsonObject pickup = new JsonObject();
            pickup.addProperty("fulfillmentId", "2");
            pickup.addProperty("fulfillmentType", "PICKUP");
            pickup.addProperty("selected", true);
            pickup.addProperty("addressGroupId", storeNumber);
            pickup.addProperty("fulfillmentNode", storeNumber);
            if (store != null) {
                pickup.addProperty("fulfillmentNodeName", store.get("STORENAME").getAsString());
            }
            pickup.add("options", options);
            JsonArray fulfillments = new JsonArray();
            fulfillments.add(pickup);
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", cartItemId(line.getKey()));
            item.addProperty("quantity", line.getValue());
            item.add("productInfo", info);
            item.add("priceInfo", priceInfo);
            item.add("fulfillments", fulfillments);
            items.add(cartItemId(line.getKey()), item);
            count += line.getValue();
        }
        BigDecimal[] totals = totals();
        JsonObject summary = new JsonObject();
        summary.addProperty("subTotal", totals[0]);
        summary.addProperty("totalTax", totals[1]);
        summary.addProperty("grandTotal", totals[2]);
        summary.addProperty("totalSaving", saving);
        JsonObject applied = new JsonObject();
        payments.forEach(applied::add);
        JsonObject data = new JsonObject();
        data.addProperty("cartId", CART_ID);
        data.addProperty("itemCount", count);
        data.add("cartItems", items);
        data.add("cartSummary", summary);
        data.add("payments", applied);
        data.add("user", userGiftCards());
        if (contact != null) {
            data.add("contactInformation", contact);
        }
        if (alternatePickup != null) {
            data.add("alternatePickup", alternatePickup);
        }
        if (billingAddress != null) {
            data.add("billingAddress", billingAddress);
        }
        if (store != null) {
            JsonObject address = new JsonObject();
            address.addProperty("addressLine1", store.get("ADDRESS").getAsString());
            address.addProperty("city", store.get("CITYFORMATTED").getAsString());
            address.addProperty("state", store.get("STATE").getAsString());
            address.addProperty("zipCode", string(store, "ZIP"));
            JsonObject addresses = new JsonObject();
            addresses.add(storeNumber, address);
            data.add("addresses", addresses);
        }
        return data;
    }

    /** The store of stubs/data/legacy/stores.json with the number, or null. */
    private static JsonObject store(String number) {
        for (JsonElement store : JsonParser.parseString(StubServer.data("legacy/stores.json")).getAsJsonObject().getAsJsonArray("Location")) {
            if (store.getAsJsonObject().get("KEY").getAsString().equals(number)) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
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
