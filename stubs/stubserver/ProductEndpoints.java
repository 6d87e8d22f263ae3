/*
 * Stand-in for the modern product page's backend: a product's details as its page shows them, computed
 * from the catalogue (stubs/data/shop/products.json, its reviews) and stubs/data/product/ (promotions,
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

    @Override
    public void register(StubServer server) {
        server.handle(DETAILS, this::details);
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
        body.add("promotions", entry("product/promotions.json", itemId));
        body.add("sellers", entry("product/sellers.json", itemId));
        StubServer.respond(exchange, 200, body.toString());
    }

    private static JsonArray entry(String dataFile, String itemId) {
        JsonElement list = JsonParser.parseString(StubServer.data(dataFile)).getAsJsonObject().get(itemId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }
}
