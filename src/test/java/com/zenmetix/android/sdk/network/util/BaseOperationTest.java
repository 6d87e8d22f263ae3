/*
 * Checks the shared behaviour of network operations. A successful sign-in stores the user in
 * AccountManager, and a later operation that signs by query carries that user's two auth tokens in
 * its URL. Failing calls still post their event, marked as an error with the HTTP status and the
 * service's parsed error body. Both tests open StubBackend with try-with-resources, so it is
 * closed after each test.
 */
package com.zenmetix.android.sdk.network.util;

import android.net.Uri;

import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseOperationTest {

    @Test
    public void signInIsAnsweredAndSignsLaterOperations() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            Recorder<MLAuthenticateEvent> signedIn = new Recorder<>(MLAuthenticateEvent.class);
            AccountManager.getInstance().authenticate(null, "pat@example.com", "Garden2024");
            MLAuthenticateEvent event = signedIn.await();

            assertFalse(event.isError());
            assertEquals("Rivera", event.getData().getLastName());
            UserAccount user = AccountManager.getInstance().getCurrentUser();
            assertTrue(AccountManager.getInstance().isAuthenticated());
            // The operation is built by hand against an arbitrary path on the test server. Only
            // its signed URI is read, so no request is sent.
            ServiceOperation<Void, List<Store>> signed = new ServiceOperation<>(Uri.parse(backend.server.url() + "/legacy/x"),
                    Void.class, new StoreListFetchEvent(null));
            // With query signing chosen, getSignedUri() adds authToken1 and authToken2, and their
            // values match the current user's tokens.
            signed.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_QUERY);
            Uri uri = Uri.parse(signed.getSignedUri());
            assertEquals(user.getAuthToken1(), uri.getQueryParameter("authToken1"));
            assertEquals(user.getAuthToken2(), uri.getQueryParameter("authToken2"));
            // AccountManager is a shared singleton, so signing out leaves no signed-in user behind
            // for other tests.
            AccountManager.getInstance().signOut();
        }
    }

    @Test
    public void errorsArePostedWithTheServiceErrorAndResponseCode() throws Exception {
        try (StubBackend backend = new StubBackend()) {
            Recorder<StoreListFetchEvent> stores = new Recorder<>(StoreListFetchEvent.class);
            // An unrecognised place gives a 400, and its error data names query as the invalid
            // parameter.
            StoreManager.getInstance().fetchStoreList(null, "nowhere", 5);
            StoreListFetchEvent storeError = stores.await();
            assertTrue(storeError.isError());
            assertEquals(400, storeError.getResponseCode());
            assertEquals(Collections.singletonList("query"), storeError.getErrorData().getInvalidParams());

            Recorder<MLAuthenticateEvent> signIn = new Recorder<>(MLAuthenticateEvent.class);
            // A wrong password gives a 401 whose error body also reports the sign-in attempts
            // left, here 4. No user is signed in afterwards.
            AccountManager.getInstance().authenticate(null, "sam@example.com", "wrong");
            MLAuthenticateEvent refused = signIn.await();
            assertTrue(refused.isError());
            assertEquals(401, refused.getResponseCode());
            assertEquals(4, refused.getErrorData().getAttemptsRemaining());
            assertFalse(AccountManager.getInstance().isAuthenticated());
        }
    }
}
