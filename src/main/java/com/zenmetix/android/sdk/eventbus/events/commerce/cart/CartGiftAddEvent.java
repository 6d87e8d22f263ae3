package com.zenmetix.android.sdk.eventbus.events.commerce.cart;

import com.zenmetix.android.sdk.eventbus.events.ServiceEvent;
import com.zenmetix.android.sdk.model.commerce.cart.CartAddResponse;
import com.zenmetix.android.sdk.model.giftcard.GiftCard;

/**
 * Result of adding a gift card to the cart, carrying the card number and gift card so a handler
 * can tie the response to its request.
 */
public class CartGiftAddEvent extends ServiceEvent<CartAddResponse> {
  public String cardNumber;
  private GiftCard giftCard;

  public CartGiftAddEvent(Object eventId, String cardNumber, GiftCard giftCard) {
    super(eventId);
    this.cardNumber = cardNumber;
    this.giftCard = giftCard;
  }
}
