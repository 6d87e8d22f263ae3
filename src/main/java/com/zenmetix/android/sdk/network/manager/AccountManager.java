/*
 * Keeps one shared account state for the app. Sign-in and registration enqueue form operations on
 * NetworkManager, and their success handlers replace or merge currentUser, set authenticated and
 * write the account and logged-in flag to SharedPreferencesManager. A sign-in made with saved
 * credentials re-enqueues the operation that needed it once the answer arrives. Profile updates
 * are sent without a handler, so their result reaches subscribers only through the event bus.
 * signOut resets everything to a guest account and announces it with MLSignOutEvent.
 */
package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationUpdateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLSignOutEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.model.mylowes.ProUser;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.network.util.BaseOperation;
import com.zenmetix.android.sdk.network.util.HttpMethod;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.sdk.util.StatefulServices;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The signed-in user: signs in against "MLAuthenticate", keeps the account (and its tokens, which
 * signed operations send) and saves it in the obfuscated preferences. Until a sign-in the current
 * user is a guest account without tokens.
 */
public class AccountManager extends StatefulServices {

    private static final String TAG = AccountManager.class.getSimpleName();
    /**
     * Created eagerly with the class; the private constructor keeps it the only instance.
     */
    private static final AccountManager INSTANCE = new AccountManager();

    /**
     * Never null: setCurrentUser and signOut put a fresh guest UserAccount in place of null.
     */
    @StateUtils.InstanceState
    private UserAccount currentUser = new UserAccount();

    /**
     * Set true only by the sign-in and registration handlers and false by signOut; while it is
     * false, setCurrentUser keeps the account in memory only.
     */
    @StateUtils.InstanceState
    private boolean authenticated = false;

