/*
 * Validates typed input after trimming. An email needs a single @ followed by a dotted domain, and
 * a nickname's trimmed length must lie between 4 and 25.
 */
package com.zenmetix.android.sdk.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed before it is sent: an email address, and a nickname as the
 * reviews and questions service accepts it (4 to 25 characters).
 */
public final class UserInputHelper {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int NICKNAME_MIN = 4;
    private static final int NICKNAME_MAX = 25;

    private UserInputHelper() {
    }

    public static boolean verifyUsersEmailAddress(CharSequence email) {
        return email != null && EMAIL.matcher(email.toString().trim()).matches();
    }

    public static boolean verifyBazaarVoiceNickname(String nickname) {
        return nickname != null && nickname.trim().length() >= NICKNAME_MIN && nickname.trim().length() <= NICKNAME_MAX;
    }
}
