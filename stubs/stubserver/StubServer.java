/*
 * Stand-in for the app's backends (the retailer's services, the venue feeds, sign-in): one HTTP server on
 * this machine, built on the JDK's com.sun.net.httpserver. Each area registers its endpoints in AREAS;
 * they do their work over the small data files in stubs/data/.
 * Started by the tests on a free port, and by the README's start command on -Dstub.port (default 8080).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    /** One area's endpoints. */
    public interface Area {
        void register(StubServer server);
    }

    /** Every area the server answers for; each area adds its own line, ending in a comma. */
    private static final Area[] AREAS = {
        new LegacyEndpoints(),
        new AnalyticsEndpoints(),
        new VenueEndpoints(),
        new CoreEndpoints(),
        new ShellEndpoints(),
        new SelectEndpoints(),
        new SearchEndpoints(),
        new StoresEndpoints(),
        new MyLowesEndpoints(),
        new ShopEndpoints(),
        new MiscEndpoints(),
        new ArEndpoints(),
        new AccountEndpoints(),
        new KampyleEndpoints(),
        new CartEndpoints(),
        new ProductEndpoints(),
        new InspirationEndpoints(),
        new InStoreEndpoints(),
        new WalletEndpoints(),
        new PostPurchaseEndpoints(),
        new LoyaltyEndpoints(),
        new QuotesEndpoints(),
    };

    private final HttpServer http;
    /** This server's instance of each area, so that areas can share state (the one cart). */
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on localhost; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        StubServer server = new StubServer(http);
        for (Area area : AREAS) {
            server.areas.put(area.getClass(), fresh(area));
        }
        for (Area area : server.areas.values()) {
            area.register(server);
        }
        http.start();
        return server;
    }

    /** A new instance of the area, so that each server starts from the data files (carts, lists, questions) alone. */
    private static Area fresh(Area area) {
        try {
            return area.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This server's instance of an area (e.g. the cart the add-to-cart calls of every screen fill). */
    public <T extends Area> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public void stop() {
        http.stop(0);
    }

    /** Base URL of this server, e.g. http://localhost:8080 */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void handle(String pathPrefix, HttpHandler handler) {
        http.createContext(pathPrefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                respond(exchange, 500, "{\"error\":\"" + e + "\"}");
            }
        });
    }

    /** A data file of stubs/data (the folder is -Dstub.data, default stubs/data of the working directory). */
    public static Path dataFile(String name) {
        return Paths.get(System.getProperty("stub.data", "stubs/data"), name);
    }

    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(dataFile(name)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("missing stub data " + name, e);
        }
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The query parameters of the request, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    public static void respond(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json);
    }

    /** Answers with an HTML page (content pages, forms). */
    public static void respondHtml(HttpExchange exchange, int status, String page) throws IOException {
        send(exchange, status, "text/html; charset=utf-8", page);
    }

    /** Answers with an image drawn for the request, as PNG. */
    public static void respondPng(HttpExchange exchange, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the bytes of a file or image of the given type. */
    public static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger("stub.port", 8080));
        System.out.println("stand-in server at " + server.url());
    }
}
