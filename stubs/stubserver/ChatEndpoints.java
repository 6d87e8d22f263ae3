/*
 * Stand-in for the chat assistant's backend (the socket at luca-kit-edge/binaryEndPoint or /conversation and the
 * REST calls beside it), built on OkHttp's MockWebServer because the JDK's server has no WebSocket. It runs beside
 * StubServer as its own server; the app reaches it through the chat settings chat_socket_url / chat_rest_url.
 * Each socket request gets one frame: a JSON array holding one response, computed from the request.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.MultipartReader;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Serves a scripted chat backend on a local MockWebServer. It routes each request by path in
 * dispatch: the two conversation paths upgrade to a WebSocket, and the others go to history, token
 * renewal, client data, upload or the payment page. On a socket, every text frame is parsed,
 * answered by reply as one JSON array, and closed after a disconnect request. The shared maps hold
 * tokens, agents, passcodes and transcripts. They tie the calls together: the first socket request
 * of a session sets its token, which the REST calls then check. renewToken replaces that token,
 * and history returns the turns that reply recorded.
 */
public final class ChatEndpoints extends Dispatcher {

    public static final long MAX_ATTACHMENT = 5L * 1024 * 1024;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}");
    private static final Pattern PHONE = Pattern.compile("(\\+1)?\\d{10}");
    private static final Pattern ORDER = Pattern.compile("\\d{9,12}");

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    /** Current auth token of each chat session. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Per session, the name of the live agent who took it over. */
    private final Map<String, String> agents = new ConcurrentHashMap<>();
    /** Per session, the email or phone a guest passcode was last sent to. */
    private final Map<String, String> passcodeContacts = new ConcurrentHashMap<>();
    /** The guest passcode last mailed to each email or phone (what the guest reads in their mail). */
    public final Map<String, String> passcodesSent = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Each session's turns (request and the response sent for it), as the history call returns them. */
    private final Map<String, List<JsonObject>> transcripts = new ConcurrentHashMap<>();
    /** Open chat sockets, which {@link #disconnect()} drops as a server restart would. */
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** Pages each session has reported through client data. */
    public final Map<String, List<String>> pagesVisited = new ConcurrentHashMap<>();
    /** Size of each attachment received, by session. */
    public final Map<String, List<Long>> attachments = new ConcurrentHashMap<>();

    private ChatEndpoints() {
    }

    public static ChatEndpoints start(int port) throws IOException {
        ChatEndpoints endpoints = new ChatEndpoints();
        endpoints.server.setDispatcher(endpoints);
        endpoints.server.start(InetAddress.getByName("localhost"), port);
        return endpoints;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Drops every open chat socket (the server going away); clients reconnect and restore their sessions. */
    public void disconnect() {
        sockets.forEach(socket -> socket.close(1001, "server restart"));
        sockets.clear();
    }

    /** Base URL of the REST calls, e.g. http://localhost:8081/ */
    public String url() {
        return server.url("/").toString();
    }

    /** Base URL of the chat socket, e.g. ws://localhost:8081/ */
    public String socketUrl() {
        return url().replaceFirst("^http", "ws");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        try {
            if (path.equals("/luca-kit-edge/binaryEndPoint") || path.equals("/luca-kit-edge/conversation")) {
                String session = request.getRequestUrl().queryParameter("lucaSessionId");
                if (session == null || session.isEmpty()) return json(400, "{\"error\":\"lucaSessionId missing\"}");
                return new MockResponse().withWebSocketUpgrade(new Conversation(session));
            }
            if (path.equals("/luca-kit-edge/rest/conversation/get")) return history(request);
            if (path.equals("/secure-form")) return secureForm(request);
            if (path.equals("/luca-authentication-svc/renewToken")) return renewToken(request);
            if (path.equals("/luca-kit-edge/rest/clientdata")) {
                String type = request.getHeader("Content-Type");
                return type != null && type.startsWith("multipart/") ? upload(request, type) : clientData(request);
            }
            return json(404, "{\"error\":\"no chat endpoint " + path + "\"}");
        } catch (IOException | RuntimeException e) {
            return json(500, "{\"error\":\"" + e + "\"}");
        }
    }

    /** One socket of one chat session. */
    private final class Conversation extends WebSocketListener {
        private final String session;

        Conversation(String session) {
            this.session = session;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            JsonObject reply = reply(session, request);
            socket.send("[" + gson.toJson(reply) + "]");
            if ("TEXT_SESSION_DISCONNECT".equals(string(request, "requestType"))) socket.close(1000, "chat ended");
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            sockets.add(socket);
        }
    }

    /** The frame answering one socket request. */
    JsonObject reply(String session, JsonObject request) {
        JsonObject header = request.has("header") ? request.getAsJsonObject("header") : new JsonObject();
        String type = string(request, "requestType");
        String text = request.has("directive") && request.get("directive").isJsonPrimitive()
                ? request.get("directive").getAsString() : string(request, "requestMessage");
        String token = string(header, "authToken");
        // The first token seen for a session is kept. Later socket requests with a different token
        // get status 2401, and their frames are not added to the transcript, unless they are
        // restore requests. This lasts until renewToken stores the new value.
        String current = tokens.putIfAbsent(session, token);
        JsonArray messages = new JsonArray();
        Integer status = null;
        boolean restoring = "TEXT_SESSION_RESTORE".equals(type);
        JsonObject product;
        List<JsonObject> products;
        if (current != null && !current.equals(token) && !restoring) {
            status = 2401;
        } else if ("TEXT_SESSION_GREETING".equals(type)) {
            String name = userName(request);
            messages.add(message("Hi" + name + "! I'm your virtual assistant. How can I help you today?", "RECEIVER"));
        } else if (restoring) {
            boolean known = transcripts.containsKey(session) && (current == null || current.equals(token));
            status = known ? 1601 : 1603;
            if (known) messages.add(message("Welcome back! We can pick up where we left off.", "RECEIVER"));
        } else if ("Share payment information".equals(type) && agents.containsKey(session)) { // the card's "Do not share"
            messages.add(agentMessage(session, "No problem, you can pay when you pick up your order."));
            status = 1102;
        } else if ("TEXT_SESSION_AGENT_POST_MESSAGE".equals(type) && agents.containsKey(session)) {
            boolean paying = text.toLowerCase().contains("pay");
            JsonObject answer = agentMessage(session, paying ? "Please share your payment information through our secure form."
                    : "I'm checking \"" + text + "\" for you now.");
            if (paying) answer.addProperty("secureFormsUrl", url() + "secure-form?session=" + session);
            messages.add(answer);
            status = 1102;
        } else if (text.toLowerCase().contains("agent")) {
            agents.put(session, "Sam");
            messages.add(agentMessage(session, "Hi, this is Sam, a live agent. I've read your chat so far."));
            status = 1102;
        } else if ("order status".equalsIgnoreCase(text.trim())) {
            JsonObject lookup = message("Let's find your order.", "RECEIVER");
            lookup.addProperty("passCodeType", "Request");
            messages.add(lookup);
            status = 1102;
        } else if ("FORM_DATA".equals(type)) {
            messages.add(formReply(session, request.getAsJsonObject("uiData")));
            status = 1102;
        } else if ("SEND_TRANSCRIPT".equals(type)) {
            String email = string(answers(request.getAsJsonObject("uiData")), "email");
            int turns = transcripts.getOrDefault(session, List.of()).size();
            // No mail is sent here. The reply only claims it and counts the recorded turns. For
            // example, after three turns it reports 3 message(s).
            JsonObject reply = message(EMAIL.matcher(email).matches()
                    ? "We've emailed the transcript of " + turns + " message(s) to " + email + "." : "", "RECEIVER");
            if (reply.get("message").getAsString().isEmpty()) reply.addProperty("errorMessage", "Please enter a valid email.");
            messages.add(reply);
            status = 1102;
        } else if ("TEXT_SESSION_INITIATE_SURVEY".equals(type)) {
            JsonObject survey = message("Tell us about your chat.", "SURVEY");
            survey.add("surveyFormInput", JsonParser.parseString(StubServer.data("chat/survey.json")));
            survey.addProperty("surveyTitle", "Chat feedback");
            messages.add(survey);
            status = 1701;
        } else if ("TEXT_SESSION_CONTINUE_SURVEY".equals(type)) {
            JsonElement answers = request.has("uiData") ? request.getAsJsonObject("uiData").get("data") : null;
            int count = answers != null && answers.isJsonObject() ? answers.getAsJsonObject().size() : 0;
            messages.add(message("Thanks for your feedback! We received " + count + " answer(s).", "RECEIVER"));
            status = 1702;
        } else if ("TEXT_SESSION_DISCONNECT".equals(type)) {
            JsonObject ended = message("Your chat has ended.", "RECEIVER");
            ended.addProperty("chatEnded", true);
            messages.add(ended);
            status = 1702;
        } else if ((product = product(uiData(request))) != null) {
            messages.add(message(stock(product), "RECEIVER"));
            status = 1102;
        } else if (!(products = productsNamed(text)).isEmpty()) {
            JsonObject reply = message("I found " + products.size() + " product(s) for \"" + text + "\":", "RECEIVER");
            reply.add("component", carousel(products));
            messages.add(reply);
            status = 1102;
        } else {
            messages.add(message("You said: \"" + text + "\". Let me look into that for you.", "RECEIVER"));
            status = 1102;
        }
        JsonObject frame = new JsonObject();
        JsonObject replyHeader = new JsonObject();
        replyHeader.addProperty("lucaSessionId", session);
        replyHeader.addProperty("sessionId", "session-" + session);
        replyHeader.addProperty("userId", string(header, "userId"));
        replyHeader.addProperty("messageId", header.has("messageId") ? header.get("messageId").getAsLong() : 0L);
        replyHeader.addProperty("chatType", agents.containsKey(session) ? "agent" : "bot");
        replyHeader.addProperty("chatLanguage", header.has("chatLanguage") ? string(header, "chatLanguage") : "en-US");
        frame.add("header", replyHeader);
        frame.add("response", messages);
        if (status != null) {
            JsonObject event = new JsonObject();
            event.addProperty("code", status);
            JsonObject statusObject = new JsonObject();
            statusObject.add("event", event);
            frame.add("status", statusObject);
        }
        if (status != null && status == 2401) frame.add("originalRequest", request);
        if (status == null || status != 2401) {
            JsonObject turn = frame.deepCopy();
            turn.addProperty("requestMessage", text);
            transcripts.computeIfAbsent(session, k -> new CopyOnWriteArrayList<>()).add(turn);
        }
        return frame;
    }

    /** Answer to a submitted form: the guest passcode check, the code sent for a guest lookup, or the order lookup. */
    private JsonObject formReply(String session, JsonObject uiData) {
        JsonObject data = answers(uiData);
        if (uiData != null && "GUEST_PASSCODE".equals(string(uiData, "value"))) {
            String contact = data.has("email") ? string(data, "email") : string(data, "phone");
            boolean valid = contact.equals(passcodeContacts.get(session)) && string(data, "passcode").equals(passcodesSent.get(contact));
            JsonObject reply = message(valid ? "Thanks, you're verified. Your order is on its way." : "", "RECEIVER");
            reply.addProperty("passCodeType", valid ? "Success" : "Failure");
            if (!valid) reply.addProperty("errorMessage", "That code didn't match. Please check it and try again.");
            return reply;
        }
        List<String> errors = new ArrayList<>();
        if (data.has("orderNumber") && !ORDER.matcher(string(data, "orderNumber")).matches()) errors.add("order number");
        if (data.has("email") && !EMAIL.matcher(string(data, "email")).matches()) errors.add("email");
        if (data.has("phone") && !PHONE.matcher(string(data, "phone")).matches()) errors.add("phone number");
        if (data.size() == 0) errors.add("form");
        if (!errors.isEmpty()) {
            JsonObject reply = message("", "RECEIVER");
            reply.addProperty("errorMessage", "Please enter a valid " + String.join(", ", errors) + ".");
            return reply;
        }
        if (!data.has("orderNumber")) {
            String contact = data.has("email") ? string(data, "email") : string(data, "phone");
            passcodeContacts.put(session, contact);
            // The passcode goes nowhere but standard output and passcodesSent. Tests read it there
            // in place of an inbox, and formReply later compares the submitted code against that
            // map.
            String code = String.format("%06d", random.nextInt(1_000_000));
            passcodesSent.put(contact, code);
            System.out.println("[chat stand-in] mail to " + contact + ": your order status passcode is " + code);
            JsonObject reply = message("We sent a 6-digit code to " + contact + ".", "RECEIVER");
            reply.addProperty("passCodeType", "Submit");
            reply.addProperty(data.has("email") ? "email" : "phone", contact);
            return reply;
        }
        String key = data.has("orderNumber") ? string(data, "orderNumber")
                : data.has("email") ? string(data, "email") : string(data, "phone");
        return message("Order lookup for " + key + ": we found your order and it is on its way.", "RECEIVER");
    }

    private static JsonObject uiData(JsonObject request) {
        return request.has("uiData") && request.get("uiData").isJsonObject() ? request.getAsJsonObject("uiData") : null;
    }

    /** The products of the shop's data whose description names a word of the message (a plural as its singular). */
    private static List<JsonObject> productsNamed(String text) {
        return ShopEndpoints.select(product -> {
            List<String> words = List.of(string(product, "description").toLowerCase().split("[^a-z]+"));
            for (String word : text.toLowerCase().split("[^a-z]+")) {
                if (word.length() >= 4 && (words.contains(word) || words.contains(word.replaceFirst("s$", ""))
                        || words.contains(word.replaceFirst("es$", "")))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The product that a card's "Check stock" button names (its payload's value), if the request carries one. */
    private static JsonObject product(JsonObject uiData) {
        if (uiData == null || !"product stock".equals(string(uiData, "command"))) return null;
        return ShopEndpoints.findProduct(string(uiData, "value"));
    }

    /** How many of the product are on hand, over the stores that have it. */
    private static String stock(JsonObject product) {
        int quantity = 0;
        int stores = 0;
        JsonObject inventory = product.has("inventory") ? product.getAsJsonObject("inventory") : new JsonObject();
        for (String store : inventory.keySet()) {
            int qty = inventory.getAsJsonObject(store).get("qty").getAsInt();
            quantity += qty;
            stores += qty > 0 ? 1 : 0;
        }
        return string(product, "brand") + " " + string(product, "description") + ": " + quantity + " in stock at " + stores + " store(s).";
    }

    /** A componenthub carousel: per product a card (linking to its product page) and a button asking for its stock. */
    private static JsonObject carousel(List<JsonObject> products) {
        JsonArray cards = new JsonArray();
        for (JsonObject product : products) {
            String id = string(product, "recordId");
            JsonObject card = new JsonObject();
            card.addProperty("omniItemId", id);
            card.addProperty("brand", string(product, "brand"));
            card.addProperty("description", string(product, "description"));
            card.addProperty("deeplink", "https://www.shop.example/pd/"
                    + string(product, "description").toLowerCase().replaceAll("[^a-z0-9]+", "-") + "/" + id);
            JsonObject price = new JsonObject();
            price.addProperty("amount", string(product, "price"));
            price.addProperty("formattedPrice", "$" + string(product, "price"));
            card.add("price", price);
            JsonArray cardData = new JsonArray();
            cardData.add(card);
            JsonObject payload = new JsonObject();
            payload.addProperty("command", "product stock");
            payload.addProperty("value", id);
            JsonObject button = new JsonObject();
            button.addProperty("text", "Check stock");
            button.addProperty("payload", payload.toString());
            JsonArray parts = new JsonArray();
            parts.add(component("productCard", "card-" + id, cardData));
            parts.add(component("button", "stock-" + id, button));
            cards.add(component("generic", "product-" + id, parts));
        }
        return component("carousel", "products", cards);
    }

    private static JsonObject component(String type, String id, JsonElement data) {
        JsonObject component = new JsonObject();
        component.addProperty("type", type);
        component.addProperty("id", id);
        component.add("data", data);
        return component;
    }

    /** A form's answers: uiData.data as an object, else its extendedAttributes' key/value pairs. */
    private static JsonObject answers(JsonObject uiData) {
        JsonObject data = uiData != null && uiData.has("data") && uiData.get("data").isJsonObject()
                ? uiData.getAsJsonObject("data") : new JsonObject();
        JsonElement attributes = uiData == null ? null : uiData.get("extendedAttributes");
        if (data.size() == 0 && attributes != null && attributes.isJsonArray()) attributes.getAsJsonArray()
                .forEach(a -> data.add(string(a.getAsJsonObject(), "key"), a.getAsJsonObject().get("value")));
        return data;
    }

    private MockResponse history(RecordedRequest request) {
        String current = request.getHeader("currentLucaSessionId");
        if (current == null || !request.getHeader("leo-auth-token").equals(tokens.get(current))) {
            return json(401, "{\"error\":\"invalid token\"}");
        }
        String session = request.getRequestUrl().queryParameter("lucaSessionId");
        JsonObject body = new JsonObject();
        JsonArray sessions = new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("lucaSessionId", session);
        sessions.add(entry);
        body.add("sessionList", sessions);
        JsonArray turns = new JsonArray();
        transcripts.getOrDefault(session, List.of()).forEach(turns::add);
        body.add("converastionTranscript", turns);
        return json(200, gson.toJson(body));
    }

    private MockResponse renewToken(RecordedRequest request) {
        String session = request.getHeader("lucaSessionId");
        String jwt = request.getHeader("jwtToken");
        if (session == null || jwt == null || !jwt.equals(tokens.get(session))) return json(401, "{\"error\":\"unknown token\"}");
        // The renewed token is a plain string made from the session id and the clock, not a signed
        // token. The jwtToken header is only compared for equality with the stored value.
        String renewed = session + "-token-" + System.nanoTime();
        tokens.put(session, renewed);
        JsonObject body = new JsonObject();
        body.addProperty("lucaSessionId", session);
        body.addProperty("token", renewed);
        return json(200, gson.toJson(body));
    }

    private MockResponse clientData(RecordedRequest request) {
        JsonObject payload = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        String session = string(payload, "lucaSessionId");
        if (!string(payload, "authToken").equals(tokens.get(session))) return json(401, "{\"error\":\"invalid token\"}");
        List<String> pages = pagesVisited.computeIfAbsent(session, k -> new CopyOnWriteArrayList<>());
        payload.getAsJsonArray("pagesVisited").forEach(p -> pages.add(string(p.getAsJsonObject(), "pageName")));
        return json(200, "{\"pagesVisited\":" + pages.size() + "}");
    }

    private MockResponse upload(RecordedRequest request, String contentType) throws IOException {
        String session = request.getRequestUrl().queryParameter("lucaSessionId");
        if (session == null || !String.valueOf(request.getHeader("leo-auth-token")).equals(tokens.get(session))) {
            return json(401, "{\"error\":\"invalid token\"}");
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part = reader.nextPart();
            if (part == null) return json(400, "{\"error\":\"no file\"}");
            Headers headers = part.headers();
            String type = String.valueOf(headers.get("Content-Type"));
            Buffer file = new Buffer();
            part.body().readAll(file);
            if (file.size() > MAX_ATTACHMENT) return json(413, "{\"error\":\"file larger than 5 MB\"}");
            if (!type.startsWith("image/") && !type.equals("application/pdf")) return json(415, "{\"error\":\"type " + type + "\"}");
            attachments.computeIfAbsent(session, k -> new CopyOnWriteArrayList<>()).add(file.size());
            return json(200, "{\"size\":" + file.size() + "}");
        }
    }

    private static String userName(JsonObject request) {
        JsonObject user = request.has("userDetails") ? request.getAsJsonObject("userDetails") : new JsonObject();
        String first = string(user, "firstName");
        return first.isEmpty() ? "" : " " + first;
    }

    /** The agent's secure payment form (a stand-in of the payment processor's page: it takes no payment). */
    private static MockResponse secureForm(RecordedRequest request) {
        String body = "POST".equals(request.getMethod()) ? "<p>Your payment information was shared with your agent.</p>"
                : "<form method=\"post\"><input name=\"card\" placeholder=\"Card number\"><input name=\"expiry\" placeholder=\"MM/YY\">"
                + "<input name=\"cvv\" placeholder=\"CVV\"><button type=\"submit\">Share</button></form>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>Secure payment form</h1>" + body + "</body></html>");
    }

    /** A message of the live agent that took over the session. */
    private JsonObject agentMessage(String session, String text) {
        JsonObject message = message(agents.get(session) + ": " + text, "AGENT");
        message.addProperty("agentId", "agent-" + agents.get(session).toLowerCase());
        message.addProperty("agentName", agents.get(session));
        message.addProperty("agentSkill", "chat");
        return message;
    }

    private static JsonObject message(String text, String type) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        message.addProperty("messageType", type);
        message.addProperty("delay", 0);
        return message;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    public static void main(String[] args) throws IOException {
        ChatEndpoints endpoints = start(Integer.getInteger("chat.port", 8081));
        System.out.println("chat stand-in at " + endpoints.url() + " (socket " + endpoints.socketUrl() + ")");
    }
}
