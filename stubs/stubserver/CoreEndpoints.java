/*
 * Stand-in for the modern core's backends: the guest identity session, the account sync, sign-out
 * and the passkey (PKCE) sign-in over stubs/data/core/accounts.json, the remote configuration document and the
 * push-token registry, and the lists behind the bottom navigation's badges (cart items, wallet
 * cards, inbox messages). Tokens are random and held in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreEndpoints implements StubServer.Area {

    private final Gson gson = new Gson();
    /** access token -> user id ("" for a guest) */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** sign-in state -> the transaction's fields (codeChallenge, email, challenge, code) */
    private final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    /** identity id -> the push tokens registered for it */
    private final Map<String, JsonArray> pushTokens = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.handle("/commerce/resources/store/10151/guestidentity", this::guestIdentity);
        server.handle("/api/account/sync", this::accountSync);
        server.handle("/api/identity/signout", this::signOut);
        server.handle("/u/login/oauth2/authorize", this::authorize);
        server.handle("/u/login/passkey/authentication", this::passkeyAuthentication);
        server.handle("/u/login/passkey", this::passkey);
        server.handle("/u/login/oauth2/postauthorize", this::postAuthorize);
        server.handle("/api/notifications/token", this::pushToken);
        server.handle("/api/cart/items", exchange -> StubServer.respond(exchange, 200, server.area(CartEndpoints.class).cartLines().toString()));
        server.handle("/api/wallet/cards", exchange -> StubServer.respond(exchange, 200, StubServer.data("core/wallet_cards.json")));
        server.handle("/api/account/inbox", exchange -> StubServer.respond(exchange, 200, StubServer.data("core/inbox.json")));
        server.handle("/remoteconfig", exchange -> StubServer.respond(exchange, 200, StubServer.data("core/remote_config.json")));
    }

    private void guestIdentity(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StubServer.respond(exchange, 405, "{\"error\":\"method\"}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", issue(""));
        body.addProperty("expiresIn", 3600);
        body.addProperty("identityType", "anonymous");
        body.addProperty("token", UUID.randomUUID().toString());
        StubServer.respond(exchange, 200, body.toString());
    }

    private void accountSync(HttpExchange exchange) throws IOException {
        String userId = sessionUser(exchange);
        JsonObject account = userId == null || userId.isEmpty() ? null : account("userId", userId);
        if (account == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
            return;
        }
        JsonObject profile = new JsonObject();
        profile.add("firstName", account.get("firstName"));
        profile.add("customerType", account.get("customerType"));
        profile.add("emailAddress", account.get("email"));
        profile.add("audiences", account.get("audiences"));
        StubServer.respond(exchange, 200, profile.toString());
    }

    private void signOut(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        boolean revoked = header != null && sessions.remove(header.replaceFirst("^Bearer ", "")) != null;
        StubServer.respond(exchange, revoked ? 204 : 401, revoked ? "" : "{\"error\":\"no session\"}");
    }

    private void authorize(HttpExchange exchange) throws IOException {
        JsonObject payload = json(exchange);
        if (!payload.has("codeChallenge") || !"S256".equals(string(payload, "codeChallengeMethod"))) {
            StubServer.respond(exchange, 400, "{\"error\":\"invalid_request\"}");
            return;
        }
        String state = UUID.randomUUID().toString();
        transactions.put(state, payload);
        StubServer.respond(exchange, 200, "{\"state\":\"" + state + "\"}");
    }

    private void passkey(HttpExchange exchange) throws IOException {
        JsonObject payload = json(exchange);
        JsonObject transaction = transactions.get(string(payload, "state"));
        JsonObject account = account("email", string(payload, "email"));
        if (transaction == null || account == null) {
            StubServer.respond(exchange, transaction == null ? 400 : 404, "{\"error\":\"unknown account or state\"}");
            return;
        }
        String challenge = UUID.randomUUID().toString();
        transaction.addProperty("challenge", challenge);
        transaction.addProperty("userId", account.get("userId").getAsString());
        JsonArray credentials = new JsonArray();
        credentials.add(account.get("credentialId"));
        JsonObject body = new JsonObject();
        body.addProperty("challenge", challenge);
        body.add("credentialIds", credentials);
        StubServer.respond(exchange, 200, body.toString());
    }

    private void passkeyAuthentication(HttpExchange exchange) throws IOException {
        JsonObject payload = json(exchange);
        JsonObject transaction = transactions.get(string(payload, "state"));
        JsonObject account = transaction == null ? null : account("userId", string(transaction, "userId"));
        // The passkey's signature is not verified (sign-in is a plain stand-in); the challenge and
        // the credential must be the ones this transaction issued.
        if (account == null || !string(payload, "challenge").equals(string(transaction, "challenge"))
                || !string(payload, "credentialId").equals(account.get("credentialId").getAsString())
                || string(payload, "signature").isEmpty()) {
            StubServer.respond(exchange, 401, "{\"error\":\"passkey rejected\"}");
            return;
        }
        String code = UUID.randomUUID().toString();
        transaction.addProperty("code", code);
        StubServer.respond(exchange, 200, "{\"code\":\"" + code + "\"}");
    }

    private void postAuthorize(HttpExchange exchange) throws IOException {
        JsonObject payload = json(exchange);
        String code = string(payload, "code");
        Map.Entry<String, JsonObject> found = transactions.entrySet().stream()
                .filter(e -> code.equals(string(e.getValue(), "code"))).findFirst().orElse(null);
        if (found == null || !s256(string(payload, "codeVerifier")).equals(string(found.getValue(), "codeChallenge"))) {
            StubServer.respond(exchange, 400, "{\"error\":\"invalid_grant\"}");
            return;
        }
        transactions.remove(found.getKey());
        String userId = string(found.getValue(), "userId");
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", issue(userId));
        body.addProperty("refreshToken", UUID.randomUUID().toString());
        body.addProperty("expiresIn", 3600);
        body.addProperty("identityType", "registered");
        body.addProperty("token", UUID.randomUUID().toString());
        body.addProperty("userId", userId);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** POST registers a push token for an identity; GET lists an identity's tokens. */
    private void pushToken(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonArray tokens = pushTokens.get(StubServer.query(exchange).getOrDefault("identityId", ""));
            StubServer.respond(exchange, 200, tokens == null ? "[]" : tokens.toString());
            return;
        }
        JsonObject payload = json(exchange);
        if (string(payload, "token").isEmpty()) {
            StubServer.respond(exchange, 400, "{\"error\":\"token missing\"}");
            return;
        }
        JsonArray tokens = pushTokens.computeIfAbsent(string(payload, "identityId"), id -> new JsonArray());
        synchronized (tokens) {
            if (!tokens.contains(payload.get("token"))) {
                tokens.add(payload.get("token"));
            }
        }
        StubServer.respond(exchange, 200, "{}");
    }

    private String issue(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    private String sessionUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : sessions.get(header.replaceFirst("^Bearer ", ""));
    }

    private JsonObject account(String field, String value) {
        for (JsonElement element : gson.fromJson(StubServer.data("core/accounts.json"), JsonArray.class)) {
            JsonObject account = element.getAsJsonObject();
            if (account.get(field).getAsString().equalsIgnoreCase(value)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject json(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(StubServer.body(exchange), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
