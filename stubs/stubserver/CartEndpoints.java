/*
 * Stand-in for the cart and checkout services: the one cart of the stand-in server, which the add-to-cart
 * calls of every screen fill (other areas reach it through StubServer.area(CartEndpoints.class)).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CartEndpoints implements StubServer.Area {

    /** The cart: item number to quantity, in the order added. */
    private final Map<String, Integer> lines = new LinkedHashMap<>();

    @Override
    public void register(StubServer server) {
    }

    /** Adds the quantity of the item to the cart. */
    public synchronized void add(String itemNumber, int quantity) {
        lines.merge(itemNumber, quantity, Integer::sum);
    }

    /** A copy of the cart's lines. */
    public synchronized Map<String, Integer> lines() {
        return new LinkedHashMap<>(lines);
    }
}
