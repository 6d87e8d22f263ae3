/*
 * Stand-in for the shop's backends: the category tree, product lists (search term or category
 * N-value) with refinements, sort and paging, the current store's in-stock (wayfinding) list, the
 * product page (price, the store's inventory, aisle and bay, delivery pills), other stores'
 * availability, questions and reviews, and the cart the product page adds to; over the data in
 * stubs/data/shop/ (and the stores of stubs/data/legacy/stores.json).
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
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class ShopEndpoints implements StubServer.Area {

    /** Price bands of the "Price" refinement: option id to [from, to). */
    private static final Map<String, double[]> PRICE_BANDS = new LinkedHashMap<>();

    static {
        PRICE_BANDS.put("p:0-50", new double[]{0, 50});
        PRICE_BANDS.put("p:50-100", new double[]{50, 100});
        PRICE_BANDS.put("p:100-", new double[]{100, Double.MAX_VALUE});
    }

    /** Questions submitted through the Conversations stand-in, waiting for moderation. */
    final List<JsonObject> submittedQuestions = new ArrayList<>();
    /** The one cart of the server (product id to quantity), which the product page adds to. */
    private CartEndpoints cart;
    /** How often each (term, product) of an in-stock list was chosen. */
    final Map<String, Integer> keywordMatches = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        cart = server.area(CartEndpoints.class);
        server.handle("/legacy/supercategories", exchange -> categories(exchange, null));
        server.handle("/legacy/categories", exchange -> {
            String path = exchange.getRequestURI().getPath();
            categories(exchange, path.substring(path.lastIndexOf('/') + 1));
        });
        server.handle("/legacy/productSearch", exchange -> productList(exchange, false));
        server.handle("/legacy/productNValue", exchange -> productList(exchange, true));
        server.handle("/legacy/wayfindingProducts", this::wayfinding);
        server.handle("/legacy/wayfindingKeywordMatch", this::keywordMatch);
        server.handle("/legacy/productDetails", this::productDetails);
        server.handle("/legacy/productAvailabilityNearBy", this::availabilityNearBy);
        server.handle("/legacy/productQuestions", this::questions);
        server.handle("/legacy/productReviews", this::reviews);
        server.handle("/legacy/bazaarvoice/submitquestion", this::submitQuestion);
        server.handle("/legacy/shoppingCartAddItem", this::addToCart);
        server.handle("/legacy/shoppingCartList", exchange -> StubServer.respond(exchange, 200, cartJson().toString()));
    }

    static JsonElement json(String dataFile) {
        return JsonParser.parseString(StubServer.data("shop/" + dataFile));
    }

    // ---- categories

    /** The top categories, or a category's children with its product count and its path. */
    private void categories(HttpExchange exchange, String id) throws IOException {
        JsonArray level = json("categories.json").getAsJsonArray();
        JsonArray path = new JsonArray();
        if (id != null) {
            JsonObject category = findCategory(level, id, path);
            if (category == null) {
                StubServer.respond(exchange, 404, "{\"invalidParams\":[\"categoryId\"]}");
                return;
            }
            level = category.has("children") ? category.getAsJsonArray("children") : new JsonArray();
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("Id", category.get("Id"));
            row.add("Name", category.get("Name"));
            row.addProperty("isLeaf", !category.has("children"));
            row.add("imageURLs", images(""));
            list.add(row);
        }
        JsonObject body = new JsonObject();
        body.add("CategoryList", list);
        body.addProperty("recordsCount", id == null ? 0 : select(inCategory(id)).size());
        body.add("BreadcrumbsList", path);
        StubServer.respond(exchange, 200, body.toString());
    }

    /** The category of the id, depth first; its ancestors and itself are added to path as breadcrumbs. */
    private static JsonObject findCategory(JsonArray level, String id, JsonArray path) {
        for (JsonElement element : level) {
            JsonObject category = element.getAsJsonObject();
            JsonObject crumb = new JsonObject();
            crumb.add("id", category.get("Id"));
            crumb.add("name", category.get("Name"));
            path.add(crumb);
            if (category.get("Id").getAsString().equals(id)) {
                return category;
            }
            if (category.has("children")) {
                JsonObject found = findCategory(category.getAsJsonArray("children"), id, path);
                if (found != null) {
                    return found;
                }
            }
            path.remove(path.size() - 1);
        }
        return null;
    }

    /** The ids of a category and all categories under it. */
    private static List<String> categoryIds(String id) {
        List<String> ids = new ArrayList<>();
        JsonObject category = findCategory(json("categories.json").getAsJsonArray(), id, new JsonArray());
        if (category != null) {
            collect(category, ids);
        }
        return ids;
    }

    private static void collect(JsonObject category, List<String> ids) {
        ids.add(category.get("Id").getAsString());
        if (category.has("children")) {
            for (JsonElement child : category.getAsJsonArray("children")) {
                collect(child.getAsJsonObject(), ids);
            }
        }
    }

    private static String categoryName(String id) {
        JsonArray path = new JsonArray();
        JsonObject category = findCategory(json("categories.json").getAsJsonArray(), id, path);
        return category == null ? "" : category.get("Name").getAsString();
    }

    // ---- product lists

    private static Predicate<JsonObject> inCategory(String id) {
        List<String> ids = categoryIds(id);
        return product -> ids.contains(product.get("category").getAsString());
    }

    /** Every word of the term appears in the product's brand, description or category name. */
    private static Predicate<JsonObject> matching(String term) {
        List<String> words = Arrays.asList(term.toLowerCase(Locale.US).trim().split("\\s+"));
        return product -> {
            String text = (product.get("brand").getAsString() + " " + product.get("description").getAsString() + " "
                    + categoryName(product.get("category").getAsString())).toLowerCase(Locale.US);
            return words.stream().allMatch(text::contains);
        };
    }

    static List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement element : json("products.json").getAsJsonArray()) {
            if (filter.test(element.getAsJsonObject())) {
                selected.add(element.getAsJsonObject());
            }
        }
        return selected;
    }

    /**
     * A page of the products of a search term or category, narrowed by the selected refinement
     * options (any option of a group, every group), in the asked sort.
     */
    private void productList(HttpExchange exchange, boolean byCategory) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String store = query.get("storeNumber");
        List<JsonObject> base = select(byCategory ? inCategory(query.getOrDefault("nValue", ""))
                : matching(query.getOrDefault("searchTerm", "")));
        List<String> selected = query.containsKey("refinements")
                ? Arrays.asList(query.get("refinements").split(",")) : new ArrayList<>();
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject product : base) {
            if (refinedIn(product, selected)) {
                products.add(product);
            }
        }
        String sort = query.getOrDefault("sort", "relevance");
        sort(products, sort);
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int rows = Integer.parseInt(query.getOrDefault("rows", "20"));
        JsonObject body = new JsonObject();
        body.add("productList", page(products, offset, rows, store));
        body.add("refinementList", refinements(base));
        body.addProperty("recordsCount", products.size());
        body.addProperty("sortProperty", sort);
        body.addProperty("categoryName", byCategory ? categoryName(query.getOrDefault("nValue", "")) : "");
        body.addProperty("lastPage", offset + rows >= products.size());
        if (byCategory) {
            JsonArray path = new JsonArray();
            findCategory(json("categories.json").getAsJsonArray(), query.getOrDefault("nValue", ""), path);
            body.add("breadcrumbList", path);
        }
        StubServer.respond(exchange, 200, body.toString());
    }

    private static boolean refinedIn(JsonObject product, List<String> selected) {
        List<String> brands = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        for (String option : selected) {
            (option.startsWith("b:") ? brands : prices).add(option);
        }
        boolean brandOk = brands.isEmpty() || brands.contains("b:" + product.get("brand").getAsString());
        boolean priceOk = prices.isEmpty() || prices.stream().anyMatch(band -> inBand(product, band));
        return brandOk && priceOk;
    }

    private static boolean inBand(JsonObject product, String band) {
        double[] range = PRICE_BANDS.get(band);
        double price = product.get("price").getAsDouble();
        return range != null && price >= range[0] && price < range[1];
    }

    /** The "Brand" and "Price" groups with the options the products have and their counts. */
    private static JsonArray refinements(List<JsonObject> products) {
        Map<String, Integer> brands = new LinkedHashMap<>();
        Map<String, Integer> prices = new LinkedHashMap<>();
        for (JsonObject product : products) {
            brands.merge(product.get("brand").getAsString(), 1, Integer::sum);
            for (String band : PRICE_BANDS.keySet()) {
                if (inBand(product, band)) {
                    prices.merge(band, 1, Integer::sum);
                }
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(group("Brand", brands, "b:"));
        groups.add(group("Price", prices, ""));
        return groups;
    }

    private static JsonObject group(String name, Map<String, Integer> counts, String idPrefix) {
        JsonArray options = new JsonArray();
        counts.forEach((value, count) -> {
            JsonObject option = new JsonObject();
            option.addProperty("id", idPrefix + value);
            option.addProperty("name", idPrefix.isEmpty() ? priceLabel(value) : value);
            option.addProperty("recordCount", count);
            options.add(option);
        });
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("refinementOptions", options);
        return group;
    }

    private static String priceLabel(String band) {
        String[] bounds = band.substring(2).split("-", -1);
        return bounds[1].isEmpty() ? "$" + bounds[0] + " and up" : "$" + bounds[0] + " - $" + bounds[1];
    }

    private static void sort(List<JsonObject> products, String sort) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(product -> product.get("price").getAsDouble());
        if (sort.equals("price_asc")) {
            products.sort(byPrice);
        } else if (sort.equals("price_desc")) {
            products.sort(byPrice.reversed());
        } else if (sort.equals("rating")) {
            products.sort(Comparator.comparingDouble(ShopEndpoints::averageRating).reversed());
        }
    }

    private static JsonArray page(List<JsonObject> products, int offset, int rows, String store) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(products.size(), offset + rows); i++) {
            page.add(productJson(products.get(i), store));
        }
        return page;
    }

    // ---- one product

    /** The product as the app reads it, with the store's price, inventory, aisle and bay, and delivery pills. */
    static JsonObject productJson(JsonObject product, String store) {
        JsonObject stock = stock(product, store);
        int quantity = stock == null ? 0 : stock.get("qty").getAsInt();
        List<JsonObject> reviews = reviewsOf(product.get("recordId").getAsString());

        JsonObject info = new JsonObject();
        info.add("p_product_brand_name", product.get("brand"));
        info.add("p_product_description", product.get("description"));
        info.add("p_product_item_number", product.get("item"));
        info.add("p_product_model_id", product.get("model"));
        info.add("p_product_vendor_number", product.get("vendor"));
        info.add("p_product_price", product.get("price"));
        info.add("p_product_min_qty", product.get("minQty"));
        info.add("p_product_mul_qty", product.get("mulQty"));
        info.addProperty("p_product_inventory_buffer", "0");
        info.addProperty("p_product_reviews_qty", reviews.size());
        info.addProperty("p_product_rating", BigDecimal.valueOf(averageRating(product)));
        JsonObject bullets = new JsonObject();
        bullets.add("bullets", product.get("bullets"));
        info.add("p_product_bullets_json", bullets);
        JsonObject specs = new JsonObject();
        specs.add("productSpecsMap", product.get("specs"));
        info.add("p_product_specs", specs);

        JsonObject pricing = new JsonObject();
        pricing.add("lowesPrice", product.get("price"));
        pricing.add("wasPrice", product.has("wasPrice") ? product.get("wasPrice") : JsonParser.parseString("0"));
        pricing.addProperty("thruDate", product.has("thruDate") ? product.get("thruDate").getAsString() : "");
        pricing.addProperty("showMapPricing", false);

        JsonObject json = new JsonObject();
        json.add("recordId", product.get("recordId"));
        json.add("productInformation", info);
        json.add("imageURLs", images(""));
        json.add("pricing", pricing);
        json.add("priceInformation", new JsonArray());
        JsonArray locations = new JsonArray();
        if (stock != null) {
            JsonObject location = location(stock);
            json.add("location", location);
            locations.add(location);
        }
        json.add("locations", locations);
        json.addProperty("outOfStock", quantity == 0);
        JsonArray pills = new JsonArray();
        pills.add(pill("1", "Parcel", product.get("parcel").getAsBoolean(), 0));
        pills.add(pill("2", "Store Pickup", quantity > 0, quantity));
        pills.add(pill("3", "Truck Delivery", product.get("truck").getAsBoolean() && quantity > 0, quantity));
        json.add("itemAvailabilityPillInformation", pills);
        return json;
    }

    static JsonObject stock(JsonObject product, String store) {
        JsonObject inventory = product.getAsJsonObject("inventory");
        return store == null || !inventory.has(store) ? null : inventory.getAsJsonObject(store);
    }

    private static JsonObject location(JsonObject stock) {
        JsonObject location = new JsonObject();
        location.add("aisle", stock.get("aisle"));
        location.add("bay", stock.get("bay"));
        JsonArray ancestry = new JsonArray();
        for (String level : new String[]{"Aisle", "Bay"}) {
            JsonObject step = new JsonObject();
            step.addProperty("name", level);
            step.add("title", stock.get(level.toLowerCase(Locale.US)));
            ancestry.add(step);
        }
        location.add("ancestry", ancestry);
        return location;
    }

    /** One delivery method's availability, in the keys both the product and the store pills use. */
    private static JsonObject pill(String type, String name, boolean available, int quantity) {
        JsonObject pill = new JsonObject();
        pill.addProperty("DlvMtdTyp", type);
        pill.addProperty("deliveryMethodName", name);
        pill.addProperty("isAvailable", available);
        pill.addProperty("quantity", quantity);
        pill.addProperty("doShowQuantity", available && quantity > 0);
        pill.addProperty("quantityAvailableCopy", quantity + " available");
        pill.addProperty("doShowLeadTime", false);
        pill.addProperty("leadTimeDate", "");
        pill.addProperty("availabilityCopy", available ? name + " at <STORENAME>" : name + " not available");
        return pill;
    }

    private static JsonObject images(String url) {
        JsonObject images = new JsonObject();
        images.addProperty("smallThumbnail", url);
        images.addProperty("mediumThumbnail", url);
        images.addProperty("largeThumbnail", url);
        return images;
    }

    /** The catalogue's product of the record id or item number (or the paint of that item id), or null. */
    static JsonObject findProduct(String recordId) {
        List<JsonObject> found = select(product -> product.get("recordId").getAsString().equals(recordId)
                || product.get("item").getAsString().equals(recordId));
        return found.isEmpty() ? SelectEndpoints.paintItem(recordId) : found.get(0);
    }

    private void productDetails(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonObject product = findProduct(query.getOrDefault("recordId", ""));
        if (product == null) {
            StubServer.respond(exchange, 404, "{\"invalidParams\":[\"recordId\"]}");
        } else {
            StubServer.respond(exchange, 200, productJson(product, query.get("storeNumber")).toString());
        }
    }

    // ---- the store's in-stock list

    /**
     * The products matching the term that the store holds, with aisle and bay, and up to two
     * groups ("meta products": the categories of the matches) with the aisle of their first product.
     */
    private void wayfinding(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String store = query.get("storeNumber");
        boolean inStockOnly = Boolean.parseBoolean(query.getOrDefault("inStockOnly", "true"));
        List<JsonObject> products = select(matching(query.getOrDefault("searchTerm", "")).and(product -> {
            JsonObject stock = stock(product, store);
            return stock != null && (!inStockOnly || stock.get("qty").getAsInt() > 0);
        }));
        JsonArray meta = new JsonArray();
        List<String> groups = new ArrayList<>();
        for (JsonObject product : products) {
            String category = product.get("category").getAsString();
            if (!groups.contains(category) && groups.size() < 2) {
                groups.add(category);
                JsonObject group = new JsonObject();
                group.addProperty("searchTerm", categoryName(category));
                group.addProperty("description", categoryName(category));
                group.add("location", location(stock(product, store)));
                meta.add(group);
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int rows = Integer.parseInt(query.getOrDefault("rows", "20"));
        JsonObject body = new JsonObject();
        body.add("productList", page(products, offset, rows, store));
        body.add("metaProductList", meta);
        body.addProperty("recordsCount", products.size());
        body.addProperty("lastPage", offset + rows >= products.size());
        StubServer.respond(exchange, 200, body.toString());
    }

    private void keywordMatch(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        keywordMatches.merge(query.getOrDefault("searchTerm", "") + "|" + query.getOrDefault("recordId", ""), 1, Integer::sum);
        StubServer.respond(exchange, 200, "{}");
    }

    // ---- other stores

    /** The stores nearest the query with the product's pickup and delivery availability at each. */
    private void availabilityNearBy(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        JsonObject product = findProduct(query.getOrDefault("itemNumber", ""));
        JsonObject data = JsonParser.parseString(StubServer.data("legacy/stores.json")).getAsJsonObject();
        double[] origin = LegacyEndpoints.place(data, query.getOrDefault("query", "").trim());
        if (product == null || origin == null) {
            StubServer.respond(exchange, 400, "{\"invalidParams\":[\"" + (product == null ? "itemNumber" : "query") + "\"]}");
            return;
        }
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("Location")) {
            JsonObject store = element.getAsJsonObject();
            double[] at = {store.get("LLAT").getAsDouble(), store.get("LLON").getAsDouble()};
            store.addProperty("DIST", (int) Math.round(LegacyEndpoints.distanceMiles(origin, at)));
            JsonObject stock = stock(product, store.get("KEY").getAsString());
            int quantity = stock == null ? 0 : stock.get("qty").getAsInt();
            JsonArray pills = new JsonArray();
            pills.add(pill("2", "Store Pickup", quantity > 0, quantity));
            pills.add(pill("3", "Delivery", product.get("truck").getAsBoolean() || product.get("parcel").getAsBoolean(), quantity));
            store.add("itemAvailPillInfo", pills);
            stores.add(store);
        }
        stores.sort(Comparator.comparingInt(store -> store.get("DIST").getAsInt()));
        JsonArray nearest = new JsonArray();
        stores.stream().limit(Integer.parseInt(query.getOrDefault("maxResults", "5"))).forEach(nearest::add);
        JsonObject body = new JsonObject();
        body.add("Location", nearest);
        StubServer.respond(exchange, 200, body.toString());
    }

    // ---- questions and reviews (the reviews also give the products' ratings)

    static List<JsonObject> reviewsOf(String productId) {
        return entries("reviews.json", productId);
    }

    static List<JsonObject> entries(String dataFile, String productId) {
        JsonObject all = json(dataFile).getAsJsonObject();
        List<JsonObject> list = new ArrayList<>();
        if (all.has(productId)) {
            all.getAsJsonArray(productId).forEach(entry -> list.add(entry.getAsJsonObject()));
        }
        return list;
    }

    private static double averageRating(JsonObject product) {
        return reviewsOf(product.get("recordId").getAsString()).stream()
                .mapToInt(review -> review.get("Rating").getAsInt()).average().orElse(0);
    }

    /** Sorts by "Field:dir" (or the field with the order given apart); no field keeps the data's order. */
    static void sortEntries(List<JsonObject> entries, String sort, String order) {
        String[] parts = sort == null ? new String[0] : sort.split(":");
        if (parts.length == 0 || parts[0].isEmpty()) {
            return;
        }
        String field = parts[0].equals("LastApprovedAnswerSubmissionTime") ? "SubmissionTime" : parts[0];
        Comparator<JsonObject> comparator = Comparator.comparing(entry -> entry.has(field) ? entry.get(field).getAsString() : "");
        if (field.equals("Rating")) {
            comparator = Comparator.comparingInt(entry -> entry.get("Rating").getAsInt());
        }
        String direction = parts.length > 1 ? parts[1] : order;
        entries.sort("desc".equalsIgnoreCase(direction) ? comparator.reversed() : comparator);
    }

    /** The legacy feedback keys of a data entry (the data keeps the newer API's names). */
    private static JsonObject legacyFeedback(JsonObject entry) {
        JsonObject item = entry.deepCopy();
        item.add("NumPositiveFeedbacks", entry.get("TotalPositiveFeedbackCount"));
        item.add("NumNegativeFeedbacks", entry.get("TotalNegativeFeedbackCount"));
        return item;
    }

    private void questions(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        List<JsonObject> questions = entries("questions.json", query.getOrDefault("productId", ""));
        sortEntries(questions, query.get("sort"), query.get("order"));
        int rows = Math.max(1, Integer.parseInt(query.getOrDefault("rows", "10")));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        int answers = 0;
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = legacyFeedback(questions.get(i));
            JsonArray answerList = new JsonArray();
            question.getAsJsonArray("Answers").forEach(answer -> answerList.add(legacyFeedback(answer.getAsJsonObject())));
            JsonObject wrapped = new JsonObject();
            wrapped.add("Answer", answerList);
            question.add("Answers", wrapped);
            question.addProperty("NumAnswers", answerList.size());
            answers += answerList.size();
            if (i >= (page - 1) * rows && i < page * rows) {
                list.add(question);
            }
        }
        JsonObject pageJson = new JsonObject();
        pageJson.add("Question", list);
        pageJson.addProperty("page", page);
        pageJson.addProperty("numPages", (questions.size() + rows - 1) / rows);
        JsonObject body = new JsonObject();
        body.addProperty("NumQuestions", questions.size());
        body.addProperty("NumAnswers", answers);
        body.add("Questions", pageJson);
        StubServer.respond(exchange, 200, body.toString());
    }

    private void reviews(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        List<JsonObject> reviews = reviewsOf(query.getOrDefault("productId", ""));
        int recommended = (int) reviews.stream().filter(review -> review.get("IsRecommended").getAsBoolean()).count();
        double average = reviews.stream().mapToInt(review -> review.get("Rating").getAsInt()).average().orElse(0);
        sortEntries(reviews, query.get("sort"), query.get("direction"));
        int count = Math.max(1, Integer.parseInt(query.getOrDefault("count", "10")));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(reviews.size(), page * count); i++) {
            JsonObject review = legacyFeedback(reviews.get(i));
            review.addProperty("Rating", review.get("Rating").getAsString());
            list.add(review);
        }
        JsonObject reviewPage = new JsonObject();
        reviewPage.add("Review", list);
        reviewPage.addProperty("numRows", reviews.size());
        reviewPage.addProperty("numPages", (reviews.size() + count - 1) / count);
        JsonObject stats = new JsonObject();
        stats.addProperty("RecommendedCount", recommended);
        stats.addProperty("NotRecommendedCount", reviews.size() - recommended);
        stats.addProperty("AverageOverallRating", average);
        JsonObject product = new JsonObject();
        product.add("Reviews", reviewPage);
        product.add("ReviewStatistics", stats);
        JsonObject model = new JsonObject();
        model.add("Product", product);
        JsonObject body = new JsonObject();
        body.add("Model", model);
        StubServer.respond(exchange, 200, body.toString());
    }

    /**
     * A question submitted through the Conversations API: the summary, a nickname of 4 to 25
     * characters and a well-formed email are required; the question waits for moderation.
     */
    private void submitQuestion(HttpExchange exchange) throws IOException {
        Map<String, String> form = LegacyEndpoints.form(StubServer.body(exchange));
        JsonArray errors = new JsonArray();
        if (findProduct(form.getOrDefault("ProductId", "")) == null) {
            errors.add(error("ERROR_PARAM_INVALID_PRODUCTID"));
        }
        if (form.getOrDefault("QuestionSummary", "").trim().isEmpty()) {
            errors.add(error("ERROR_FORM_REQUIRED_QUESTIONSUMMARY"));
        }
        int nickname = form.getOrDefault("UserNickname", "").trim().length();
        if (nickname < 4 || nickname > 25) {
            errors.add(error("ERROR_FORM_INVALID_USERNICKNAME"));
        }
        if (!form.getOrDefault("UserEmail", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add(error("ERROR_FORM_INVALID_EMAILADDRESS"));
        }
        JsonObject body = new JsonObject();
        body.addProperty("HasErrors", errors.size() > 0);
        body.add("Errors", errors);
        if (errors.size() == 0) {
            JsonObject question = new JsonObject();
            synchronized (submittedQuestions) {
                question.addProperty("QuestionId", "sq" + (submittedQuestions.size() + 1));
                form.forEach(question::addProperty);
                submittedQuestions.add(question);
            }
            body.add("Question", question);
        }
        StubServer.respond(exchange, 200, body.toString());
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("Code", code);
        return error;
    }

    // ---- cart

    /** Adds the form's quantity of the product to the cart and answers the cart; an unknown product is 404. */
    private void addToCart(HttpExchange exchange) throws IOException {
        Map<String, String> form = LegacyEndpoints.form(StubServer.body(exchange));
        String productId = form.getOrDefault("productId", "");
        int quantity = Integer.parseInt(form.getOrDefault("quantity", "1"));
        if (findProduct(productId) == null || quantity <= 0) {
            StubServer.respond(exchange, 404, "{\"invalidParams\":[\"productId\"]}");
            return;
        }
        cart.add(productId, quantity);
        StubServer.respond(exchange, 200, cartJson().toString());
    }

    private JsonObject cartJson() {
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        synchronized (cart) {
            for (Map.Entry<String, Integer> line : cart.lines().entrySet()) {
                JsonObject product = findProduct(line.getKey());
                BigDecimal price = product.get("price").getAsBigDecimal();
                total = total.add(price.multiply(BigDecimal.valueOf(line.getValue())));
                JsonObject item = new JsonObject();
                item.addProperty("productId", line.getKey());
                item.addProperty("description", product.get("brand").getAsString() + " " + product.get("description").getAsString());
                item.addProperty("quantity", line.getValue());
                item.addProperty("price", price.toPlainString());
                items.add(item);
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("orderId", "order-1");
        summary.addProperty("subTotal", total.toPlainString());
        summary.addProperty("total", total.toPlainString());
        JsonObject body = new JsonObject();
        body.add("cart", summary);
        body.add("cartItems", items);
        body.add("unavailCartItems", new JsonArray());
        return body;
    }
}
