package com.zenmetix.android.sdk.model.commerce.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmetix.android.sdk.model.AuthTokens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Information about a shopping cart ({@link com.zenmetix.android.sdk.model.commerce.cart.Cart}
 * instance) and a list of items in the cart.
 *
 */
public class CartListResult extends AuthTokens implements Parcelable {

    private Cart cart;

    private List<CartItem> cartItems;

    private List<CartItem> unavailCartItems;

    /**
     * Lists start as immutable empty lists, so callers must not add to them on a default instance.
     */
    public CartListResult() {
        cart = new Cart();
        cartItems = Collections.emptyList();
        unavailCartItems = Collections.emptyList();
    }

    public Cart getCart() {
        return cart;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public List<CartItem> getUnavailCartItems() {
        return unavailCartItems;
    }

    /**
     * Sums item quantities rather than counting entries; items with quantities 2 and 3 give 5.
     * Unavailable items are not counted.
     */
    public int getCartItemQty() {
        int cartQty = 0;
        for (CartItem cartItem : cartItems) {
            cartQty += cartItem.getQuantity();
        }
        return cartQty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the cart and the two lists are written; token fields inherited from the base class are
     * not carried through the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cart, flags);
        dest.writeList(cartItems);
        dest.writeList(unavailCartItems);
    }

    /**
     * Reads in the same order as writeToParcel. Lists read back are mutable ArrayLists, unlike the
     * defaults.
     */
    CartListResult(Parcel in) {
        this.cart = in.readParcelable(Cart.class.getClassLoader());
        this.cartItems = new ArrayList<>();
        in.readList(cartItems, CartItem.class.getClassLoader());
        this.unavailCartItems = new ArrayList<>();
        in.readList(unavailCartItems, CartItem.class.getClassLoader());
    }

    public static final Creator<CartListResult> CREATOR = new CartListResultCreator();
}
