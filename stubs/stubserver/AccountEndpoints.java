/*
 * Stand-in for the account services of the modern account screen (GCP sign-in): the signed-in
 * user's saved addresses, saved cards (payment methods) and orders ready for pickup, over
 * stubs/data/account/. The user is the one whose access token the request carries, as the
 * account-sync endpoint of this server knows it; a user with no addresses or cards gets a 404.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AccountEndpoints implements StubServer.Area {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.handle("/api/account/addresses", exchange -> listOfUser(exchange, "account/addresses.json"));
        server.handle("/api/account/paymentmethods", exchange -> listOfUser(exchange, "account/payment_methods.json"));
        server.handle("/api/curbside/pickupcards", this::pickupCards);
    }

    private void listOfUser(HttpExchange exchange, String file) throws IOException {
        String email = signedInEmail(exchange);
        if (email == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
            return;
        }
        JsonElement list = JsonParser.parseString(StubServer.data(file)).getAsJsonObject().get(email);
        if (list == null || list.getAsJsonArray().isEmpty()) {
            StubServer.respond(exchange, 404, "{\"error\":\"none saved\"}");
            return;
        }
        StubServer.respond(exchange, 200, list.toString());
    }

    private void pickupCards(HttpExchange exchange) throws IOException {
        String email = signedInEmail(exchange);
        if (email == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
            return;
        }
        JsonObject orders = JsonParser.parseString(StubServer.data("account/pickup_cards.json")).getAsJsonObject();
        JsonElement mine = orders.get(email);
        StubServer.respond(exchange, 200, mine == null ? "{\"pickupCards\":[],\"returnItems\":[]}" : mine.toString());
    }

    /** The e-mail of the user the request's access token belongs to, asked of this server's account sync; null for none. */
    String signedInEmail(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null) {
            return null;
        }
        HttpURLConnection sync = (HttpURLConnection) new URL(server.url() + "/api/account/sync").openConnection();
        sync.setRequestProperty("Authorization", authorization);
        try {
            if (sync.getResponseCode() != 200) {
                return null;
            }
            String body = new String(sync.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().get("emailAddress").getAsString();
        } finally {
            sync.disconnect();
        }
    }
}
