/*
 * Computes MD5 digests as 32-character lowercase hex strings; md5 hashes a string's bytes through
 * toHexMd5, and both return null on failure.
 */
package com.draletro.beauty.webjs;

import java.security.MessageDigest;

public class Md5Utils {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHexMd5(byte[] data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            char[] hexChars = new char[32];
            int byteIndex = 0;
            int charIndex = 0;
            while (byteIndex < 16) {
                // Sign extension doesn't matter because only one masked nibble is kept: byte 0xA3
                // gives 'a' then '3'.
                int value = digest[byteIndex];
                int lowIndex = charIndex + 1;
                hexChars[charIndex] = HEX_DIGITS[(value >>> 4 & 0xF)];
                charIndex = lowIndex + 1;
                hexChars[lowIndex] = HEX_DIGITS[(value & 0xF)];
                byteIndex += 1;
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(String text) {
        try {
            // getBytes uses the platform default charset, and a null text throws here and ends as
            // null.
            return toHexMd5(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
