package com.jd.dh.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as text, used for disk-cache keys and the doctorId cookie.
 */
public final class Md5Encrypt {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private Md5Encrypt() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Digests the UTF-8 bytes of the text and returns 32 lower-case hex characters, e.g. "" gives
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String md5(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime ships MD5.
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            hex[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(hex);
    }
}
