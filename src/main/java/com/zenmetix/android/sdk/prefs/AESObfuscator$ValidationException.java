package com.zenmetix.android.sdk.prefs;

@SuppressWarnings("serial")
class ValidationException extends Exception {
    final AESObfuscator obfuscator;

    public ValidationException(AESObfuscator obfsuscatorArg, String data) {
        super(data);
        obfuscator = obfsuscatorArg;
    }
}
