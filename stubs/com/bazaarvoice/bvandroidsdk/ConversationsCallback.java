/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk): the answer of a
 * call, delivered on the main thread.
 */
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsCallback<T> {

    void onSuccess(T response);

    void onFailure(BazaarException exception);
}
