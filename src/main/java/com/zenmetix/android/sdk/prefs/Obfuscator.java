package com.zenmetix.android.sdk.prefs;

import com.zenmetix.android.sdk.prefs.AESObfuscator.ValidationException;

/**
 * An Obfuscator that obfuscates strings and restores them.
 */
public interface Obfuscator {

    /**
     * Obfuscate a string.
     *
     * @param original the string to obfuscate
     * @return an obfuscated string
     */
    String obfuscate(String original);

    /**
     * Attempt to restore an obfuscated string to its original form.
     *
     * @param obfuscated the obfuscated string
     * @return the original string that was obfuscated
     * @throws ValidationException if data could not be restored
     */
    String unobfuscate(String obfuscated) throws ValidationException;
}
