/*
 * Stand-in for what the app shell shows from the web: the pictures of the home banners
 * (/shell/images/<name>.png, a placeholder: one solid rectangle whose colour follows the name) and
 * the content pages the service locator lists (terms, privacy, returns, licence, pickup), built as
 * HTML from stubs/data/shell/pages.json; and the wayfinding service's record of the search suggestions
 * chosen in the action bar (counted per term and suggestion).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;


public final class ShellEndpoints implements StubServer.Area {

    /** How often each suggestion was chosen, by "term|suggestion". */
    final Map<String, Integer> suggestionsChosen = new java.util.concurrent.ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.handle("/shell/images/", this::image);
        server.handle("/legacy/wayfindingAutoCompleteItemSelected", exchange -> {
            Map<String, String> query = StubServer.query(exchange);
            suggestionsChosen.merge(query.getOrDefault("searchTerm", "") + "|" + query.getOrDefault("selected", ""), 1, Integer::sum);
            StubServer.respond(exchange, 200, "{}");
        });
        for (Map.Entry<String, JsonElement> page : JsonParser.parseString(StubServer.data("shell/pages.json")).getAsJsonObject().entrySet()) {
            server.handle("/legacy/" + page.getKey(), exchange -> page(exchange, page.getValue().getAsJsonArray()));
        }
    }

    private void page(HttpExchange exchange, JsonArray page) throws IOException {
        String title = page.get(0).getAsString();
        StubServer.respondHtml(exchange, 200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + page.get(1).getAsString() + "</p></body></html>");
    }

    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".png")) {
            StubServer.respond(exchange, 404, "{\"invalidParams\":[\"image\"]}");
            return;
        }
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        StubServer.respondPng(exchange, image);
    }
}
