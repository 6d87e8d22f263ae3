package com.zenmetix.android.sdk.eventbus.events.commerce.cart;

import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.cart.CartAddResponse;
import com.zenmetix.android.sdk.model.product.Product;

/**
 * Result of adding a product to the cart; sku and product stay on the event so a handler can tell
 * which item the response belongs to.
 */
public class CartProductAddEvent extends ServiceEvent<CartAddResponse> {
  public String sku;
  public Product product;

  public CartProductAddEvent(EventId eventId, String sku, Product product) {
    super(eventId);

    this.product = product;
    this.sku = sku;
  }
}
