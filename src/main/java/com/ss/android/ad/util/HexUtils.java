/*
 * Hex-encodes byte arrays as lowercase strings and computes the MD5 digest of a string's UTF-8
 * bytes as 32 lowercase hex characters. md5Hex passes the 16-byte digest to the whole-array
 * toHexString. That overload rejects null and hands the full range to the start/len overload,
 * which does the encoding by looking up each nibble in HEX_CHARS.
 */
package com.ss.android.ad.util;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.security.MessageDigest;

/**
 * converts byte array to hexadecimal string
 * 
 */
public class HexUtils {

    public static String md5Hex(String s) {
        MethodCollector.i(62469);
        // Null or empty input returns null rather than a digest, so callers must treat null as "no
        // hash".
        if (s == null || s.length() == 0) {
            MethodCollector.o(62469);
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            String hex = toHexString(digest.digest());
            MethodCollector.o(62469);
            return hex;
        } catch (Exception e) {
            MethodCollector.o(62469);
            return null;
        }
    }

    /**
     * 将byte数组转换成16进制字符串
     * 
     * @param bytes
     *            要转换的数组
     * @return 转换后的字符串，全小写
     */
    public static String toHexString(byte[] bytes) {
        MethodCollector.i(62467);
        if (bytes == null) {
            NullPointerException nullPointerException = new NullPointerException("bytes is null");
            MethodCollector.o(62467);
            throw nullPointerException;
        }
        // Covering the whole array means start 0 and len equal to the length, which always passes
        // the range check below.
        String hexString = toHexString(bytes, 0, bytes.length);
        MethodCollector.o(62467);
        return hexString;
    }

    /**
     * 将给定byte数组的从start开始的len个字节转换成16进制字符串
     * 
     * @param bytes
     *            要转换的数组
     * @param start
     *            起始下标
     * @param len
     *            字节个数
     * @return 转换后的字符串，全小写
     */
    public static String toHexString(byte[] bytes, int start, int len) {
        MethodCollector.i(62468);
        if (bytes == null) {
            NullPointerException nullPointerException = new NullPointerException("bytes is null");
            MethodCollector.o(62468);
            throw nullPointerException;
        } else if (start < 0 || (start + len) > bytes.length) {
            IndexOutOfBoundsException indexOutOfBoundsException = new IndexOutOfBoundsException();
            MethodCollector.o(62468);
            throw indexOutOfBoundsException;
        } else {
            // Each byte yields exactly two characters, so the result has 2 * len characters.
            char[] chars = new char[len * 2];
            int index = 0;
            for (int i = 0; i < len; i++) {
                // Masking turns the signed byte into 0 to 255: byte -1 becomes 255 and encodes as
                // "ff", while 0x3A gives '3' from the high nibble and 'a' from the low one.
                int b = bytes[i + start] & 0xFF;
                chars[index++] = HEX_CHARS[b >> 4];
                chars[index++] = HEX_CHARS[b & 0xF];
            }
            String hex = new String(chars, 0, index);
            MethodCollector.o(62468);
            return hex;
        }
    }

    // 十六进制字符数组
    final static char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f' };
}
