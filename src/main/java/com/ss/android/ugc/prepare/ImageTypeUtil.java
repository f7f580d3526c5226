/*
 * Identifies an image file's format by comparing its first bytes with fixed signatures. The result
 * is UNKNOWN for an empty path, a missing file, a read error or no match.
 */
package com.ss.android.ugc.prepare;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

public class ImageTypeUtil {
    /**
     * Each signature is compared as a prefix of the file's first bytes, so none may be longer than
     * the 8-byte read buffer.
     */
    private static final byte[] PNG = {(byte) 137, (byte) 80, (byte) 78, (byte) 71, (byte) 13, (byte) 10, (byte) 26, (byte) 10};
    private static final byte[] JPEG = {(byte) 255, (byte) 216, (byte) 255};
    private static final byte[] GIF89A = {(byte) 71, (byte) 73, (byte) 70, (byte) 56, (byte) 57, (byte) 97};
    private static final byte[] GIF87A = {(byte) 71, (byte) 73, (byte) 70, (byte) 56, (byte) 55, (byte) 97};


    public enum ImageType {
        /**
         * 未知
         */
        UNKNOWN,
        /**
         * JPG
         */
        JPG,
        /**
         * PNG
         */
        PNG,
        /**
         * GIF
         */
        GIF

    }

    public static ImageType getImageType(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            return getImageType(new File(imagePath));
        }
        return ImageType.UNKNOWN;
    }


    private static ImageType getImageType(File image) {
        if (image != null && image.exists()) {
            FileInputStream is = null;
            // Errors while opening or reading are swallowed and fall through to UNKNOWN; the
            // stream is closed in finally.
            try {
                is = new FileInputStream(image);
                // Eight bytes cover the longest signature; read may fill fewer, leaving the rest
                // zero.
                byte[] b = new byte[8];
                is.read(b);
                // Signatures are checked in this order, and the first match decides the type.
                if (checkSignature(b, GIF89A) || checkSignature(b, GIF87A)) {
                    return ImageType.GIF;
                } else if (checkSignature(b, JPEG)) {
                    return ImageType.JPG;
                } else if (checkSignature(b, PNG)) {
                    return ImageType.PNG;
                }
            } catch (Exception e) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Prefix match over flag.length bytes only; trailing bytes of b are ignored.
     */
    private static boolean checkSignature(byte[] b, byte[] flag) {
        boolean isSignature = false;
        if (b == null || flag == null) {
            return false;
        }
        int len = flag.length;
        for (int i = 0; i < len; i++) {
            if (b[i] != flag[i]) {
                return false;
            }
        }
        isSignature = true;
        return isSignature;
    }
}
