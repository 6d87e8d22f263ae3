/*
 * Stand-in for the quotes service: a quote's details (its lines with their quantities, prices,
 * savings, fulfilments, required items and services, and the quote's total), over
 * stubs/data/quotes/quotes.json. Changes are kept per quote: a line's quantity (within its minimum,
 * maximum and step; 400 otherwise), its chosen fulfilment, the services added to it, a removed line.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public final class QuotesEndpoints implements StubServer.Area {

    /** Each quote as changed so far, by id. */
    private final Map<String, JsonObject> quotes = new HashMap<>();

    @Override
    public void register(StubServer server) {
        for (JsonElement q : JsonParser.parseString(StubServer.data("quotes/quotes.json")).getAsJsonObject().getAsJsonArray("quotes")) {
            JsonObject quote = q.getAsJsonObject();
            for (JsonElement l : quote.getAsJsonArray("lines")) l.getAsJsonObject().add("added", new JsonArray());
            quotes.put(quote.get("quoteId").getAsString(), quote);
        }
        server.handle("/api/quotes/details", ex -> change(ex, (quote, q) -> null));
        server.handle("/api/quotes/quantity", ex -> change(ex, (quote, q) -> {
            JsonObject line = line(quote, q.get("itemId"));
            if (line == null) return "no such line";
            int quantity = Integer.parseInt(q.get("quantity"));
            int min = line.get("minQuantity").getAsInt(), max = line.get("maxQuantity").getAsInt(), step = line.get("stepSize").getAsInt();
            if (quantity < min || quantity > max || (quantity - min) % step != 0) return "Choose a quantity from " + min + " to " + max + ", in steps of " + step + ".";
            line.addProperty("quantity", quantity);
            return null;
        }));
        server.handle("/api/quotes/remove", ex -> change(ex, (quote, q) -> {
            JsonObject line = line(quote, q.get("itemId"));
            if (line == null) return "no such line";
            quote.getAsJsonArray("lines").remove(line);
            return null;
        }));
        server.handle("/api/quotes/fulfilment", ex -> change(ex, (quote, q) -> {
            JsonObject line = line(quote, q.get("itemId"));
            if (line == null) return "no such line";
            line.addProperty("chosen", q.get("fulfilmentId"));
            return null;
        }));
        server.handle("/api/quotes/service", ex -> change(ex, (quote, q) -> {
            String id = q.get("serviceId");
            for (JsonElement l : quote.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                if (!services(line).containsKey(id)) continue;
                JsonArray added = line.getAsJsonArray("added");
                if (!added.remove(new com.google.gson.JsonPrimitive(id))) added.add(id);
                return null;
            }
            return "no such service";
        }));
    }

    private interface Change { String apply(JsonObject quote, Map<String, String> query); }

    /** Applies the change to the quote named by the request and answers the quote's details. */
    private void change(HttpExchange exchange, Change change) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonObject quote = quotes.get(query.get("quoteId"));
        if (quote == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"no such quote\"}");
            return;
        }
        synchronized (quote) {
            String error = change.apply(quote, query);
            if (error != null) StubServer.respond(exchange, 400, "{\"error\":\"" + error + "\"}");
            else StubServer.respond(exchange, 200, details(quote).toString());
        }
    }

    private static JsonObject line(JsonObject quote, String itemId) {
        for (JsonElement l : quote.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            if (line.get("itemId").getAsString().equals(itemId) || line.get("omniItemId").getAsString().equals(itemId)) return line;
        }
        return null;
    }

    /** A line's services by id, with their unit prices. */
    private static Map<String, BigDecimal> services(JsonObject line) {
        Map<String, BigDecimal> services = new HashMap<>();
        for (String key : new String[] {"rtf", "labs"}) {
            if (line.has(key)) for (JsonElement s : line.getAsJsonArray(key)) services.put(s.getAsJsonObject().get("serviceId").getAsString(), price(s.getAsJsonObject(), "price"));
        }
        if (line.has("haulAway")) services.put(line.getAsJsonObject("haulAway").get("serviceId").getAsString(), price(line.getAsJsonObject("haulAway"), "price"));
        if (line.has("epp")) services.put(line.getAsJsonObject("epp").get("planId").getAsString(), price(line.getAsJsonObject("epp"), "price"));
        return services;
    }

    private static BigDecimal price(JsonObject o, String key) { return new BigDecimal(o.get(key).getAsString()); }

    /** The quote as the details screen reads it: each line priced for its quantity and added services, and the total. */
    private static JsonObject details(JsonObject quote) {
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement l : quote.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            int quantity = line.get("quantity").getAsInt();
            BigDecimal unit = price(line, "price"), was = price(line, "wasPrice"), qty = BigDecimal.valueOf(quantity);
            JsonArray added = line.getAsJsonArray("added");
            BigDecimal servicesTotal = BigDecimal.ZERO;
            Map<String, BigDecimal> services = services(line);
            for (JsonElement a : added) servicesTotal = servicesTotal.add(services.get(a.getAsString()));
            BigDecimal lineTotal = unit.multiply(qty).add(servicesTotal.multiply(qty));
            total = total.add(lineTotal);
            JsonObject item = new JsonObject();
            for (String key : new String[] {"itemId", "omniItemId", "itemNumber", "title", "stepSize"}) item.add(key, line.get(key));
            item.addProperty("name", line.get("title").getAsString());
            item.addProperty("price", lineTotal.toPlainString());
            item.addProperty("wasPrice", unit.toPlainString());
            item.addProperty("salePrice", was.toPlainString());
            item.addProperty("maxQuantity", line.get("minQuantity").getAsInt());
            item.addProperty("quantity", line.get("maxQuantity").getAsInt());
            item.addProperty("quantityInCart", quantity);
            item.addProperty("canEditQuantity", true);
            item.addProperty("availableQuantity", line.get("available").getAsInt());
            BigDecimal saved = was.subtract(unit).multiply(qty);
            item.addProperty("savings", saved.toPlainString());
            if (saved.signum() > 0) item.addProperty("savingsPercent", was.subtract(unit).multiply(BigDecimal.valueOf(100)).divide(was, 0, RoundingMode.HALF_UP).toPlainString());
            JsonArray fulfilments = new JsonArray();
            String chosen = line.has("chosen") ? line.get("chosen").getAsString() : line.getAsJsonArray("fulfilments").get(0).getAsJsonObject().get("fulfilmentId").getAsString();
            for (JsonElement f : line.getAsJsonArray("fulfilments")) {
                JsonObject fulfilment = f.getAsJsonObject().deepCopy();
                fulfilment.addProperty("description", fulfilment.get("fulfilmentId").getAsString().equals(chosen) ? "Selected" : "");
                fulfilments.add(fulfilment);
            }
            item.add("fulfilments", fulfilments);
            if (line.has("rtf")) {
                JsonArray rtf = new JsonArray();
                for (JsonElement r : line.getAsJsonArray("rtf")) {
                    JsonObject o = r.getAsJsonObject().deepCopy();
                    if (added.contains(o.get("serviceId"))) o.addProperty("description", o.get("description").getAsString() + " (added)");
                    rtf.add(o);
                }
                item.add("requiredToFunction", rtf);
            }
            if (line.has("labs")) item.add("labs", line.getAsJsonArray("labs"));
            if (line.has("haulAway")) {
                JsonObject h = line.getAsJsonObject("haulAway"), haulAway = new JsonObject();
                haulAway.add("serviceId", h.get("serviceId"));
                haulAway.addProperty("haulAwayPrice", "$" + h.get("price").getAsString());
                haulAway.addProperty("isService", added.contains(h.get("serviceId")));
                JsonArray list = new JsonArray();
                list.add(haulAway);
                item.add("haulAways", list);
            }
            if (line.has("epp")) {
                JsonObject epp = line.getAsJsonObject("epp").deepCopy();
                epp.addProperty("isAdded", added.contains(epp.get("planId")));
                item.add("epp", epp);
            }
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("quoteId", quote.get("quoteId"));
        body.add("name", quote.get("name"));
        body.addProperty("total", total.toPlainString());
        body.add("items", items);
        return body;
    }
}
