package com.jd.dh.app.utils;

import java.util.regex.Pattern;

/**
 * Format checks for text the user types in.
 */
public final class StringChecker {

    /**
     * local-part @ one or more domain labels, ending in a letters-only suffix of at least two
     * characters, e.g. "name.x@mail.example.com".
     */
    private static final Pattern EMAIL_WITH_SUFFIX =
            Pattern.compile("^[A-Za-z0-9_.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private StringChecker() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * True only for a whole e-mail address with a domain suffix. Null, empty text, a missing "@",
     * a domain without a dot ("a@b") or a numeric suffix ("a@b.12") give false; spaces are not
     * trimmed.
     */
    public static boolean checkEmailWithSuffix(String email) {
        return email != null && EMAIL_WITH_SUFFIX.matcher(email).matches();
    }
}
