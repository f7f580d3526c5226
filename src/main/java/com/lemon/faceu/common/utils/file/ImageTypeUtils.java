/*
 * Guesses an image's format from its first bytes and returns a numeric code: 1, 2, 3 or 4 for the
 * formats named in the detectImageType comment, 0 otherwise. The path and File variants read at
 * most the first 32 bytes of the file and hand them to detectImageType, so all format decisions
 * sit in that one method.
 */
package com.lemon.faceu.common.utils.file;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.utils.IoUtils;
import com.lm.components.utils.MiscUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageTypeUtils {
    /**
     * 根据文件头判断图片类型：1 JPEG，2 PNG，3 HEIF，4 GIF，0 未知
     */
    public static int detectImageType(byte[] bytes) {
        // At least 32 bytes are required even though only the first 12 are compared, so a shorter
        // header yields 0 whatever it holds.
        if (bytes == null || bytes.length < 32) {
            return 0;
        }

        if (((bytes[0] == -1) && (bytes[1] == -40))) {
            return 1;
        }
        if (((bytes[0] == -119) && (bytes[1] == 80) && (bytes[2] == 78) && (bytes[3] == 71) && (bytes[4] == 13) && (bytes[5] == 10) && (bytes[6] == 26) && (bytes[7] == 10))) {
            return 2;
        }
        // Two distinct byte patterns at offsets 4 to 11 both map to code 3.
        if (((bytes[4] == 102) && (bytes[5] == 116) && (bytes[6] == 121) && (bytes[7] == 112) && (bytes[8] == 104) && (bytes[9] == 101) && (bytes[10] == 105) && (bytes[11] == 99))) {
            return 3;
        }
        if (((bytes[4] == 102) && (bytes[5] == 116) && (bytes[6] == 121) && (bytes[7] == 112) && (bytes[8] == 109) && (bytes[9] == 105) && (bytes[10] == 102) && (bytes[11] == 49))) {
            return 3;
        }

        // Byte 4 may hold either of two values for code 4.
        if ((bytes[0] == 71) && (bytes[1] == 73) && (bytes[2] == 70) && (bytes[3] == 56) && (bytes[4] == 57 || bytes[4] == 55) && (bytes[5] == 97)) {
            return 4;
        }
        return 0;
    }

    /**
     * Files shorter than 32 bytes return 0 without being opened.
     */
    public static int detectFileImageType(File file) {
        MethodCollector.i(77974);
        if (file == null) {
            MethodCollector.o(77974);
            return 0;
        }

        byte[] bytes = new byte[32];
        if (file.exists()) {
            if (file.length() < bytes.length) {
                MethodCollector.o(77974);
                return 0;
            }
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(file));
                // readFully fills all 32 bytes or throws; a failed read is logged and detection
                // still runs on whatever the buffer holds.
                in.readFully(bytes);
            } catch (IOException e) {
                ErrorLogger.logException(e);
            } finally {
                IoUtils.closeQuietly(in);
            }
        }
        int imageType = detectImageType(bytes);
        MethodCollector.o(77974);
        return imageType;
    }

    /**
     * An empty path returns 0 before any File is built.
     */
    public static int detectPathImageType(String filePath) {
        MethodCollector.i(77973);
        if (MiscUtils.isEmptyString(filePath)) {
            MethodCollector.o(77973);
            return 0;
        }
        File file = new File(filePath);
        int imageType = detectFileImageType(file);
        MethodCollector.o(77973);
        return imageType;
    }
}
