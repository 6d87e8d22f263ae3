package com.zenmetix.android.sdk.network.manager;

import android.net.Uri;

import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLSignOutEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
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
    private static final AccountManager INSTANCE = new AccountManager();

    @StateUtils.InstanceState
    private UserAccount currentUser = new UserAccount();

    @StateUtils.InstanceState
    private boolean authenticated = false;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public UserAccount getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserAccount account) {
        currentUser = (account == null) ? new UserAccount() : account;
        if (authenticated) {
            SharedPreferencesManager.getInstance().setUserAccount(currentUser);
        }
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Signs in; an MLAuthenticateEvent carries the account, or the AccountError (attempts remaining
     * on 401, locked on 403) and the response code.
     */
    public void authenticate(EventId eventId, String email, String password) {
        startAuthentication(eventId, email, password, null);
    }

    /**
     * Signs in again with the saved password and re-sends the operation; false when no password is
     * saved (see UserAccount.setPassword).
     */
    public boolean authenticateUsingSavedCredentials(EventId eventId, BaseOperation operation) {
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
                if (!StringUtils.equalsIgnoreCase(account.getUserId(), currentUser.getUserId())) {
                    // another user: nothing of the previous account carries over
                    currentUser = new UserAccount();
                }
                currentUser.updateFromFacadeAccount(account);
                authenticated = true;
                SharedPreferencesManager.getInstance().setUserAccount(currentUser);
                SharedPreferencesManager.getInstance().setLoggedIn(true);
                if (retry != null) {
                    NetworkManager.enqueue(retry);
                }
            }
        });
        NetworkManager.enqueue(operation);
    }

    /** Forgets the user and its tokens; posts MLSignOutEvent. */
    public void signOut() {
        currentUser = new UserAccount();
        authenticated = false;
        SharedPreferencesManager.getInstance().setUserAccount(null);
        SharedPreferencesManager.getInstance().setLoggedIn(false);
        EventBusImpl.getInstance().post(new MLSignOutEvent());
    }
}
