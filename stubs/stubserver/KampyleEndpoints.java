/*
 * Stand-in for the survey service's form pages (Kampyle's /direct/form.html), which the in-app
 * survey (SurveyFragment) loads in a web view: the form named by formId, for the site named by
 * websiteId, built as an HTML page from stubs/data/kampyle/forms.json; an unknown form or site is 404.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public final class KampyleEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        JsonObject forms = JsonParser.parseString(StubServer.data("kampyle/forms.json")).getAsJsonObject();
        server.handle("/direct/form.html", exchange -> {
            Map<String, String> query = StubServer.query(exchange);
            JsonObject form = forms.has(query.getOrDefault("formId", "")) ? forms.getAsJsonObject(query.get("formId")) : null;
            if (form == null || !form.get("website").getAsString().equals(query.get("websiteId"))) {
                StubServer.respond(exchange, 404, "");
                return;
            }
            StringBuilder html = new StringBuilder("<html><body><form method=\"post\"><h1>")
                    .append(form.get("title").getAsString()).append("</h1>");
            int number = 0;
            for (JsonElement question : form.getAsJsonArray("questions")) {
                html.append("<label>").append(question.getAsString()).append("<textarea name=\"q")
                        .append(number++).append("\"></textarea></label>");
            }
            StubServer.respondHtml(exchange, 200, html.append("<button type=\"submit\">Submit</button></form></body></html>").toString());
        });
    }
}
