package com.bytedance.common.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reversible scrambling of short texts kept outside the app (clipboard, account data): the UTF-8
 * bytes are mixed with a fixed key and written as Base64; decrypt undoes encrypt. Null stays null.
 */
public final class StringCipher {
    private static final byte[] KEY = "deviceregister".getBytes(StandardCharsets.UTF_8);

    private StringCipher() {
    }

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(mix(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Throws IllegalArgumentException when the text is not something encrypt wrote. */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        return new String(mix(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] mix(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
