/*
 * Stand-in for the plant lens backends: plant identification from a photo, the three-photo health
 * assessment with its question batches, and the product lookup of the shop sheet. A photo is read by
 * its mean colour: a grey one is not a plant, a colour far from every leaf of stubs/data/search/plants.json
 * is not found, others match the plants by nearness. Diagnoses score the answers given and the photos'
 * colour against stubs/data/search/diagnosis.json; products come from stubs/data/search/products.json,
 * available where the store asked has stock in the catalogue (stubs/data/shop/products.json, as the product page reads it).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class SearchEndpoints implements StubServer.Area {

    private static final String PLANTA = "/digital-bff/api/planta/v1/";
    /** Largest colour distance at which a photo still matches a plant's leaf. */
    private static final double MATCH_DISTANCE = 90;

    /** Mean colour of each uploaded photo, by image id. */
    private final Map<String, int[]> images = new ConcurrentHashMap<>();
    /** Each assessment's mean photo colour and the answers given so far. */
    private final Map<String, Assessment> assessments = new ConcurrentHashMap<>();

    private static final class Assessment {
        final int[] colour;
        final Map<String, String> answers = new ConcurrentHashMap<>();

        Assessment(int[] colour) {
            this.colour = colour;
        }
    }

    @Override
    public void register(StubServer server) {
        server.handle(PLANTA + "plantList", this::plantList);
        server.handle(PLANTA + "plantaUpload", this::upload);
        server.handle(PLANTA + "healthAssessment", this::healthAssessment);
        server.handle("/fulcra/pd/products", this::products);
    }

    private void plantList(HttpExchange exchange) throws IOException {
        int[] colour = meanColour(filePart(exchange));
        JsonObject response = uploadResult(colour, null);
        if (colour != null) {
            JsonObject list = new JsonObject();
            if (isGrey(colour)) {
                error(list, 400, "not_a_plant", "Image doesn't contain a plant.");
            } else {
                JsonArray plants = new JsonArray();
                List<JsonObject> catalogue = new ArrayList<>();
                for (JsonElement entry : JsonParser.parseString(StubServer.data("search/plants.json")).getAsJsonArray()) {
                    if (distance(colour, entry.getAsJsonObject().getAsJsonArray("leaf")) <= MATCH_DISTANCE) {
                        catalogue.add(entry.getAsJsonObject());
                    }
                }
                catalogue.sort(Comparator.comparingDouble(entry -> distance(colour, entry.getAsJsonArray("leaf"))));
                catalogue.forEach(entry -> plants.add(entry.get("plant")));
                if (plants.isEmpty()) {
                    error(list, 404, "not_found", "not found");
                } else {
                    JsonObject data = new JsonObject();
                    data.add("plants", plants);
                    list.add("data", data);
                    list.addProperty("status", 200);
                    list.addProperty("hasError", false);
                }
            }
            response.add("plantListData", list);
        }
        StubServer.respond(exchange, 200, response.toString());
    }

    private void upload(HttpExchange exchange) throws IOException {
        int[] colour = meanColour(filePart(exchange));
        String id = colour == null ? null : UUID.randomUUID().toString();
        if (id != null) {
            images.put(id, colour);
        }
        StubServer.respond(exchange, 200, uploadResult(colour, id).toString());
    }

    private void healthAssessment(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
        JsonObject diagnosis = JsonParser.parseString(StubServer.data("search/diagnosis.json")).getAsJsonObject();
        JsonArray batches = diagnosis.getAsJsonArray("batches");
        JsonObject response = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            long[] sum = new long[3];
            int count = 0;
            for (JsonElement imageId : request.getAsJsonArray("imageIds")) {
                int[] colour = images.get(imageId.getAsString());
                if (colour == null) {
                    continue;
                }
                for (int i = 0; i < 3; i++) {
                    sum[i] += colour[i];
                }
                count++;
            }
            int[] mean = count == 0 ? null : new int[] {(int) (sum[0] / count), (int) (sum[1] / count), (int) (sum[2] / count)};
            if (mean == null) {
                error(response, 400, "missing_image_id", "Image Id is Not available");
            } else if (isGrey(mean)) {
                error(response, 400, "not_a_plant", "Image doesn't contain a plant.");
            } else {
                String assessmentId = UUID.randomUUID().toString();
                assessments.put(assessmentId, new Assessment(mean));
                response.add("data", questions(assessmentId, 0, batches));
                response.addProperty("status", 200);
            }
            StubServer.respond(exchange, 200, response.toString());
            return;
        }
        // PUT: the answers of one batch, under "<assessment>:<batch>"
        String[] id = request.get("id").getAsString().split(":");
        Assessment assessment = assessments.get(id[0]);
        if (assessment == null || id.length < 2) {
            error(response, 404, "not_found", "Unknown assessment");
            StubServer.respond(exchange, 404, response.toString());
            return;
        }
        for (Map.Entry<String, JsonElement> answer : request.getAsJsonObject("answers").entrySet()) {
            if (!answer.getValue().isJsonNull() && !answer.getValue().getAsString().isEmpty()) {
                assessment.answers.put(answer.getKey(), answer.getValue().getAsString());
            }
        }
        int next = Integer.parseInt(id[1]) + 1;
        if (next < batches.size()) {
            response.add("data", questions(id[0], next, batches));
            response.addProperty("status", 200);
        } else {
            diagnose(response, assessment, diagnosis.getAsJsonArray("diagnoses"), batches);
        }
        StubServer.respond(exchange, 200, response.toString());
    }

    /**
     * Scores each diagnosis by the answers that point to it and by the photos' nearness to its colour; its
     * answer tags are the texts of those answers in the question batches.
     */
    private void diagnose(JsonObject response, Assessment assessment, JsonArray candidates, JsonArray batches) {
        Map<String, JsonElement> answerTitles = new HashMap<>();
        for (JsonElement batch : batches) {
            for (JsonElement question : batch.getAsJsonArray()) {
                for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("answers")) {
                    answerTitles.put(answer.getAsJsonObject().get("id").getAsString(), answer.getAsJsonObject().get("title"));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        double total = 0;
        for (JsonElement element : candidates) {
            JsonObject candidate = element.getAsJsonObject();
            List<String> matched = new ArrayList<>();
            for (JsonElement answer : candidate.getAsJsonArray("answers")) {
                if (assessment.answers.containsValue(answer.getAsString())) {
                    matched.add(answer.getAsString());
                }
            }
            double score = matched.size() + Math.max(0, 1 - distance(assessment.colour, candidate.getAsJsonArray("colour")) / 150);
            if (matched.isEmpty()) {
                continue;
            }
            JsonObject result = candidate.deepCopy();
            result.remove("answers");
            result.remove("colour");
            result.addProperty("probability", score);
            JsonObject tags = new JsonObject();
            JsonArray answerTags = new JsonArray();
            matched.forEach(id -> answerTags.add(answerTitles.get(id)));
            tags.add("answers", answerTags);
            result.add("tags", tags);
            found.add(result);
            total += score;
        }
        if (found.isEmpty() && !isYellowOrBrown(assessment.colour)) {
            error(response, 400, "healthy_plant", "The plant appears to be healthy from the uploaded images.");
            return;
        }
        final double sum = total;
        found.sort(Comparator.comparingDouble(result -> -result.get("probability").getAsDouble()));
        JsonArray diagnoses = new JsonArray();
        for (JsonObject result : found) {
            result.addProperty("probability", Math.round(result.get("probability").getAsDouble() / sum * 100) / 100.0);
            diagnoses.add(result);
        }
        JsonObject data = new JsonObject();
        data.addProperty("state", "result");
        data.add("diagnoses", diagnoses);
        response.add("data", data);
        response.addProperty("status", 200);
    }

    private static JsonObject questions(String assessmentId, int batch, JsonArray batches) {
        JsonObject data = new JsonObject();
        data.addProperty("id", assessmentId + ":" + batch);
        data.addProperty("state", "questions");
        data.add("questions", batches.get(batch));
        return data;
    }

    private void products(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        if (exchange.getRequestHeaders().getFirst("x-api-version") == null || query.get("productIds") == null) {
            StubServer.respond(exchange, 400, "{\"invalidParams\":[\"productIds\"]}");
            return;
        }
        List<String> ids = List.of(query.get("productIds").split(","));
        String store = query.getOrDefault("storeNumber", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : JsonParser.parseString(StubServer.data("search/products.json")).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (!ids.contains(item.get("omniItemId").getAsString())) {
                continue;
            }
            JsonObject stock = ShopEndpoints.stock(ShopEndpoints.findProduct(item.get("omniItemId").getAsString()), store);
            boolean available = stock != null && stock.get("qty").getAsInt() > 0;
            JsonObject product = item.deepCopy();
            JsonObject price = new JsonObject();
            price.addProperty("displayPrice", product.remove("price").getAsString());
            price.addProperty("priceType", "SELLING");
            product.add("productPrice", price);
            JsonObject description = new JsonObject();
            description.addProperty("status", available ? "AVAILABLE" : "UNAVAILABLE");
            description.addProperty("message", available ? stock.get("qty").getAsInt() + " in stock" : "Out of stock");
            JsonObject inventory = new JsonObject();
            inventory.add("inventoryDescription", description);
            product.add("itemInventory", inventory);
            JsonObject entry = new JsonObject();
            entry.add("product", product);
            list.add(entry);
        }
        JsonObject response = new JsonObject();
        response.add("productList", list);
        StubServer.respond(exchange, 200, response.toString());
    }

    /** The image analysis and upload parts of a reply: an unreadable photo is a wrong file format. */
    private static JsonObject uploadResult(int[] colour, String imageId) {
        JsonObject analysis = new JsonObject();
        analysis.addProperty("status", 200);
        JsonObject upload = new JsonObject();
        if (colour == null) {
            error(upload, 400, "bad_request", "Wrong file format");
        } else {
            upload.addProperty("status", 200);
            upload.addProperty("hasError", false);
            if (imageId != null) {
                JsonObject data = new JsonObject();
                data.addProperty("id", imageId);
                data.addProperty("imageType", "jpg");
                upload.add("data", data);
            }
        }
        JsonObject response = new JsonObject();
        response.add("imageAnalysisData", analysis);
        response.add("imageUploadData", upload);
        return response;
    }

    private static void error(JsonObject target, int status, String type, String message) {
        target.addProperty("status", status);
        target.addProperty("hasError", true);
        target.addProperty("errorStatus", status);
        target.addProperty("errorType", type);
        target.addProperty("errorMessage", message);
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd > 0 && part.substring(0, headerEnd).contains("name=\"file\"")) {
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** Mean red, green and blue of an image, or null where the bytes are no image. */
    private static int[] meanColour(byte[] bytes) throws IOException {
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return null;
        }
        long[] sum = new long[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += (rgb >> 16) & 0xFF;
                sum[1] += (rgb >> 8) & 0xFF;
                sum[2] += rgb & 0xFF;
            }
        }
        long pixels = (long) image.getWidth() * image.getHeight();
        return new int[] {(int) (sum[0] / pixels), (int) (sum[1] / pixels), (int) (sum[2] / pixels)};
    }

    private static boolean isGrey(int[] colour) {
        int max = Math.max(colour[0], Math.max(colour[1], colour[2]));
        int min = Math.min(colour[0], Math.min(colour[1], colour[2]));
        return max == 0 || (max - min) / (double) max < 0.15;
    }

    private static boolean isYellowOrBrown(int[] colour) {
        return colour[0] >= colour[1] && colour[1] > colour[2];
    }

    private static double distance(int[] colour, JsonArray reference) {
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double d = colour[i] - reference.get(i).getAsInt();
            sum += d * d;
        }
        return Math.sqrt(sum);
    }
}
