package com.zenmetix.android.sdk.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.prefs.AESObfuscator.ValidationException;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.GsonManager;
import com.zenmetix.android.sdk.util.Log;

import java.security.SecureRandom;

/**
 * The app's preferences (file "prefs"). The saved store and user account are kept obfuscated with
 * an {@link AESObfuscator} keyed on the package name and the device's ANDROID_ID, with a salt and IV
 * made once per install.
 */
public class SharedPreferencesManager {

    private static final String TAG = SharedPreferencesManager.class.getSimpleName();
    private static final String PREFS_NAME = "prefs";
    private static final String KEY_SALT = "obfuscatorSalt";
    private static final String KEY_IV = "obfuscatorIv";
    private static final String KEY_STORE = "currentStore";
    private static final String KEY_USER_ACCOUNT = "userAccount";
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_SAVE_EMAIL = "saveEmail";
    private static final String KEY_REVIEWS_AND_QA_EMAIL = "reviewsAndQAEmail";
    private static final String KEY_REVIEWS_AND_QA_NICKNAME = "reviewsAndQANickname";
    private static final String KEY_CAMERA_NEVER_ASK = "cameraPermissionNeverShowAgain";
    private static final String KEY_AR_VIEW_SHOWN = "arViewShown";

    private static SharedPreferencesManager instance;
    private static Context instanceContext;

    public final SharedPreferences preferences;
    /**
     * One editor serves every write; each setter calls apply(), which writes all pending changes
     * on it in the background.
     */
    public final SharedPreferences.Editor editor;
    private final Obfuscator obfuscator;

    /**
     * The lint check for an edit() without a commit is suppressed because the writes happen later,
     * through apply() in each setter.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The key also depends on ANDROID_ID, so values carried over from another device fail
        // validation and read as not saved.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // preferences and editor must be set before installBytes runs, because it reads and writes
        // through them.
        obfuscator = new AESObfuscator(installBytes(KEY_SALT, 16), installBytes(KEY_IV, 16), context.getPackageName(),
                androidId);
    }

    public static synchronized SharedPreferencesManager getInstance() {
        if (instance == null || instanceContext != ContextManager.getContext()) {
            instanceContext = ContextManager.getContext();
            instance = new SharedPreferencesManager(instanceContext);
        }
        return instance;
    }

    private byte[] installBytes(String key, int length) {
        // The first call makes random bytes of the given length, stores them as Base64 without
        // line breaks and returns them; later calls decode that text back into the same bytes.
        String saved = preferences.getString(key, null);
        if (saved != null) {
            return Base64.decode(saved, Base64.NO_WRAP);
        }
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        editor.putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply();
        return bytes;
    }

    private void putObfuscated(String key, Object value) {
        // Null removes the entry, so a later read finds nothing and returns null.
        if (value == null) {
            editor.remove(key).apply();
        } else {
            editor.putString(key, obfuscator.obfuscate(GsonManager.getInstance().toJson(value))).apply();
        }
    }

    private <T> T getObfuscated(String key, Class<T> type) {
        try {
            String json = obfuscator.unobfuscate(preferences.getString(key, null));
            return json == null ? null : GsonManager.getInstance().fromJson(json, type);
        } catch (ValidationException e) {
            // Written under another key (other device or install): treated as not saved.
            Log.w(TAG, e);
            return null;
        }
    }

    public Store getCurrentStore() {
        return getObfuscated(KEY_STORE, Store.class);
    }

    public void setStore(Store store) {
        putObfuscated(KEY_STORE, store);
    }

    public UserAccount getUserAccount() {
        return getObfuscated(KEY_USER_ACCOUNT, UserAccount.class);
    }

    public void setUserAccount(UserAccount account) {
        putObfuscated(KEY_USER_ACCOUNT, account);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        editor.putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /**
     * These two keys are read under literal names that no setter in this class writes; missing
     * values give null and 0.
     */
    public String getQuickListLastStoreNumber() {
        return preferences.getString("quickListLocationsLastStoreNumber", null);
    }

    public int getQuickListNewItemsCount() {
        return preferences.getInt("quickListNewItemsCount", 0);
    }

    /** Whether the sign-in form keeps the e-mail address (the "remember me" box). */
    public boolean shouldSaveEmail() {
        return preferences.getBoolean(KEY_SAVE_EMAIL, false);
    }

    public void setSaveEmail(boolean saveEmail) {
        editor.putBoolean(KEY_SAVE_EMAIL, saveEmail).apply();
    }

    /** The email last given with a review or question (kept obfuscated, as the account is). */
    public String getReviewsAndQaEmail() {
        // The email and nickname are stored as JSON strings, the same way objects are.
        return getObfuscated(KEY_REVIEWS_AND_QA_EMAIL, String.class);
    }

    public void setReviewsAndQAEmail(String email) {
        putObfuscated(KEY_REVIEWS_AND_QA_EMAIL, email);
    }

    /** The nickname last given with a review or question. */
    public String getReviewsAndQaNickname() {
        return getObfuscated(KEY_REVIEWS_AND_QA_NICKNAME, String.class);
    }

    public void setReviewsAndQANickname(String nickname) {
        putObfuscated(KEY_REVIEWS_AND_QA_NICKNAME, nickname);
    }

    /** The user denied the camera with "don't ask again". */
    public boolean getCameraPermissionNeverShowAgain() {
        return preferences.getBoolean(KEY_CAMERA_NEVER_ASK, false);
    }

    public void setCameraPermissionNeverShowAgain(boolean neverShowAgain) {
        editor.putBoolean(KEY_CAMERA_NEVER_ASK, neverShowAgain).apply();
    }

    /** "true" once the AR view's tutorial was shown, else "false" (the AR scene takes it as text). */
    public String getArViewShown() {
        // Stored as a boolean; only the returned form is text.
        return String.valueOf(preferences.getBoolean(KEY_AR_VIEW_SHOWN, false));
    }

    public void setArViewShown() {
        // Only ever sets true; this class has no call that clears the flag.
        editor.putBoolean(KEY_AR_VIEW_SHOWN, true).apply();
    }
}
