package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.commerce.cart.CartAddResponse;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseHandler;

/**
 * Stores a new authToken1 from an add-to-cart response on the current user.
 */
final class CommerceManager$1
  implements BaseOperation$ResponseHandler<CartAddResponse>
{
  @Override
  public final void handleResponse(CartAddResponse response)
  {
    if ((response != null) && (response.getAuthToken1() != null))
    {
      // A new authToken1 was provided, store it on the current user
      AccountManager manager = AccountManager.getInstance();
      // Assumes a current user exists whenever the response carries a token.
      UserAccount account = manager.getCurrentUser();
      account.setAuthToken1(response.getAuthToken1());
      // Writes the account back so the updated token is kept by the account manager.
      manager.setCurrentUser(account);
    }
  }
}
