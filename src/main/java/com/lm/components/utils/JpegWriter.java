package com.lm.components.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Writes a capture's EXIF facts into a JPEG saved from it: the camera's tags from the capture's
 * own JPEG bytes, then the extra info (keys as in {@link ExifTagMap}, e.g. "TAG_MAKE"), then the
 * saved picture's orientation and size.
 */
public class JpegWriter {
    /** Tags that describe how a file's own image is stored; they are never copied between files. */
    private static final Set<String> LAYOUT_TAGS = new HashSet<>(Arrays.asList(
            "ImageWidth", "ImageLength", "Orientation", "Compression", "JPEGInterchangeFormat",
            "JPEGInterchangeFormatLength", "PixelXDimension", "PixelYDimension", "BitsPerSample",
            "PhotometricInterpretation", "PlanarConfiguration", "RowsPerStrip", "SamplesPerPixel",
            "StripByteCounts", "StripOffsets", "ThumbnailImage", "ThumbnailImageLength",
            "ThumbnailImageWidth", "PreviewImageLength"));

    /**
     * @param jpegData the capture's JPEG bytes, or null when there are none
     * @param path the saved JPEG, rewritten in place
     * @param degree the picture's clockwise rotation: 0, 90, 180 or 270
     */
    public static void writeJpeg(byte[] jpegData, String path, int degree, int width, int height,
            Map<String, String> extraInfo) throws IOException {
        ExifInterface target = new ExifInterface(path);
        if (jpegData != null && jpegData.length > 0) {
            ExifInterface source = new ExifInterface(new ByteArrayInputStream(jpegData));
            for (String tag : new HashSet<>(ExifTagMap.INSTANCE.getExifTagMap().values())) {
                String value = source.getAttribute(tag);
                if (value != null && !LAYOUT_TAGS.contains(tag)) {
                    target.setAttribute(tag, value);
                }
            }
        }
        if (extraInfo != null) {
            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                String tag = ExifTagMap.INSTANCE.getExifTagMap().get(entry.getKey());
                if (tag != null && entry.getValue() != null && !LAYOUT_TAGS.contains(tag)) {
                    target.setAttribute(tag, entry.getValue());
                }
            }
        }
        target.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(toExifOrientation(degree)));
        target.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
        target.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));
        target.saveAttributes();
    }

    private static int toExifOrientation(int degree) {
        switch ((degree % 360 + 360) % 360) {
            case 90:
                return ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return ExifInterface.ORIENTATION_NORMAL;
        }
    }
}
