/*
 * Stand-in for the Bazaarvoice Conversations SDK (com.bazaarvoice.bvandroidsdk), which no registry
 * serves: a failed Conversations call, with the service's error codes in its message.
 */
package com.bazaarvoice.bvandroidsdk;

public class BazaarException extends Exception {

    public BazaarException(String message) {
        super(message);
    }
}
