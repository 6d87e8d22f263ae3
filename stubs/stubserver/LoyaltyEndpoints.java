/*
 * Stand-in for the loyalty program's services: the signed-in user's membership (tier and points
 * worked out from the points balance against the tiers of stubs/data/loyalty/members.json), their
 * unclaimed rewards, claimed gift cards and offers, their paint rewards (the paint spend against the paint levels),
 * and the program's tiers; activating an offer marks it active; claiming
 * a reward's amount moves it into the member's claimed gift cards and the wallet's gift cards. The user
 * is the one whose access token the request carries; a signed-in user who is no member is enrolled
 * with no points.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public final class LoyaltyEndpoints implements StubServer.Area {

    private StubServer server;
    private final JsonObject data = JsonParser.parseString(StubServer.data("loyalty/members.json")).getAsJsonObject();

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.handle("/api/loyalty/membership", this::membership);
        server.handle("/api/loyalty/dashboard", this::dashboard);
        server.handle("/api/loyalty/campaigns/", this::activate);
        server.handle("/account/profile/loyalty/egiftcards/v1", this::claim);
    }

    /** The stored state of the signed-in member, or null (and a 401 sent) for none. */
    private JsonObject member(HttpExchange exchange) throws IOException {
        String email = server.area(AccountEndpoints.class).signedInEmail(exchange);
        if (email == null) {
            StubServer.respond(exchange, 401, "{\"error\":\"not signed in\"}");
            return null;
        }
        JsonObject members = data.getAsJsonObject("members");
        synchronized (data) {
            if (!members.has(email)) {
                JsonObject fresh = JsonParser.parseString("{\"memberName\":\"\",\"pointsBalance\":0,\"proMember\":false,"
                    + "\"availableRewards\":[],\"claimedGiftCards\":[],\"offers\":[]}").getAsJsonObject();
                members.add(email, fresh);
            }
            return members.getAsJsonObject(email);
        }
    }

    private void membership(HttpExchange exchange) throws IOException {
        JsonObject member = member(exchange);
        if (member == null) {
            return;
        }
        synchronized (data) {
            double points = member.get("pointsBalance").getAsDouble();
            JsonObject current = null;
            JsonObject next = null;
            for (JsonElement element : data.getAsJsonArray("tiers")) {
                JsonObject tier = element.getAsJsonObject();
                if (tier.get("minPoints").getAsDouble() <= points) {
                    current = tier;
                } else if (next == null) {
                    next = tier;
                }
            }
            JsonObject membership = new JsonObject();
            membership.addProperty("memberName", member.get("memberName").getAsString());
            membership.addProperty("isEnrolled", true);
            membership.addProperty("proMember", member.get("proMember").getAsBoolean());
            membership.addProperty("pointsBalance", points);
            membership.add("currentTier", current);
            membership.addProperty("currentTierId", current.get("id").getAsString());
            membership.addProperty("membershipLabel", current.get("tierName").getAsString());
            if (next != null) {
                membership.add("nextTier", next);
                membership.addProperty("pointsToNextTier", next.get("minPoints").getAsDouble() - points);
            }
            membership.add("availableRewards", member.get("availableRewards"));
            JsonArray tiers = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("tiers")) {
                JsonObject tier = element.getAsJsonObject().deepCopy();
                tier.add("value", tier.get("minPoints"));
                tiers.add(tier);
            }
            JsonObject allTiers = new JsonObject();
            allTiers.add("tiers", tiers);
            JsonObject answer = new JsonObject();
            answer.add("membership", membership);
            answer.add("allTiers", allTiers);
            answer.add("claimedGiftCards", member.get("claimedGiftCards"));
            answer.add("offers", member.get("offers"));
            if (member.has("paintSpend")) {
                answer.add("paintRewards", paintRewards(member.get("paintSpend").getAsInt()));
            }
            StubServer.respond(exchange, 200, answer.toString());
        }
    }

    /** A member's paint rewards: the spend so far, the highest paint level it reached (converted to that level's reward) and the levels. */
    private JsonObject paintRewards(int spend) {
        JsonObject rewards = new JsonObject();
        rewards.addProperty("spendAmount", spend);
        rewards.addProperty("convertedAmount", 0);
        rewards.addProperty("earnedAmount", 0);
        for (JsonElement level : data.getAsJsonArray("paintLevels")) {
            if (level.getAsJsonObject().get("spend").getAsInt() <= spend) {
                rewards.add("convertedAmount", level.getAsJsonObject().get("spend"));
                rewards.add("earnedAmount", level.getAsJsonObject().get("reward"));
            }
        }
        rewards.add("levels", data.getAsJsonArray("paintLevels"));
        return rewards;
    }

    private void dashboard(HttpExchange exchange) throws IOException {
        JsonObject member = member(exchange);
        if (member != null) {
            JsonObject answer = new JsonObject();
            synchronized (data) {
                int open = 0;
                for (JsonElement offer : member.getAsJsonArray("offers")) {
                    open += offer.getAsJsonObject().get("isActivated").getAsBoolean() ? 0 : 1;
                }
                answer.addProperty("isProLoyaltyMember", member.get("proMember").getAsBoolean());
                answer.addProperty("title", open + " deals waiting for you");
                answer.addProperty("deepLinkUrl", server.url() + "/pl/deals");
            }
            StubServer.respond(exchange, 200, answer.toString());
        }
    }

    /** POST /api/loyalty/campaigns/{offerId}/activate */
    private void activate(HttpExchange exchange) throws IOException {
        JsonObject member = member(exchange);
        if (member == null) {
            return;
        }
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String offerId = parts.length > 4 ? parts[4] : "";
        synchronized (data) {
            for (JsonElement element : member.getAsJsonArray("offers")) {
                JsonObject offer = element.getAsJsonObject();
                if (offer.get("id").getAsString().equals(offerId)) {
                    boolean wasActive = offer.get("isActivated").getAsBoolean();
                    offer.addProperty("isActivated", true);
                    StubServer.respond(exchange, 200, "{\"isSuccessful\":" + !wasActive + "}");
                    return;
                }
            }
        }
        StubServer.respond(exchange, 404, "{\"isSuccessful\":false}");
    }

    /** POST {amount}: the member's unclaimed reward of that amount becomes an e-gift card of theirs and of the wallet. */
    private void claim(HttpExchange exchange) throws IOException {
        JsonObject member = member(exchange);
        if (member == null) {
            return;
        }
        double amount = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().get("amount").getAsDouble();
        synchronized (data) {
            JsonArray rewards = member.getAsJsonArray("availableRewards");
            for (int i = 0; i < rewards.size(); i++) {
                if (rewards.get(i).getAsJsonObject().get("amount").getAsDouble() == amount) {
                    rewards.remove(i);
                    JsonObject card = server.area(WalletEndpoints.class).addGiftCard(String.format(java.util.Locale.ROOT, "%.2f", amount));
                    JsonObject claimed = new JsonObject();
                    claimed.addProperty("cardNumber", card.get("lastFourDigits").getAsString());
                    claimed.addProperty("hasPin", true);
                    claimed.addProperty("balance", amount);
                    member.getAsJsonArray("claimedGiftCards").add(claimed);
                    StubServer.respond(exchange, 200, "{}");
                    return;
                }
            }
        }
        StubServer.respond(exchange, 404, "{\"error\":\"no reward of that amount\"}");
    }
}
