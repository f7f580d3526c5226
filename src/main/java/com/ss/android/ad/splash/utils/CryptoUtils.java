/*
 * Converts bytes to lowercase hex and builds MD5 digests of text as hex strings. md5Hex encodes
 * the text as UTF-8, digests it, and passes the 16-byte result to the array overload, which
 * delegates to the range overload. Every return and throw path closes its MethodCollector.i call
 * with an o call using the same number.
 */
package com.ss.android.ad.splash.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.security.MessageDigest;

public class CryptoUtils {
    /**
     * The array is indexed by a 4-bit nibble value from 0 to 15.
     */
    static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHexString(byte[] bytes) {
        MethodCollector.i(24479);
        if (bytes != null) {
            String hexString = toHexString(bytes, 0, bytes.length);
            MethodCollector.o(24479);
            return hexString;
        }
        NullPointerException nullPointerException = new NullPointerException("bytes is null");
        MethodCollector.o(24479);
        throw nullPointerException;
    }

    public static String toHexString(byte[] bytes, int offset, int length) {
        MethodCollector.i(24480);
        if (bytes == null) {
            NullPointerException nullPointerException = new NullPointerException("bytes is null");
            MethodCollector.o(24480);
            throw nullPointerException;
        } else if (offset < 0 || offset + length > bytes.length) {
            IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException();
            MethodCollector.o(24480);
            throw indexOutOfBoundsException;
        } else {
            int charCount = length * 2;
            char[] chars = new char[charCount];
            int pos = 0;
            for (int index = 0; index < length; index++) {
                // Masking with 255 turns the signed byte into 0..255, so 0xAB (-85) becomes 171,
                // whose high nibble 10 maps to 'a' and low nibble 11 maps to 'b'.
                int value = bytes[index + offset] & 255;
                int next = pos + 1;
                char[] hexChars = HEX_CHARS;
                chars[pos] = hexChars[value >> 4];
                pos = next + 1;
                chars[next] = hexChars[value & 15];
            }
            String hex = new String(chars, 0, charCount);
            MethodCollector.o(24480);
            return hex;
        }
    }

    public static String md5Hex(String text) {
        MethodCollector.i(24481);
        // Null or empty input returns null instead of a digest.
        if (text == null || text.length() == 0) {
            MethodCollector.o(24481);
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes("UTF-8"));
            String hexString = toHexString(digest.digest());
            MethodCollector.o(24481);
            return hexString;
        } catch (Exception ignored) {
            MethodCollector.o(24481);
            return null;
        }
    }
}