    /**
     * Unlike the two fields above, it carries no InstanceState mark; signOut clears it.
     */
    private ProUser proUser;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public UserAccount getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserAccount account) {
        // A null account becomes a guest. When the user is not signed in nothing is written, so
        // the saved account stays as it was.
        currentUser = (account == null) ? new UserAccount() : account;
        if (authenticated) {
            SharedPreferencesManager.getInstance().setUserAccount(currentUser);
        }
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** The signed-in user's pro (organization) profile; null while the user is no pro user. */
    public ProUser getProUser() {
        return proUser;
    }

    public void setProUser(ProUser proUser) {
        this.proUser = proUser;
    }

    /** Records whether the pro user is enrolled in the pro loyalty program. */
    public void updateProLoyaltyEnrolmentStatus(Boolean enrolled) {
        // Without a pro profile the status is dropped, not kept for a later setProUser.
        if (proUser != null) {
            proUser.setLoyaltyEnrolled(enrolled);
        }
    }

    /**
     * Signs in; an MLAuthenticateEvent carries the account, or the AccountError (attempts remaining
     * on 401, locked on 403) and the response code.
     */
    public void authenticate(EventId eventId, String email, String password) {
        // No operation waits on this sign-in, so nothing is re-sent after it.
        startAuthentication(eventId, email, password, null);
    }

    /**
     * Signs in again with the saved password and re-sends the operation; false when no password is
     * saved (see UserAccount.setPassword).
     */
    public boolean authenticateUsingSavedCredentials(EventId eventId, BaseOperation operation) {
        // Blank covers null, empty and whitespace-only passwords; the saved user id is sent with
        // the password, so the handler keeps and updates the same account.
        if (StringUtils.isBlank(currentUser.getPassword())) {
            return false;
        }
        startAuthentication(eventId, currentUser.getUserId(), currentUser.getPassword(), operation);
        return true;
    }

    private void startAuthentication(EventId eventId, String email, String password, final BaseOperation retry) {
        Uri uri = ServiceLocator.getInstance().getUri("MLAuthenticate", "v1_0", HttpMethod.POST);
        Map<String, String> form = new HashMap<>();
        form.put("userId", email);
        form.put("password", password);
        BaseOperation<UserAccount, UserAccount, AccountError, AccountError> operation = new BaseOperation<>(uri,
                HttpMethod.POST, form, UserAccount.class, AccountError.class, new MLAuthenticateEvent(eventId, retry),
                new AccountError());
        operation.setIsAuthenticationOperation(true);
        operation.setResponseHandler(new BaseOperation.ResponseHandler<UserAccount>() {
            @Override
            public void handleResponse(UserAccount account) {
                // Ids compare ignoring case: signing in as "AB12" after "ab12" keeps the old
                // account's fields, while any other id starts from a fresh UserAccount.
                if (!StringUtils.equalsIgnoreCase(account.getUserId(), currentUser.getUserId())) {
                    // another user: nothing of the previous account carries over
                    currentUser = new UserAccount();
                }
                currentUser.updateFromFacadeAccount(account);
                // authenticated turns true before anything is saved, and both preferences are
                // written before retry is enqueued, so the re-sent operation is queued only after
                // currentUser holds the new account.
                authenticated = true;
                SharedPreferencesManager.getInstance().setUserAccount(currentUser);
                SharedPreferencesManager.getInstance().setLoggedIn(true);
                if (retry != null) {
                    // The waiting operation is re-sent from this handler, so it is never enqueued
                    // before the sign-in answer arrives.
                    NetworkManager.enqueue(retry);
                }
            }
        });
        // The call returns before any answer; currentUser changes later, in the handler.
        NetworkManager.enqueue(operation);
    }

    /**
     * Creates an account ("MLRegistration"); on success the new user is signed in. An
     * MLRegistrationEvent carries the account, or the AccountError (400 per parameter, 409 exists).
     */
    public void performRegistration(EventId eventId, String email, String password, String passwordVerify,
            String firstName, String lastName) {
        Uri uri = ServiceLocator.getInstance().getUri("MLRegistration", "v1_0", HttpMethod.POST);
        Map<String, String> form = form("userId", email, "password", password, "passwordVerify", passwordVerify,
                "firstName", firstName, "lastName", lastName);
        BaseOperation<UserAccount, UserAccount, AccountError, AccountError> operation = new BaseOperation<>(uri,
                HttpMethod.POST, form, UserAccount.class, AccountError.class, new MLRegistrationEvent(eventId),
                new AccountError());
        operation.setSecured(false);
        operation.setResponseHandler(new BaseOperation.ResponseHandler<UserAccount>() {
            @Override
            public void handleResponse(UserAccount account) {
                // Registration always starts from a fresh UserAccount, unlike sign-in, so nothing
                // of a previous account carries over even under the same id.
                currentUser = new UserAccount();
                currentUser.updateFromFacadeAccount(account);
                // Same order as after sign-in: the flag first, then the saved account, then the
                // logged-in preference.
                authenticated = true;
                SharedPreferencesManager.getInstance().setUserAccount(currentUser);
                SharedPreferencesManager.getInstance().setLoggedIn(true);
            }
        });
        NetworkManager.enqueue(operation);
    }

    /**
     * Changes the signed-in user's name, e-mail (user id) and, when newPassword is given, password
     * ("MLRegistrationUpdate", signed). An MLRegistrationUpdateEvent carries the result (409 e-mail
     * taken, 400 per parameter, 401 password not verified).
     */
    public void updateUserInformation(EventId eventId, String currentLoginId, String userId, String emailId,
            String password, String newPassword, String verifyNewPassword, String firstName, String lastName) {
        Uri uri = ServiceLocator.getInstance().getUri("MLRegistrationUpdate", "v1_0", HttpMethod.PUT);
        // Values go in as given; a null newPassword stays in the form as a null value, which
        // HashMap allows.
        Map<String, String> form = form("currentLoginId", currentLoginId, "userId", userId, "emailId", emailId,
                "password", password, "newPassword", newPassword, "verifyNewPassword", verifyNewPassword,
                "firstName", firstName, "lastName", lastName);
        BaseOperation<UserAccount, UserAccount, AccountError, AccountError> operation = new BaseOperation<>(uri,
                HttpMethod.PUT, form, UserAccount.class, AccountError.class, new MLRegistrationUpdateEvent(eventId),
                new AccountError());
        // No response handler is set, so currentUser keeps its old name and id after a successful
        // update; only the MLRegistrationUpdateEvent carries the result.
        operation.setSignatureType(BaseOperation.SignatureType.SIGNATURE_TYPE_PAYLOAD);
        NetworkManager.enqueue(operation);
    }

    /** A form of the given name, value pairs. */
    private static Map<String, String> form(String... namesAndValues) {
        Map<String, String> form = new HashMap<>();
        // Names sit at even indexes and values at odd ones; an odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return form;
    }

    /** Forgets the user and its tokens; posts MLSignOutEvent. */
    public void signOut() {
        // Memory is cleared first, then the preferences, and the event is posted last, so
        // subscribers already see a guest account and authenticated false.
        currentUser = new UserAccount();
        authenticated = false;
        proUser = null;
        SharedPreferencesManager.getInstance().setUserAccount(null);
        SharedPreferencesManager.getInstance().setLoggedIn(false);
        EventBusImpl.getInstance().post(new MLSignOutEvent());
    }
}
