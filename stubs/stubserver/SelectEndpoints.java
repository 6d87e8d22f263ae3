/*
 * Stand-in for the paint configurator's backend (fulcra/configure/paint/): the colour list, the
 * colour grid with its scenes and a colour's detail (location types, sheens, sizes and the products
 * that carry the colour), all computed from the request over stubs/data/select/; each paint size is an item of its own
 * (its id), which the shop's product look-up finds (paintItem) for the add to cart and the cart.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class SelectEndpoints implements StubServer.Area {

    private static final String PAINT = "/fulcra/configure/paint/";

    private final Gson gson = new Gson();

    @Override
    public void register(StubServer server) {
        server.handle(PAINT + "colors", exchange -> {
            if (version(exchange)) StubServer.respond(exchange, 200, colors().toString());
        });
        server.handle(PAINT + "cgrid", this::colorGrid);
        server.handle(PAINT + "detail", this::detail);
    }

    /** The paint API answers version v1 only. */
    private boolean version(HttpExchange exchange) throws IOException {
        if ("v1".equals(exchange.getRequestHeaders().getFirst("x-api-version"))) return true;
        StubServer.respond(exchange, 400, "{\"error\":\"unsupported x-api-version\"}");
        return false;
    }

    private JsonArray colors() {
        return gson.fromJson(StubServer.data("select/paint_colors.json"), JsonArray.class);
    }

    private static JsonArray products() {
        return JsonParser.parseString(StubServer.data("select/paint_products.json")).getAsJsonArray();
    }

    private static String field(JsonElement element, String name) {
        JsonElement value = element.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }

    /** The grid of a colour family or collection, its selected colour and the scenes shown in it. */
    private void colorGrid(HttpExchange exchange) throws IOException {
        if (!version(exchange)) return;
        Map<String, String> q = StubServer.query(exchange);
        String family = q.get("colorFamily");
        String collection = q.get("colorCollection");
        String number = q.get("colorNumber");
        String rgb = q.get("rgb");
        JsonArray grid = new JsonArray();
        JsonObject selected = null;
        for (JsonElement color : colors()) {
            if ((blank(family) || family.equalsIgnoreCase(field(color, "colorFamily")))
                    && (blank(collection) || collection.equalsIgnoreCase(field(color, "colorCollection")))) {
                grid.add(color);
            }
            if ((!blank(number) && number.equals(field(color, "colorNumber")))
                    || (!blank(rgb) && rgb.equals(field(color, "rgb").replace(",", "")))) {
                selected = color.getAsJsonObject();
            }
        }
        if (selected == null && grid.size() > 0) selected = grid.get(0).getAsJsonObject();
        if (selected == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"no colour matches\"}");
            return;
        }
        JsonArray scenes = gson.fromJson(StubServer.data("select/paint_scenes.json"), JsonArray.class);
        for (JsonElement scene : scenes) {
            scene.getAsJsonObject().addProperty("overlayImageUrl",
                    "/images/paint/overlay/" + field(scene, "sceneId") + "/" + field(selected, "colorNumber") + ".png");
        }
        JsonObject body = new JsonObject();
        body.add("selectedColor", selected);
        // a tap on a grid colour asks for its scenes only; the grid on screen stays
        if (!"scenes".equals(q.get("association"))) body.add("colorgrid", grid);
        body.add("scenes", scenes);
        StubServer.respond(exchange, 200, body.toString());
    }

    /**
     * The location types, sheens and sizes a colour comes in (each narrowed by the choices made
     * before it) and the products that carry it in the chosen ones, priced by the chosen size (none chosen: the app's
     * defaults where offered).
     */
    private void detail(HttpExchange exchange) throws IOException {
        if (!version(exchange)) return;
        Map<String, String> q = StubServer.query(exchange);
        JsonElement color = null;
        for (JsonElement c : colors()) {
            if (field(c, "colorNumber").equals(q.get("colorNumber"))) color = c;
        }
        if (color == null) {
            StubServer.respond(exchange, 404, "{\"error\":\"unknown colour\"}");
            return;
        }
        List<JsonObject> carriers = new ArrayList<>();
        for (JsonElement p : products()) {
            if (p.getAsJsonObject().getAsJsonArray("collections").contains(color.getAsJsonObject().get("colorCollection"))) {
                carriers.add(p.getAsJsonObject());
            }
        }
        // A detail asked with no location type, sheen or size (the configurator's first open) is answered for the
        // defaults the app then shows selected (Interior, Satin, Gallon), each where a product of the colour offers it.
        String location = orDefault(q.get("locationType"), "Interior", carriers, p -> true, p -> names(p.getAsJsonArray("locations")));
        Predicate<JsonObject> atLocation = p -> blank(location) || has(p.getAsJsonArray("locations"), location);
        String sheen = orDefault(q.get("sheenType"), "Satin", carriers, atLocation, p -> names(p.getAsJsonArray("sheens")));
        Predicate<JsonObject> inSheen = p -> blank(sheen) || has(p.getAsJsonArray("sheens"), sheen);
        String size = orDefault(q.get("sizeType"), "Gallon", carriers, atLocation.and(inSheen), p -> p.getAsJsonObject("sizes").keySet());
        Predicate<JsonObject> inSize = p -> blank(size) || p.getAsJsonObject("sizes").has(size);
        JsonObject body = new JsonObject();
        body.add("locationType", properties(carriers, p -> true, p -> names(p.getAsJsonArray("locations"))));
        body.add("sheenType", properties(carriers, atLocation, p -> names(p.getAsJsonArray("sheens"))));
        body.add("sizeType", properties(carriers, atLocation.and(inSheen), p -> p.getAsJsonObject("sizes").keySet()));
        JsonArray found = new JsonArray();
        for (JsonObject p : carriers) {
            if (!atLocation.and(inSheen).and(inSize).test(p)) continue;
            JsonObject sizes = p.getAsJsonObject("sizes");
            String priced = blank(size) ? sizes.keySet().iterator().next() : size;
            int quantity = p.get("availableQty").getAsInt();
            JsonObject product = new JsonObject();
            String item = field(sizes.get(priced), "item");
            product.addProperty("productId", item);
            product.addProperty("brand", field(p, "brand"));
            product.addProperty("description", field(p, "brand") + " " + field(color, "colorName") + " " + priced);
            product.addProperty("imageUrl", "/images/paint/products/" + item + ".png");
            product.add("price", sizes.getAsJsonObject(priced).get("price"));
            product.addProperty("available", quantity > 0);
            product.add("rating", p.get("rating"));
            product.add("ratingsAmount", p.get("ratingsAmount"));
            product.addProperty("minQty", 1);
            product.addProperty("multipleQty", 1);
            product.addProperty("maxQty", quantity);
            product.addProperty("availableQty", quantity);
            found.add(product);
        }
        body.add("products", found);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** The value asked, else the default where a product passing the filter offers it, else none. */
    private static String orDefault(String value, String fallback, List<JsonObject> carriers, Predicate<JsonObject> filter,
                                    java.util.function.Function<JsonObject, Set<String>> values) {
        if (!blank(value)) return value;
        for (JsonObject p : carriers) if (filter.test(p) && values.apply(p).contains(fallback)) return fallback;
        return value;
    }

    /**
     * The paint of one size (its item id) as the shop catalogue holds a product, for the cart and the add to cart
     * (ShopEndpoints.findProduct), or null when no paint has that id.
     */
    static JsonObject paintItem(String itemId) {
        for (JsonElement p : products()) {
            for (Map.Entry<String, JsonElement> size : p.getAsJsonObject().getAsJsonObject("sizes").entrySet()) {
                if (!field(size.getValue(), "item").equals(itemId)) continue;
                JsonObject record = JsonParser.parseString("{\"category\":\"c21\",\"vendor\":\"\",\"minQty\":1,\"mulQty\":1,"
                    + "\"parcel\":true,\"truck\":false,\"bullets\":[],\"specs\":{},\"inventory\":{}}").getAsJsonObject();
                for (String key : new String[] {"recordId", "item", "model"}) record.addProperty(key, itemId);
                record.addProperty("brand", field(p, "brand"));
                record.addProperty("description", "Paint, " + size.getKey());
                record.add("price", size.getValue().getAsJsonObject().get("price"));
                return record;
            }
        }
        return null;
    }

    private static boolean has(JsonArray values, String value) {
        for (JsonElement v : values) if (v.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static Set<String> names(JsonArray values) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement v : values) names.add(v.getAsString());
        return names;
    }

    /** Every value any product offers; available where a product passing the filter offers it. */
    private JsonArray properties(List<JsonObject> carriers, Predicate<JsonObject> filter,
                                 java.util.function.Function<JsonObject, Set<String>> values) {
        Set<String> all = new LinkedHashSet<>();
        for (JsonElement p : products()) all.addAll(values.apply(p.getAsJsonObject()));
        JsonArray out = new JsonArray();
        for (String title : all) {
            boolean available = false;
            for (JsonObject p : carriers) available |= filter.test(p) && values.apply(p).contains(title);
            JsonObject property = new JsonObject();
            property.addProperty("title", title);
            property.addProperty("available", available);
            out.add(property);
        }
        return out;
    }
}
