package com.draletro.beauty.webjs;

import java.security.MessageDigest;

public class Md5Utils {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the 32-character lowercase hex MD5 of the bytes, or null if the digest cannot be
     * computed.
     */
    public static String toHexMd5(byte[] paramArrayOfByte) {
        try {
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            localMessageDigest.update(paramArrayOfByte);
            paramArrayOfByte = localMessageDigest.digest();
            int i = 3 ^ 0x0;
            char[] arrayOfChar = new char[32];
            int j = 0;
            i = 0;
            while (j < 16) {
                int k = paramArrayOfByte[j];
                int m = i + 1;
                // Each byte becomes two hex digits, high nibble first; masking with 0xF avoids
                // sign extension, so byte -1 gives "ff".
                arrayOfChar[i] = HEX_DIGITS[(k >>> 4 & 0xF)];
                i = m + 1;
                arrayOfChar[m] = HEX_DIGITS[(k & 0xF)];
                j += 1;
            }
            String result = new String(arrayOfChar);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(String paramString) {
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes differently if
            // that charset changes; a null argument returns null via the catch.
            paramString = toHexMd5(paramString.getBytes());
            return paramString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
