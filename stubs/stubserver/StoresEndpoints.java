/*
 * Stand-in for the stores screens' backends (legacy service layer, sdk/): the in-store map (floor plan
 * with aisles and services, its static SVG and PNG images), the quick
 * list's product look-ups (by scanned barcode, meta products, predictive search) and the weekly ad
 * (promotions of a store, pages with their items and hot spots, departments and brands counted from
 * the items, the filtered, sorted and paged item search, the e-mail subscription), over the data in
 * stubs/data/stores/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


public final class StoresEndpoints implements StubServer.Area {

    /** The e-mail addresses subscribed to the weekly ad, with their store. */
    static final Map<String, String> SUBSCRIPTIONS = new ConcurrentHashMap<>();

    private String base;
    /** Base URL of this server for the product images. */
    private static volatile String imageBase = "";

    @Override
    public void register(StubServer server) {
        base = server.url();
        imageBase = base;
        server.handle("/legacy/inStoreMapImage", this::mapImage);
        server.handle("/legacy/inStoreMap", this::storeMap);
        server.handle("/legacy/productByBarcode", this::productByBarcode);
        server.handle("/legacy/metaProduct", this::metaProduct);
        server.handle("/legacy/predictiveSearch", this::predictiveSearch);
        server.handle("/legacy/weeklyAdsPromotions", this::promotions);
        server.handle("/legacy/weeklyAdsPages", this::pages);
        server.handle("/legacy/weeklyAdsPageItems", this::pageItems);
        server.handle("/legacy/weeklyAdsCategories", exchange -> counted(exchange, "categoryid", "categories"));
        server.handle("/legacy/weeklyAdsBrands", exchange -> counted(exchange, "brandid", "brands"));
        server.handle("/legacy/weeklyAdsPromotionItems", this::promotionItems);
        server.handle("/legacy/weeklyAdImage", this::pageImage);
        server.handle("/legacy/subscribePromoEmail", this::subscribe);
    }

    private static JsonElement json(String name) {
        return JsonParser.parseString(StubServer.data("stores/" + name));
    }

    // ---- in-store map

    private void storeMap(HttpExchange exchange) throws IOException {
        JsonElement plan = json("maps.json").getAsJsonObject().get(StubServer.query(exchange).getOrDefault("storeNumber", ""));
        if (plan == null) {
            StubServer.respond(exchange, 404, "{\"errors\":[\"no map for this store\"]}");
        } else {
            StubServer.respond(exchange, 200, plan.toString());
        }
    }

    /** The floor plan drawn as an SVG document ({"svg": ...}) or as a PNG image. */
    private void mapImage(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonElement element = json("maps.json").getAsJsonObject().get(query.getOrDefault("storeNumber", ""));
        if (element == null) {
            StubServer.respond(exchange, 404, "{\"errors\":[\"no map for this store\"]}");
            return;
        }
        JsonObject plan = element.getAsJsonObject();
        int width = plan.get("width").getAsInt();
        int height = plan.get("height").getAsInt();
        if ("png".equals(query.get("format"))) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width, height);
            g.setColor(Color.LIGHT_GRAY);
            for (JsonElement aisle : plan.getAsJsonArray("aisles")) {
                JsonObject a = aisle.getAsJsonObject();
                g.fillRect(a.get("x").getAsInt(), a.get("y").getAsInt(), a.get("width").getAsInt(), a.get("height").getAsInt());
            }
            g.dispose();
            StubServer.respondPng(exchange, image);
            return;
        }
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + width + "\" height=\"" + height + "\">");
        svg.append("<rect x=\"0\" y=\"0\" width=\"").append(width).append("\" height=\"").append(height).append("\" fill=\"#FFFFFF\"/>");
        for (JsonElement aisle : plan.getAsJsonArray("aisles")) {
            JsonObject a = aisle.getAsJsonObject();
            svg.append("<rect x=\"").append(a.get("x")).append("\" y=\"").append(a.get("y")).append("\" width=\"")
                    .append(a.get("width")).append("\" height=\"").append(a.get("height")).append("\" fill=\"#C0C0C0\"/>");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("svg", svg.append("</svg>").toString());
        StubServer.respond(exchange, 200, answer.toString());
    }

    // ---- products of the quick list

    /** A product of products.json in the app's product form. */
    static JsonObject product(JsonObject p) {
        JsonObject info = new JsonObject();
        info.addProperty("p_product_barcode", p.get("barcode").getAsString());
        info.addProperty("p_product_brand_name", p.get("brand").getAsString());
        info.addProperty("p_product_description", p.get("description").getAsString());
        info.addProperty("p_product_item_number", p.get("recordId").getAsString());
        JsonObject images = new JsonObject();
        for (String size : new String[]{"smallThumbnail", "thumbnail", "largeImage", "largeThumbnail"}) {
            images.addProperty(size, imageBase + "/legacy/weeklyAdImage?page=" + p.get("recordId").getAsString() + "&width=128");
        }
        JsonObject pricing = new JsonObject();
        pricing.add("lowesPrice", p.get("price"));
        pricing.add("mapPrice", p.get("price"));
        pricing.addProperty("showMapPricing", false);
        JsonObject product = new JsonObject();
        product.add("recordId", p.get("recordId"));
        product.add("productInformation", info);
        product.add("imageURLs", images);
        product.add("location", location(p));
        product.add("pricing", pricing);
        product.add("outOfStock", p.get("outOfStock"));
        return product;
    }

    /** The aisle and bay of a data row as the app's location. */
    private static JsonObject location(JsonObject row) {
        JsonObject location = new JsonObject();
        location.add("aisle", row.get("aisle"));
        location.add("bay", row.get("bay"));
        return location;
    }

    static JsonObject productByRecordId(String recordId) {
        for (JsonElement p : json("products.json").getAsJsonArray()) {
            if (p.getAsJsonObject().get("recordId").getAsString().equals(recordId)) {
                return product(p.getAsJsonObject());
            }
        }
        return null;
    }

    /** Barcodes compare without leading zeros (a UPC-A is an EAN-13 that starts with 0). */
    private void productByBarcode(HttpExchange exchange) throws IOException {
        String barcode = StubServer.query(exchange).getOrDefault("barcode", "").replaceFirst("^0+", "");
        for (JsonElement p : json("products.json").getAsJsonArray()) {
            if (!barcode.isEmpty() && p.getAsJsonObject().get("barcode").getAsString().replaceFirst("^0+", "").equals(barcode)) {
                StubServer.respond(exchange, 200, product(p.getAsJsonObject()).toString());
                return;
            }
        }
        StubServer.respond(exchange, 404, "{\"errors\":[\"no product with this barcode\"]}");
    }

    private void metaProduct(HttpExchange exchange) throws IOException {
        String term = StubServer.query(exchange).getOrDefault("searchTerm", "").trim().toLowerCase(Locale.US);
        for (JsonElement m : json("metaproducts.json").getAsJsonArray()) {
            JsonObject meta = m.getAsJsonObject();
            if (!term.isEmpty() && meta.get("searchTerm").getAsString().contains(term)) {
                JsonObject answer = new JsonObject();
                answer.add("searchTerm", meta.get("searchTerm"));
                answer.add("description", meta.get("description"));
                answer.add("location", location(meta));
                StubServer.respond(exchange, 200, answer.toString());
                return;
            }
        }
        StubServer.respond(exchange, 404, "{\"errors\":[\"no meta product for this term\"]}");
    }

    /** The meta product terms and product descriptions that contain the typed text, at most limit. */
    private void predictiveSearch(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String term = query.getOrDefault("searchTerm", "").trim().toLowerCase(Locale.US);
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        List<String> candidates = new ArrayList<>();
        json("metaproducts.json").getAsJsonArray().forEach(m -> candidates.add(m.getAsJsonObject().get("searchTerm").getAsString()));
        json("products.json").getAsJsonArray().forEach(p -> candidates.add(p.getAsJsonObject().get("description").getAsString().toLowerCase(Locale.US)));
        JsonArray results = new JsonArray();
        for (String candidate : candidates) {
            if (!term.isEmpty() && candidate.contains(term) && results.size() < limit) {
                results.add(candidate);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.add("results", results);
        StubServer.respond(exchange, 200, answer.toString());
    }

    // ---- weekly ad

    /** The answer shape of the weekly ad services: content.collection[i].data. */
    private static String collections(JsonArray... data) {
        JsonArray collection = new JsonArray();
        for (JsonArray d : data) {
            JsonObject c = new JsonObject();
            c.add("data", d);
            collection.add(c);
        }
        JsonObject content = new JsonObject();
        content.add("collection", collection);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer.toString();
    }

    private static List<JsonObject> promotionsOf(Map<String, String> query) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement p : json("weeklyads.json").getAsJsonObject().getAsJsonArray("promotions")) {
            JsonObject promotion = p.getAsJsonObject();
            boolean store = !query.containsKey("storeNumber") || promotion.getAsJsonArray("stores").contains(new com.google.gson.JsonPrimitive(query.get("storeNumber")));
            boolean id = !query.containsKey("adPromotionId") || promotion.get("promotionid").getAsString().equals(query.get("adPromotionId"));
            boolean code = !query.containsKey("adPromotionCode") || promotion.get("code").getAsString().equals(query.get("adPromotionCode"));
            if (store && id && code) {
                found.add(promotion);
            }
        }
        return found;
    }

    private static List<JsonObject> itemsOf(List<JsonObject> promotions) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject promotion : promotions) {
            for (JsonElement page : promotion.getAsJsonArray("pages")) {
                page.getAsJsonObject().getAsJsonArray("items").forEach(i -> items.add(i.getAsJsonObject()));
            }
        }
        return items;
    }

    /** A weekly ad item with its product (ExtInfo), as the item services answer. */
    private static JsonObject item(JsonObject item) {
        JsonObject answer = new JsonObject();
        answer.add("listingid", item.get("listingid"));
        answer.add("finalprice", item.get("finalprice"));
        answer.addProperty("availableonline", "Y");
        answer.addProperty("additionaldealinfo", "");
        answer.add("ExtInfo", productByRecordId(item.get("productRecordId").getAsString()));
        return answer;
    }

    private void promotions(HttpExchange exchange) throws IOException {
        JsonArray ads = new JsonArray();
        for (JsonObject promotion : promotionsOf(StubServer.query(exchange))) {
            JsonObject ad = promotion.deepCopy();
            ad.remove("pages");
            ad.remove("stores");
            ad.addProperty("image", base + "/legacy/weeklyAdImage?page=" + promotion.get("promotionid").getAsString() + "&width=512");
            ads.add(ad);
        }
        StubServer.respond(exchange, 200, collections(ads));
    }

    private void pages(HttpExchange exchange) throws IOException {
        JsonArray pages = new JsonArray();
        for (JsonObject promotion : promotionsOf(StubServer.query(exchange))) {
            for (JsonElement p : promotion.getAsJsonArray("pages")) {
                JsonObject page = p.getAsJsonObject().deepCopy();
                page.remove("items");
                page.addProperty("displayflag", "Y");
                page.addProperty("imagewidth", 512);
                page.addProperty("imageheight", 640);
                page.add("enddate", promotion.get("saleenddate"));
                JsonObject urls = new JsonObject();
                for (String width : new String[]{"128", "512", "1024", "2048"}) {
                    urls.addProperty(width, base + "/legacy/weeklyAdImage?page=" + page.get("pageid").getAsString() + "&width=" + width);
                }
                page.add("imageurl", urls);
                pages.add(page);
            }
        }
        StubServer.respond(exchange, 200, collections(pages));
    }

    /** The items of one page (collection 0) and their hot spots on the page image (collection 1). */
    private void pageItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonArray items = new JsonArray();
        JsonArray hotSpots = new JsonArray();
        for (JsonObject promotion : promotionsOf(query)) {
            for (JsonElement p : promotion.getAsJsonArray("pages")) {
                if (!p.getAsJsonObject().get("pageid").getAsString().equals(query.get("adPageId"))) {
                    continue;
                }
                for (JsonElement i : p.getAsJsonObject().getAsJsonArray("items")) {
                    items.add(item(i.getAsJsonObject()));
                    JsonObject spot = new JsonObject();
                    spot.addProperty("areashape", "rect");
                    spot.add("coordinatetag", i.getAsJsonObject().get("coords"));
                    spot.add("listingid", i.getAsJsonObject().get("listingid"));
                    hotSpots.add(spot);
                }
            }
        }
        StubServer.respond(exchange, 200, collections(items, hotSpots));
    }

    /** Departments or brands of a promotion, each with the number of its items. */
    private void counted(HttpExchange exchange, String key, String names) throws IOException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject item : itemsOf(promotionsOf(StubServer.query(exchange)))) {
            counts.merge(item.get(key).getAsString(), 1, Integer::sum);
        }
        JsonObject nameOf = json("weeklyads.json").getAsJsonObject().getAsJsonObject(names);
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty(key, count.getKey());
            row.add("name", nameOf.get(count.getKey()));
            row.addProperty("count", count.getValue());
            answer.add(row);
        }
        StubServer.respond(exchange, 200, collections(answer));
    }

    /** Items of a promotion, filtered by department and brand, sorted (1 as listed, 8 brand, 9 price, 21 name) and paged. */
    private void promotionItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : itemsOf(promotionsOf(query))) {
            boolean category = query.getOrDefault("adCategoryId", "").isEmpty() || item.get("categoryid").getAsString().equals(query.get("adCategoryId"));
            boolean brand = query.getOrDefault("adBrandId", "").isEmpty() || item.get("brandid").getAsString().equals(query.get("adBrandId"));
            if (category && brand) {
                items.add(item(item));
            }
        }
        Comparator<JsonObject> byName = Comparator.comparing(i -> i.getAsJsonObject("ExtInfo").getAsJsonObject("productInformation").get("p_product_description").getAsString());
        switch (query.getOrDefault("adSortBy", "1")) {
            case "8":
                items.sort(Comparator.comparing(i -> i.getAsJsonObject("ExtInfo").getAsJsonObject("productInformation").get("p_product_brand_name").getAsString()));
                break;
            case "9":
                items.sort(Comparator.comparing(i -> i.get("finalprice").getAsBigDecimal()));
                break;
            case "21":
                items.sort(byName);
                break;
            default:
                break;
        }
        int first = Math.max(1, Integer.parseInt(query.getOrDefault("firstRecord", "1")));
        int size = Integer.parseInt(query.getOrDefault("pageSize", "15"));
        JsonArray page = new JsonArray();
        for (int i = first - 1; i < items.size() && i < first - 1 + size; i++) {
            page.add(items.get(i));
        }
        StubServer.respond(exchange, 200, collections(page));
    }

    /** A page image: a plain coloured page with a darker band per item, as wide as asked. */
    private void pageImage(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        int width = Math.min(2048, Integer.parseInt(query.getOrDefault("width", "512")));
        BufferedImage image = new BufferedImage(width, width * 5 / 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F0F8));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x0471AF));
        g.drawString(query.getOrDefault("page", ""), 10, 20);
        g.dispose();
        StubServer.respondPng(exchange, image);
    }

    /** Opt-in of an e-mail address; an address that is not one answers 400. */
    private void subscribe(HttpExchange exchange) throws IOException {
        JsonObject properties = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject().getAsJsonObject("properties");
        String email = properties == null || !properties.has("email") ? "" : properties.get("email").getAsString().trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
            StubServer.respond(exchange, 400, "{\"success\":false}");
            return;
        }
        SUBSCRIPTIONS.put(email.toLowerCase(Locale.US), properties.has("str_no") ? properties.get("str_no").getAsString() : "");
        StubServer.respond(exchange, 200, "{\"success\":true}");
    }
}
