/*
 * Stand-in for the inspiration engine (Discover Your Style) under visual-commerce-api/inspiration-engine/v2/:
 * the style collection of stubs/data/inspiration/styles.json (the dark theme "a" shows each style in its dark
 * colour), each style's reference image (a PNG of the style's colour), image uploads (the uploaded picture's
 * average colour picks the nearest style; the picture is kept under a new upload id) and rendered images
 * (the uploaded room picture blended with the colour of the reference image's style, more for each variant). Pictures that do not decode
 * are refused with 400; unknown ids are 404.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class InspirationEndpoints implements StubServer.Area {

    private static final String BASE = "/visual-commerce-api/inspiration-engine/v2/";
    private final JsonArray styles = JsonParser.parseString(StubServer.data("inspiration/styles.json")).getAsJsonArray();
    /** The uploaded pictures, by upload id. */
    private final Map<String, BufferedImage> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger nextUpload = new AtomicInteger(1);

    @Override
    public void register(StubServer server) {
        server.handle(BASE + "style-collection", exchange -> {
            String theme = StubServer.query(exchange).get("theme");
            JsonArray items = new JsonArray();
            for (JsonElement element : styles) {
                JsonObject style = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("uploadId", "style-" + style.get("id").getAsString());
                item.addProperty("imageUrl", server.url() + BASE + "style-image?id=" + style.get("id").getAsString()
                        + ("a".equals(theme) ? "&theme=a" : ""));
                item.add("styleInfo", styleInfo(style));
                items.add(item);
            }
            StubServer.respond(exchange, 200, items.toString());
        });
        server.handle(BASE + "style-image", exchange -> {
            Map<String, String> query = StubServer.query(exchange);
            JsonObject style = style(query.get("id"));
            if (style == null) {
                StubServer.respond(exchange, 404, "");
                return;
            }
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.decode(style.get("a".equals(query.get("theme")) ? "darkColor" : "color").getAsString());
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            StubServer.respondPng(exchange, image);
        });
        server.handle(BASE + "upload-image", exchange -> {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            if (image == null) {
                StubServer.respond(exchange, 400, "{\"error\":\"not an image\"}");
                return;
            }
            String uploadId = "upload-" + nextUpload.getAndIncrement();
            uploads.put(uploadId, image);
            JsonObject answer = new JsonObject();
            answer.addProperty("uploadId", uploadId);
            answer.add("styleInfo", styleInfo(nearest(average(image))));
            StubServer.respond(exchange, 200, answer.toString());
        });
        server.handle(BASE + "rendered-image", exchange -> {
            Map<String, String> query = StubServer.query(exchange);
            BufferedImage room = uploads.get(query.getOrDefault("imageId", ""));
            // the reference image names the style: an uploaded picture by its colour, a collection style by its id
            String referenceId = query.getOrDefault("referenceImageId", "");
            BufferedImage reference = uploads.get(referenceId);
            JsonObject style = reference != null ? nearest(average(reference)) : style(referenceId.replace("style-", ""));
            if (room == null || style == null) {
                StubServer.respond(exchange, 404, "");
                return;
            }
            // variants 1, 2, 3... blend the style's colour in more strongly
            float share = Math.min(0.8f, 0.25f * Integer.parseInt(query.getOrDefault("variant", "1")) + 0.05f);
            Color tint = Color.decode(style.get("color").getAsString());
            BufferedImage rendered = new BufferedImage(room.getWidth(), room.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < room.getHeight(); y++) {
                for (int x = 0; x < room.getWidth(); x++) {
                    Color pixel = new Color(room.getRGB(x, y));
                    rendered.setRGB(x, y, new Color(mix(pixel.getRed(), tint.getRed(), share),
                            mix(pixel.getGreen(), tint.getGreen(), share), mix(pixel.getBlue(), tint.getBlue(), share)).getRGB());
                }
            }
            StubServer.respondPng(exchange, rendered);
        });
    }

    private JsonObject style(String id) {
        for (JsonElement element : styles) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject styleInfo(JsonObject style) {
        JsonObject info = new JsonObject();
        info.addProperty("styleName", style.get("name").getAsString());
        info.add("styleDescription", style.get("description"));
        return info;
    }

    private static Color average(BufferedImage image) {
        long red = 0, green = 0, blue = 0, count = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                Color pixel = new Color(image.getRGB(x, y));
                red += pixel.getRed();
                green += pixel.getGreen();
                blue += pixel.getBlue();
            }
        }
        return new Color((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    /** The style whose colour is nearest the given one. */
    private JsonObject nearest(Color color) {
        JsonObject best = null;
        long bestDistance = Long.MAX_VALUE;
        for (JsonElement element : styles) {
            Color c = Color.decode(element.getAsJsonObject().get("color").getAsString());
            long d = sq(c.getRed() - color.getRed()) + sq(c.getGreen() - color.getGreen()) + sq(c.getBlue() - color.getBlue());
            if (d < bestDistance) {
                bestDistance = d;
                best = element.getAsJsonObject();
            }
        }
        return best;
    }

    private static long sq(int v) {
        return (long) v * v;
    }

    private static int mix(int from, int to, float share) {
        return Math.round(from + (to - from) * share);
    }
}
