/*
 * Stand-in for the account backends the legacy account screens call (controller/mylowes): sign-up,
 * account update and password reset, addresses with a postal-style check that offers a corrected
 * address, credit cards, loyalty cards (key fobs), lists, the home profile with its spaces, and
 * purchases. Each signed-in user (authToken2 of LegacyEndpoints' sign-in) works on a copy of its
 * data in stubs/data/mylowes/accounts.json; a new server starts from the files again.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToLongFunction;

public final class MyLowesEndpoints implements StubServer.Area {

    /** Street words a postal check writes in their standard abbreviation. */
    static final Map<String, String> STREET_ABBREVIATIONS = new HashMap<>();

    static {
        String[][] pairs = {{"STREET", "ST"}, {"AVENUE", "AVE"}, {"ROAD", "RD"}, {"DRIVE", "DR"}, {"LANE", "LN"},
                {"BOULEVARD", "BLVD"}, {"COURT", "CT"}, {"PLACE", "PL"}, {"CIRCLE", "CIR"}, {"HIGHWAY", "HWY"},
                {"PARKWAY", "PKWY"}, {"NORTH", "N"}, {"SOUTH", "S"}, {"EAST", "E"}, {"WEST", "W"},
                {"APARTMENT", "APT"}, {"SUITE", "STE"}};
        for (String[] pair : pairs) {
            STREET_ABBREVIATIONS.put(pair[0], pair[1]);
        }
    }

    static final List<String> ADDRESS_REQUIRED = Arrays.asList("addressNickname", "firstName", "lastName",
            "addressLine1", "city", "state", "zipCode", "phoneNum");
    /** The signed services answered here; the caller is the user of the request's authToken2. */
    static final List<String> SIGNED_SERVICES = Arrays.asList("MLRegistrationUpdate", "MLAddresses", "MLAddressPrimary",
            "MLCreditCards", "MLCreditCard", "MLCreditCardPrimary", "MLKeyFobs", "MLKeyFob", "MLFolders", "MLFolder",
            "MLListItems", "MLListItemsUpdate", "MLFolderItem", "MLPurchaseSummaries", "MLPurchaseDetailInStore",
            "MLPurchaseDetailOnline", "MLHomeProfiles", "MLHomeProfile", "MLHome", "MLHomeProfileSpaces",
            "MLHomeProfileSpace", "MLHomeProfileUnassignedItems", "MLHomeProfileSpaceItems", "MLHomeProfileFiles",
            "MLHomeProfileSpaceItem", "MLHomeProfileItem", "MLHomeProfileFile", "MLHomeProfileSpaceDimensions",
            "MLHomeProfileSpaceOpenings");
    static final List<String> CARD_TYPES_WITH_EXPIRATION = Arrays.asList("VISA", "Master Card", "AMEX", "Discover");
    static final List<String> STORE_CARD_TYPES = Arrays.asList("Lowes Credit Card", "LBA Card");

    /** userId -> the user's working data. */
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /** userId (lower case) -> account of users registered on this server. */
    private final Map<String, JsonObject> registered = new ConcurrentHashMap<>();
    /** userId (lower case) -> password set on this server (registration or change). */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** userIds (lower case) given up for a new e-mail: no longer an account. */
    private final Set<String> retired = ConcurrentHashMap.newKeySet();
    private JsonArray issuedCards;
    private int nextId = 1000;

    @Override
    public void register(StubServer server) {
        accounts.clear();
        registered.clear();
        passwords.clear();
        retired.clear();
        issuedCards = data("cards.json").getAsJsonArray();
        server.handle("/legacy/MLRegistration", this::registration);
        server.handle("/legacy/MLForgotPassword", this::forgotPassword);
        for (String service : SIGNED_SERVICES) {
            server.handle("/legacy/" + service, exchange -> signed(exchange, service));
        }
    }

    private static JsonElement data(String file) {
        return JsonParser.parseString(StubServer.data("mylowes/" + file));
    }

    /** The query and form parameters of the request in one map. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>(StubServer.query(exchange));
        params.putAll(LegacyEndpoints.form(StubServer.body(exchange)));
        return params;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static JsonObject error(String kind, List<String> names) {
        JsonObject error = new JsonObject();
        JsonArray array = new JsonArray();
        names.forEach(array::add);
        error.add(kind, array);
        return error;
    }

    private static List<String> missing(Map<String, String> params, List<String> names) {
        List<String> incomplete = new ArrayList<>();
        for (String name : names) {
            if (param(params, name).isEmpty()) {
                incomplete.add(name);
            }
        }
        return incomplete;
    }

    /** Answers 400 with the parameters that are wrong or missing; false when there are none. */
    private static boolean rejected(HttpExchange exchange, List<String> invalid, List<String> incomplete) throws IOException {
        if (invalid.isEmpty() && incomplete.isEmpty()) {
            return false;
        }
        JsonObject error = error("invalidParams", invalid);
        error.add("incompleteParams", error("x", incomplete).get("x"));
        StubServer.respond(exchange, 400, error.toString());
        return true;
    }

    private String newId(String prefix) {
        synchronized (this) {
            return prefix + (nextId++);
        }
    }

    // ----------------------------------------------------------------------------------------
    // sign-up and password reset (not signed)

    JsonObject knownUser(String userId) {
        JsonObject user = registered.get(userId.toLowerCase(Locale.US));
        if (user != null || retired.contains(userId.toLowerCase(Locale.US))) {
            return user;
        }
        for (JsonElement element : JsonParser.parseString(StubServer.data("legacy/users.json")).getAsJsonArray()) {
            if (element.getAsJsonObject().get("userId").getAsString().equalsIgnoreCase(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    String passwordOf(String userId) {
        String changed = passwords.get(userId.toLowerCase(Locale.US));
        if (changed != null) {
            return changed;
        }
        JsonObject user = knownUser(userId);
        return user == null || !user.has("password") ? null : user.get("password").getAsString();
    }

    static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    }

    /** Eight characters or more, with a letter and a digit. */
    static boolean validPassword(String password) {
        return password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    private void registration(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        List<String> incomplete = missing(params, Arrays.asList("userId", "password", "passwordVerify", "firstName", "lastName"));
        List<String> invalid = new ArrayList<>();
        String userId = param(params, "userId");
        if (!userId.isEmpty() && !validEmail(userId)) {
            invalid.add("userId");
        }
        if (!param(params, "password").isEmpty() && !validPassword(param(params, "password"))) {
            invalid.add("password");
        } else if (!param(params, "password").equals(param(params, "passwordVerify"))) {
            invalid.add("passwordVerify");
        }
        if (rejected(exchange, invalid, incomplete)) {
            return;
        }
        if (knownUser(userId) != null) {
            StubServer.respond(exchange, 409, "{}");
            return;
        }
        JsonObject account = new JsonObject();
        account.addProperty("userId", userId);
        account.addProperty("firstName", param(params, "firstName"));
        account.addProperty("lastName", param(params, "lastName"));
        account.addProperty("backendId", newId("b-"));
        registered.put(userId.toLowerCase(Locale.US), account);
        passwords.put(userId.toLowerCase(Locale.US), param(params, "password"));
        StubServer.respond(exchange, 200, session(account).toString());
    }

    private static JsonObject session(JsonObject account) {
        JsonObject answer = account.deepCopy();
        answer.remove("password");
        String token = UUID.randomUUID().toString();
        answer.addProperty("authToken1", UUID.randomUUID().toString());
        answer.addProperty("authToken2", token);
        LegacyEndpoints.SESSIONS.put(token, account.get("userId").getAsString());
        return answer;
    }

    /** 400 for an address that is no e-mail address, 404 for one no account has. */
    private void forgotPassword(HttpExchange exchange) throws IOException {
        String userId = param(StubServer.query(exchange), "userId");
        if (!validEmail(userId)) {
            StubServer.respond(exchange, 400, error("invalidParams", Arrays.asList("userId")).toString());
        } else if (knownUser(userId) == null) {
            StubServer.respond(exchange, 404, "{\"message\":\"No account can be reset for this address.\"}");
        } else {
            StubServer.respond(exchange, 200, "{\"message\":\"Password reset instructions were sent to " + userId + ".\"}");
        }
    }

    // ----------------------------------------------------------------------------------------
    // signed services

    private JsonObject account(String userId) {
        return accounts.computeIfAbsent(userId.toLowerCase(Locale.US), key -> {
            JsonObject all = data("accounts.json").getAsJsonObject();
            JsonObject account = all.has(key) ? all.getAsJsonObject(key) : all.getAsJsonObject("new");
            return account.deepCopy();
        });
    }

    private void signed(HttpExchange exchange, String service) throws IOException {
        Map<String, String> params = params(exchange);
        String userId = LegacyEndpoints.SESSIONS.get(param(params, "authToken2"));
        if (userId == null) {
            StubServer.respond(exchange, 401, "{}");
            return;
        }
        JsonObject account = account(userId);
        String method = exchange.getRequestMethod();
        synchronized (account) {
            switch (service) {
                case "MLRegistrationUpdate": updateAccount(exchange, userId, params); break;
                case "MLAddresses": addresses(exchange, account, method, params); break;
                case "MLAddressPrimary": makePrimary(exchange, account.getAsJsonArray("addresses"), "addressId", "isPrimary", param(params, "addressId")); break;
                case "MLCreditCards": listed(exchange, "creditCards", account.getAsJsonArray("creditCards")); break;
                case "MLCreditCard": creditCard(exchange, account, method, params); break;
                case "MLCreditCardPrimary": makePrimary(exchange, account.getAsJsonArray("creditCards"), "ccId", "ccIsPrimary", param(params, "ccId")); break;
                case "MLKeyFobs": listed(exchange, "myLowesCards", account.getAsJsonArray("myLowesCards")); break;
                case "MLKeyFob": keyFob(exchange, userId, account, method, params); break;
                case "MLFolders": folders(exchange, account); break;
                case "MLFolder": folder(exchange, account, method, params); break;
                case "MLListItems": listItems(exchange, account, method, params); break;
                case "MLListItemsUpdate": moveListItem(exchange, account, params); break;
                case "MLFolderItem": folderItem(exchange, account, method, params); break;
                case "MLPurchaseSummaries": purchases(exchange, account, params); break;
                case "MLPurchaseDetailInStore": purchase(exchange, account, "inStoreOrders", "transactionId", param(params, "transactionId")); break;
                case "MLPurchaseDetailOnline": purchase(exchange, account, "onlineOrders", "orderId", param(params, "orderId")); break;
                default: homeProfile(exchange, account, service, method, params);
            }
        }
    }

    private static void listed(HttpExchange exchange, String key, JsonArray list) throws IOException {
        JsonObject body = new JsonObject();
        body.add(key, list);
        StubServer.respond(exchange, 200, body.toString());
    }

    private static JsonObject find(JsonArray list, String idKey, String id) {
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has(idKey) && entry.get(idKey).getAsString().equals(id)) {
                return entry;
            }
        }
        return null;
    }

    /** Marks one entry of the list as the primary one; 404 for an id the list does not have. */
    private static void makePrimary(HttpExchange exchange, JsonArray list, String idKey, String flag, String id) throws IOException {
        if (find(list, idKey, id) == null) {
            StubServer.respond(exchange, 404, "{}");
            return;
        }
        for (JsonElement element : list) {
            JsonObject entry = element.getAsJsonObject();
            entry.addProperty(flag, entry.get(idKey).getAsString().equals(id));
        }
        StubServer.respond(exchange, 200, "");
    }

    /** Name, e-mail and password changes; the current password must be given and right (400 naming it otherwise). */
    private void updateAccount(HttpExchange exchange, String userId, Map<String, String> params) throws IOException {
        List<String> incomplete = missing(params, Arrays.asList("userId", "firstName", "lastName", "password"));
        List<String> invalid = new ArrayList<>();
        String password = param(params, "password");
        if (!password.isEmpty() && !password.equals(passwordOf(userId))) {
            invalid.add("password");
        }
        String newUserId = param(params, "userId");
        if (!newUserId.isEmpty() && !validEmail(newUserId)) {
            invalid.add("newUserId");
        }
        String newPassword = param(params, "newPassword");
        if (!newPassword.isEmpty() && !validPassword(newPassword)) {
            invalid.add("newPassword");
        } else if (!newPassword.equals(param(params, "verifyNewPassword"))) {
            invalid.add("verifyNewPassword");
        }
        if (rejected(exchange, invalid, incomplete)) {
            return;
        }
        if (!newUserId.equalsIgnoreCase(userId) && knownUser(newUserId) != null) {
            StubServer.respond(exchange, 409, "{}");
            return;
        }
        JsonObject user = knownUser(userId).deepCopy();
        user.remove("password");
        user.addProperty("userId", newUserId);
        user.addProperty("firstName", param(params, "firstName"));
        user.addProperty("lastName", param(params, "lastName"));
        registered.put(newUserId.toLowerCase(Locale.US), user);
        passwords.put(newUserId.toLowerCase(Locale.US), newPassword.isEmpty() ? password : newPassword);
        if (!newUserId.equalsIgnoreCase(userId)) {
            accounts.put(newUserId.toLowerCase(Locale.US), account(userId));
            registered.remove(userId.toLowerCase(Locale.US));
            passwords.remove(userId.toLowerCase(Locale.US));
            retired.add(userId.toLowerCase(Locale.US));
            LegacyEndpoints.SESSIONS.put(param(params, "authToken2"), newUserId);
        }
        StubServer.respond(exchange, 200, user.toString());
    }

    // ----------------------------------------------------------------------------------------
    // addresses

    private void addresses(HttpExchange exchange, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray addresses = account.getAsJsonArray("addresses");
        if ("GET".equals(method)) {
            listed(exchange, "addresses", addresses);
            return;
        }
        String addressId = param(params, "addressId");
        JsonObject existing = find(addresses, "addressId", addressId);
        if ("DELETE".equals(method)) {
            if (existing == null) {
                StubServer.respond(exchange, 404, "{}");
            } else {
                addresses.remove(existing);
                StubServer.respond(exchange, 200, "");
            }
            return;
        }
        if ("PUT".equals(method) && existing == null) {
            StubServer.respond(exchange, 404, "{}");
            return;
        }
        JsonObject address = new JsonObject();
        address.addProperty("addressId", existing == null ? newId("addr-") : addressId);
        address.addProperty("addressNickname", param(params, "addressNickname"));
        address.addProperty("firstName", param(params, "firstName"));
        address.addProperty("lastName", param(params, "lastName"));
        address.addProperty("companyName", param(params, "companyName"));
        address.addProperty("addressLine1", param(params, "addressLine1"));
        address.addProperty("addressLine2", param(params, "addressLine2"));
        address.addProperty("city", param(params, "city"));
        address.addProperty("state", param(params, "state"));
        address.addProperty("zipCode", param(params, "zipCode"));
        address.addProperty("phoneNumber", param(params, "phoneNum"));
        address.addProperty("isPrimary", existing == null ? addresses.size() == 0 : existing.get("isPrimary").getAsBoolean());
        address.addProperty("isOwnAddress", true);

        for (JsonElement element : addresses) {
            JsonObject other = element.getAsJsonObject();
            if (other != existing && other.get("addressNickname").getAsString().equalsIgnoreCase(param(params, "addressNickname"))) {
                StubServer.respond(exchange, 409, error("invalidParams", Arrays.asList("addressNickname")).toString());
                return;
            }
        }
        List<String> incomplete = missing(params, ADDRESS_REQUIRED);
        List<String> invalid = new ArrayList<>();
        if (!param(params, "phoneNum").isEmpty() && !param(params, "phoneNum").matches("\\d{10}")) {
            invalid.add("phoneNum");
        }
        if (!param(params, "zipCode").isEmpty() && !param(params, "zipCode").matches("\\d{5}")) {
            invalid.add("zipCode");
        }
        if (rejected(exchange, invalid, incomplete)) {
            return;
        }
        if (!"true".equals(param(params, "bypassValidation"))) {
            JsonObject verdict = verify(address);
            if (verdict != null) {
                StubServer.respond(exchange, verdict.remove("status").getAsInt(), verdict.toString());
                return;
            }
        }
        if (existing != null) {
            addresses.remove(existing);
        }
        addresses.add(address);
        StubServer.respond(exchange, 200, address.toString());
    }

    /**
     * The postal check: a zip code it does not know cannot be verified (403); a state that is not
     * the zip code's, or a street or city written other than the standard way, is answered 400 with
     * the corrected address. Null when the address stands as entered.
     */
    static JsonObject verify(JsonObject address) {
        JsonObject zips = data("zipcodes.json").getAsJsonObject();
        JsonObject place = zips.getAsJsonObject(address.get("zipCode").getAsString());
        if (place == null) {
            JsonObject verdict = error("invalidParams", Arrays.asList("zipCode"));
            verdict.addProperty("status", 403);
            return verdict;
        }
        JsonObject corrected = address.deepCopy();
        corrected.addProperty("addressLine1", standardStreet(address.get("addressLine1").getAsString()));
        corrected.addProperty("addressLine2", standardStreet(address.get("addressLine2").getAsString()));
        corrected.addProperty("city", place.get("city").getAsString());
        corrected.addProperty("state", place.get("state").getAsString());
        List<String> invalid = new ArrayList<>();
        if (!place.get("state").getAsString().equalsIgnoreCase(address.get("state").getAsString())) {
            invalid.add("zipStateMismatch");
        }
        for (String field : Arrays.asList("addressLine1", "addressLine2", "city")) {
            if (!corrected.get(field).getAsString().equalsIgnoreCase(address.get(field).getAsString())) {
                invalid.add(field);
            }
        }
        if (invalid.isEmpty()) {
            return null;
        }
        JsonObject verdict = error("invalidParams", invalid);
        verdict.add("correctedAddress", corrected);
        verdict.addProperty("status", 400);
        return verdict;
    }

    static String standardStreet(String street) {
        StringBuilder standard = new StringBuilder();
        for (String word : street.trim().toUpperCase(Locale.US).replace(".", "").replace(",", "").split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            standard.append(standard.length() == 0 ? "" : " ").append(STREET_ABBREVIATIONS.getOrDefault(word, word));
        }
        return standard.toString();
    }

    // ----------------------------------------------------------------------------------------
    // credit cards

    /** The Luhn check of a card number. */
    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private void creditCard(HttpExchange exchange, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray cards = account.getAsJsonArray("creditCards");
        JsonObject card = find(cards, "ccId", param(params, "ccId"));
        if ("DELETE".equals(method)) {
            if (card == null) {
                StubServer.respond(exchange, 404, "{}");
                return;
            }
            cards.remove(card);
            JsonObject next = find(cards, "ccId", param(params, "newPrimaryCcId"));
            if (next != null) {
                next.addProperty("ccIsPrimary", true);
            }
            StubServer.respond(exchange, 200, "");
            return;
        }
        if ("PUT".equals(method) && card == null) {
            StubServer.respond(exchange, 404, "{}");
            return;
        }
        String nickname = param(params, "ccNickname");
        for (JsonElement element : cards) {
            if (element != card && element.getAsJsonObject().get("ccNickname").getAsString().equalsIgnoreCase(nickname)) {
                StubServer.respond(exchange, 409, error("invalidParams", Arrays.asList("ccNickname")).toString());
                return;
            }
        }
        String type = "POST".equals(method) ? param(params, "ccType") : card.get("ccType").getAsString();
        List<String> invalid = new ArrayList<>();
        if (nickname.isEmpty()) {
            invalid.add("ccNickname");
        }
        String number = param(params, "ccNum");
        if ("POST".equals(method) && (!number.matches("\\d{13,19}") || !luhn(number))) {
            invalid.add("ccNum");
        }
        if (!CARD_TYPES_WITH_EXPIRATION.contains(type) && !STORE_CARD_TYPES.contains(type)) {
            invalid.add("ccType");
        }
        if (CARD_TYPES_WITH_EXPIRATION.contains(type) && expired(param(params, "ccExpMonth"), param(params, "ccExpYear"))) {
            invalid.add("ccExpMonth");
        }
        if (!invalid.isEmpty()) {
            StubServer.respond(exchange, 400, error("invalidParams", invalid).toString());
            return;
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("ccId", newId("cc-"));
            card.addProperty("ccType", type);
            card.addProperty("ccLastFourNum", number.substring(number.length() - 4));
            card.addProperty("ccMaskChar", "*");
            boolean primary = cards.size() == 0 || "true".equals(param(params, "ccIsPrimary"));
            if (primary) {
                for (JsonElement element : cards) {
                    element.getAsJsonObject().addProperty("ccIsPrimary", false);
                }
            }
            card.addProperty("ccIsPrimary", primary);
            cards.add(card);
        }
        card.addProperty("ccNickname", nickname);
        card.addProperty("ccExpMonth", param(params, "ccExpMonth"));
        card.addProperty("ccExpYear", param(params, "ccExpYear"));
        card.addProperty("ccIsExpired", false);
        StubServer.respond(exchange, 200, "POST".equals(method) ? card.toString() : "");
    }

    static boolean expired(String month, String year) {
        try {
            LocalDate lastDay = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), 1).plusMonths(1).minusDays(1);
            return lastDay.isBefore(LocalDate.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    // ----------------------------------------------------------------------------------------
    // loyalty cards

    /**
     * GET asks for a new card sent to one of the user's addresses; POST registers an issued card
     * (number and phone must match: 404 unknown card, 400 wrong phone, 405 deactivated card, 409
     * registered to an account already); DELETE deactivates one of the user's cards.
     */
    private void keyFob(HttpExchange exchange, String userId, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray fobs = account.getAsJsonArray("myLowesCards");
        if ("GET".equals(method)) {
            if (find(account.getAsJsonArray("addresses"), "addressId", param(params, "addressId")) == null) {
                StubServer.respond(exchange, 400, error("invalidParams", Arrays.asList("addressId")).toString());
                return;
            }
            JsonObject fob = new JsonObject();
            fob.addProperty("myLowesCardNum", "48" + String.format(Locale.US, "%013d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000_000L));
            fob.addProperty("lastUpdateDate", today());
            fobs.add(fob);
            StubServer.respond(exchange, 200, fob.toString());
            return;
        }
        String number = param(params, "myLowesCardNum");
        if ("DELETE".equals(method)) {
            JsonObject fob = find(fobs, "myLowesCardNum", number);
            if (fob == null) {
                StubServer.respond(exchange, 404, "{}");
                return;
            }
            fobs.remove(fob);
            StubServer.respond(exchange, 200, "");
            return;
        }
        JsonObject issued = find(issuedCards, "cardNum", number);
        if (issued == null) {
            StubServer.respond(exchange, 404, "{}");
        } else if (!issued.get("phone").getAsString().equals(param(params, "phoneNum").replaceAll("\\D", ""))) {
            StubServer.respond(exchange, 400, error("invalidParams", Arrays.asList("phoneNum")).toString());
        } else if (issued.get("deactivated").getAsBoolean()) {
            StubServer.respond(exchange, 405, "{}");
        } else if (issued.has("owner")) {
            StubServer.respond(exchange, 409, "{}");
        } else {
            issued.addProperty("owner", userId);
            JsonObject fob = new JsonObject();
            fob.addProperty("myLowesCardNum", number);
            fob.addProperty("lastUpdateDate", today());
            fobs.add(fob);
            StubServer.respond(exchange, 200, fob.toString());
        }
    }

    /** Now as a key fob's last update date is written (as java.util.Date prints itself). */
    static String today() {
        return java.time.format.DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
                .format(java.time.ZonedDateTime.now(java.time.ZoneId.of("UTC")));
    }

    // ----------------------------------------------------------------------------------------
    // lists

    private void folders(HttpExchange exchange, JsonObject account) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", 200);
        body.add("binFolders", account.getAsJsonArray("folders"));
        StubServer.respond(exchange, 200, body.toString());
    }

    private void folder(HttpExchange exchange, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray folders = account.getAsJsonArray("folders");
        if ("DELETE".equals(method)) {
            JsonObject folder = find(folders, "id", param(params, "folderId"));
            if (folder == null || "true".equals(folder.get("defaultFolder").getAsString())) {
                StubServer.respond(exchange, folder == null ? 404 : 400, "{}");
                return;
            }
            folders.remove(folder);
            JsonArray items = account.getAsJsonArray("listItems");
            for (JsonElement item : items.deepCopy()) {
                if (item.getAsJsonObject().get("folderId").getAsString().equals(folder.get("binEntityId").getAsString())) {
                    items.remove(item);
                }
            }
            StubServer.respond(exchange, 200, "");
            return;
        }
        String name = param(params, "name");
        if (name.isEmpty() || find(folders, "name", name) != null) {
            StubServer.respond(exchange, name.isEmpty() ? 400 : 409, error("invalidParams", Arrays.asList("name")).toString());
            return;
        }
        JsonObject folder = new JsonObject();
        String id = newId("f-");
        folder.addProperty("id", id);
        folder.addProperty("binEntityId", "bin-" + id);
        folder.addProperty("name", name);
        folder.addProperty("defaultFolder", "false");
        folder.addProperty("type", "FOLDER");
        folders.add(folder);
        JsonObject body = new JsonObject();
        body.add("binFolder", folder);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** The items of one folder (folderId) or of all, each with its folder as parentFolder. */
    private void listItems(HttpExchange exchange, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray items = account.getAsJsonArray("listItems");
        if ("DELETE".equals(method)) {
            JsonObject item = find(items, "entityId", param(params, "entityId"));
            if (item == null) {
                StubServer.respond(exchange, 404, "{}");
            } else {
                items.remove(item);
                StubServer.respond(exchange, 200, "");
            }
            return;
        }
        JsonArray folders = account.getAsJsonArray("folders");
        // the list screens ask by the folder's bin entity id (the id its items name), other callers by its id
        JsonObject folder = find(folders, "binEntityId", param(params, "folderId"));
        if (folder == null) {
            folder = find(folders, "id", param(params, "folderId"));
        }
        JsonArray selected = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonObject parent = find(folders, "binEntityId", item.get("folderId").getAsString());
            boolean products = "PRODUCT".equals(param(params, "filter"));
            if ((folder == null || folder == parent) && (!products || item.get("entitySubType").getAsString().startsWith("PRODUCT"))) {
                item.add("parentFolder", parent);
                selected.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("responsecode", 200);
        body.add("listItems", selected);
        StubServer.respond(exchange, 200, body.toString());
    }

    private void moveListItem(HttpExchange exchange, JsonObject account, Map<String, String> params) throws IOException {
        JsonObject item = find(account.getAsJsonArray("listItems"), "id", param(params, "entityId"));
        JsonObject target = find(account.getAsJsonArray("folders"), "binEntityId", param(params, "parentEntityId"));
        if (item == null || target == null) {
            StubServer.respond(exchange, 404, "{}");
            return;
        }
        item.addProperty("folderId", target.get("binEntityId").getAsString());
        StubServer.respond(exchange, 200, "");
    }

    /** PUT sets an item's note; POST saves a product to the default list. */
    private void folderItem(HttpExchange exchange, JsonObject account, String method, Map<String, String> params) throws IOException {
        JsonArray items = account.getAsJsonArray("listItems");
        if ("PUT".equals(method)) {
            JsonObject item = find(items, "entityId", param(params, "entityId"));
            if (item == null) {
                StubServer.respond(exchange, 404, "{}");
                return;
            }
            JsonObject note = new JsonObject();
            note.addProperty("text", param(params, "note"));
            item.add("note", note);
            StubServer.respond(exchange, 200, "");
            return;
        }
        JsonObject defaultFolder = find(account.getAsJsonArray("folders"), "defaultFolder", "true");
        JsonObject item = new JsonObject();
        String id = newId("li-");
        item.addProperty("id", id);
        item.addProperty("entityId", "e-" + id);
        item.addProperty("name", param(params, "name"));
        item.addProperty("catEntryId", param(params, "catEntryId"));
        item.addProperty("entitySubType", "PRODUCT_LINK");
        item.addProperty("addDate", LocalDate.now().toString());
        item.addProperty("folderId", defaultFolder.get("binEntityId").getAsString());
        items.add(item);
        StubServer.respond(exchange, 200, "");
    }

    // ----------------------------------------------------------------------------------------
    // purchases

    /** One page of the user's orders (ordersPerPage, currentPage from 1), by date. */
    private void purchases(HttpExchange exchange, JsonObject account, Map<String, String> params) throws IOException {
        JsonObject orders = account.getAsJsonObject("orders");
        int perPage = Integer.parseInt(params.getOrDefault("ordersPerPage", "10"));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("currentPage", "1")));
        boolean descending = !"false".equals(params.get("isDescending"));
        List<JsonObject> all = new ArrayList<>();
        for (String kind : Arrays.asList("inStoreOrders", "onlineOrders")) {
            for (JsonElement order : orders.getAsJsonArray(kind)) {
                JsonObject summary = order.getAsJsonObject().deepCopy();
                summary.addProperty("kind", kind);
                all.add(summary);
            }
        }
        // in-store orders carry their date as orderDateUnix, online orders as purchaseDateUnix
        ToLongFunction<JsonObject> date = o -> (o.has("orderDateUnix") ? o.get("orderDateUnix") : o.get("purchaseDateUnix")).getAsLong();
        all.sort((a, b) -> Long.compare(date.applyAsLong(a), date.applyAsLong(b)) * (descending ? -1 : 1));
        JsonObject body = new JsonObject();
        body.add("inStoreOrders", new JsonArray());
        body.add("onlineOrders", new JsonArray());
        for (JsonObject summary : all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage))) {
            String kind = summary.remove("kind").getAsString();
            for (String detail : Arrays.asList("inStoreOrderItems", "inStoreOrderPaintItems", "inStorePayments", "orderReleases", "payments")) {
                summary.remove(detail);
            }
            body.getAsJsonArray(kind).add(summary);
        }
        StubServer.respond(exchange, 200, body.toString());
    }

    private void purchase(HttpExchange exchange, JsonObject account, String kind, String idKey, String id) throws IOException {
        JsonObject order = find(account.getAsJsonObject("orders").getAsJsonArray(kind), idKey, id);
        StubServer.respond(exchange, order == null ? 404 : 200, order == null ? "{}" : order.toString());
    }

    // ----------------------------------------------------------------------------------------
    // home profile

    private void homeProfile(HttpExchange exchange, JsonObject account, String service, String method, Map<String, String> params) throws IOException {
        JsonArray profiles = account.getAsJsonArray("homeProfiles");
        JsonArray spaces = account.getAsJsonArray("spaces");
        JsonArray items = account.getAsJsonArray("spaceObjects");
        String spaceId = param(params, "spaceId");
        switch (service + ":" + method) {
            case "MLHomeProfiles:GET": {
                JsonObject body = new JsonObject();
                body.add("profiles", profiles);
                body.addProperty("responsecode", 200);
                StubServer.respond(exchange, 200, body.toString());
                return;
            }
            case "MLHomeProfile:POST": {
                JsonObject profile = new JsonObject();
                String id = newId("hp-");
                profile.addProperty("id", id);
                profile.addProperty("name", param(params, "name"));
                JsonObject home = new JsonObject();
                home.addProperty("id", newId("home-"));
                home.addProperty("name", param(params, "name"));
                home.addProperty("type", "HOME");
                home.addProperty("note", "");
                profile.add("home", home);
                profiles.add(profile);
                JsonObject body = new JsonObject();
                body.add("homeProfile", profile);
                StubServer.respond(exchange, 200, body.toString());
                return;
            }
            case "MLHome:PUT": {
                for (JsonElement profile : profiles) {
                    JsonObject home = profile.getAsJsonObject().getAsJsonObject("home");
                    if (home.get("id").getAsString().equals(param(params, "homeId"))) {
                        home.addProperty("note", param(params, "note"));
                        StubServer.respond(exchange, 200, "");
                        return;
                    }
                }
                StubServer.respond(exchange, 404, "{}");
                return;
            }
            case "MLHomeProfileSpaces:GET": {
                JsonArray selected = new JsonArray();
                for (JsonElement element : spaces) {
                    JsonObject space = element.getAsJsonObject();
                    if (space.get("profileId").getAsString().equals(param(params, "homeProfileId"))) {
                        space.addProperty("itemCount", count(items, space.get("id").getAsString(), true));
                        space.addProperty("imageCount", count(items, space.get("id").getAsString(), false));
                        selected.add(space);
                    }
                }
                listed(exchange, "spaces", selected);
                return;
            }
            case "MLHomeProfileSpace:POST": {
                JsonObject space = new JsonObject();
                space.addProperty("id", newId("sp-"));
                space.addProperty("name", param(params, "name"));
                space.addProperty("type", param(params, "type"));
                space.addProperty("profileId", param(params, "homeProfileId"));
                space.addProperty("totalWallSqFt", "0");
                space.addProperty("totalFloorSqFt", "0");
                spaces.add(space);
                StubServer.respond(exchange, 200, "");
                return;
            }
            case "MLHomeProfileSpace:DELETE": {
                JsonObject space = find(spaces, "id", spaceId);
                if (space == null || count(items, spaceId, true) + count(items, spaceId, false) > 0) {
                    StubServer.respond(exchange, space == null ? 404 : 409, "{}");
                    return;
                }
                spaces.remove(space);
                StubServer.respond(exchange, 200, "");
                return;
            }
            case "MLHomeProfileUnassignedItems:GET":
                listed(exchange, "items", objects(items, "", true));
                return;
            case "MLHomeProfileSpaceItems:GET":
                listed(exchange, "items", objects(items, spaceId, true));
                return;
            case "MLHomeProfileFiles:GET":
                listed(exchange, "binaryassets", objects(items, spaceId, false));
                return;
            case "MLHomeProfileSpaceItem:POST": {
                JsonObject item = find(items, "id", param(params, "itemId"));
                if (item == null || find(spaces, "id", spaceId) == null) {
                    StubServer.respond(exchange, 404, "{}");
                    return;
                }
                item.addProperty("spaceId", spaceId);
                StubServer.respond(exchange, 200, "");
                return;
            }
            case "MLHomeProfileItem:PUT":
            case "MLHomeProfileFile:PUT": {
                JsonObject item = find(items, "id", param(params, "MLHomeProfileFile".equals(service) ? "fileAssetId" : "entityId"));
                if (item == null) {
                    StubServer.respond(exchange, 404, "{}");
                    return;
                }
                item.addProperty("note", param(params, "note"));
                StubServer.respond(exchange, 200, "");
                return;
            }
            case "MLHomeProfileItem:DELETE": {
                JsonObject item = find(items, "id", param(params, "entityId"));
                if (item != null) {
                    items.remove(item);
                }
                StubServer.respond(exchange, item == null ? 404 : 200, item == null ? "{}" : "");
                return;
            }
            case "MLHomeProfileSpaceDimensions:GET":
                listed(exchange, "borders", bySpace(account.getAsJsonArray("borders"), spaceId));
                return;
            case "MLHomeProfileSpaceOpenings:GET":
                listed(exchange, "openings", bySpace(account.getAsJsonArray("openings"), spaceId));
                return;
            default:
                StubServer.respond(exchange, 404, "{\"error\":\"no service " + service + " " + method + "\"}");
        }
    }

    /** Space objects are items (products) or files (binary assets, entitySubType IMAGE or DOCUMENT). */
    private static boolean isItem(JsonObject object) {
        String kind = object.get("entitySubType").getAsString();
        return !"IMAGE".equals(kind) && !"DOCUMENT".equals(kind);
    }

    private static JsonArray objects(JsonArray objects, String spaceId, boolean items) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : objects) {
            JsonObject object = element.getAsJsonObject();
            String in = object.has("spaceId") ? object.get("spaceId").getAsString() : "";
            if (in.equals(spaceId) && isItem(object) == items) {
                selected.add(object);
            }
        }
        return selected;
    }

    private static int count(JsonArray objects, String spaceId, boolean items) {
        return objects(objects, spaceId, items).size();
    }

    private static JsonArray bySpace(JsonArray list, String spaceId) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("spaceId").getAsString().equals(spaceId)) {
                selected.add(element);
            }
        }
        return selected;
    }
}
