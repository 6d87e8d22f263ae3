package com.zenmetix.android.sdk.prefs;

import android.util.Base64;

import com.zenmetix.android.sdk.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An Obfuscator that uses AES to encrypt data.
 */
public class AESObfuscator implements Obfuscator {

    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private static final String TAG = AESObfuscator.class.getSimpleName();

    private static final String header = "com.zenmetix.android.AESObfuscator-1|";

    public AESObfuscator(byte[] salt, byte[] IV, String host, String androidId) {
        try {

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWITHSHAAND256BITAES-CBC-BC");
            PBEKeySpec keySpec = new PBEKeySpec((host + androidId).toCharArray(),
                    salt, 1024, 256);
            SecretKey tmp = factory.generateSecret(keySpec);
            // The PBE-derived key bytes are rewrapped as a plain AES key, so the AES/CBC ciphers
            // below can use them.
            SecretKey secret = new SecretKeySpec(tmp.getEncoded(), "AES");
            // Both ciphers are built once and reused. doFinal resets a Cipher, but one Cipher must
            // not be used by two threads at once.
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(IV));
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));


        } catch (GeneralSecurityException e) {
            Log.i(TAG, e);
            throw new RuntimeException("Invalid environment", e);
        }
    }

    @Override
    public final String obfuscate(String original) {
        // Null passes through as null, so a missing value stays missing.
        if (original == null) {
            return null;
        } else {
            try {
                // Header is prepended to prevent false positives on decrypt.
                byte[] bytes = encryptCipher.doFinal((header + original).getBytes("UTF-8"));
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                Log.i(TAG + ".obfuscate", e);
                throw new RuntimeException("Invalid environment", e);
            } catch (GeneralSecurityException e) {
                Log.i(TAG + ".obfuscate", e);
                throw new RuntimeException("Invalid environment", e);
            }
        }
    }

    @Override
    public final String unobfuscate(String obfuscated) throws ValidationException {
        if (obfuscated == null) {
            return null;
        } else {
            try {
                byte[] bytes = decryptCipher.doFinal(Base64.decode(obfuscated, Base64.DEFAULT));
                String result = new String(bytes, "UTF-8");
                // Check for presence of header. This serves as a final integrity check, for cases
                // where the block size is correct during decryption.
                int headerIndex = result.indexOf(header);
                // This also covers -1. Only a header at position 0 is accepted, so a wrong key
                // that still yields valid padding is rejected here.
                if (headerIndex != 0) {
                    String logMessage = "Header not found (invalid data or key):" + obfuscated;
                    Log.i(TAG + ".unobfuscate", logMessage);
                    throw new ValidationException(this, logMessage);
                }
                return result.substring(header.length(), result.length());
            } catch (IllegalBlockSizeException e) {
                Log.i(TAG + ".unobfuscate", e);
                throw new ValidationException(this, e.getMessage() + ":" + obfuscated);
            } catch (BadPaddingException e) {
                Log.i(TAG + ".unobfuscate", e);
                throw new ValidationException(this, e.getMessage() + ":" + obfuscated);
            } catch (UnsupportedEncodingException e) {
                Log.i(TAG + ".unobfuscate", e);
                throw new RuntimeException("Invalid environment", e);
            }
        }
    }

    @SuppressWarnings("serial")
    static class ValidationException extends Exception {
        final AESObfuscator obfuscator;

        public ValidationException(AESObfuscator obfsuscatorArg, String data) {
            super(data);
            obfuscator = obfsuscatorArg;
        }
    }
}
