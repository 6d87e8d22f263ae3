/*
 * Stand-in for the payment provider's analytics collector: POST /braintree/analytics takes a batch of
 * events (JSON) and records it; GET /braintree/analytics answers the batches recorded so far, as a JSON array.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsEndpoints implements StubServer.Area {

    private final List<String> batches = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.handle("/braintree/analytics", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                String batch = StubServer.body(exchange);
                synchronized (batches) {
                    batches.add(batch);
                }
                StubServer.respond(exchange, 200, "{}");
            } else {
                synchronized (batches) {
                    StubServer.respond(exchange, 200, "[" + String.join(",", batches) + "]");
                }
            }
        });
    }
}
