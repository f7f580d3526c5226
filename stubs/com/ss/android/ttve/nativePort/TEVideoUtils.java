/*
 * Stand-in for the video engine's native video utilities (ttve nativePort). The engine's native
 * muxer is not part of this build: clips are H.264 MP4 files written and joined with jcodec (a
 * Java codec library from Maven Central); a video track's extraction is not done here.
 */
package com.ss.android.ttve.nativePort;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;

import java.io.File;

public class TEVideoUtils {
    /** The engine's answer when its native side cannot do the work. */
    public static final int ERROR_NO_ENGINE = -1;

    /** The frame rate of the clips the stand-in engine writes and joins. */
    public static final int CLIP_FPS = 30;

    /**
     * Joins segments[0..lastIndex] into outPath, frame by frame; returns the number of frames
     * written, or a negative code when a segment can't be read or the output can't be written.
     */
    public static int concat(String[] segments, String outPath, int lastIndex) {
        if (segments == null || lastIndex < 0 || lastIndex >= segments.length) {
            return ERROR_NO_ENGINE;
        }
        int frames = 0;
        try {
            File out = new File(outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, CLIP_FPS);
            for (int i = 0; i <= lastIndex; i++) {
                FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(segments[i])));
                Picture picture;
                while ((picture = grab.getNativeFrame()) != null) {
                    picture = picture.cropped();
                    Picture rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
                    ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
                    encoder.encodeNativeFrame(rgb);
                    frames++;
                }
            }
            encoder.finish();
        } catch (Exception e) {
            new File(outPath).delete();
            return ERROR_NO_ENGINE;
        }
        return frames;
    }

    /**
     * Writes a clip of frameCount frames of one colour (0xRRGGBB), width x height, to outPath;
     * returns the number of frames written, or a negative code when it can't be written.
     */
    public static int writeColourClip(String outPath, int width, int height, int color, int frameCount) {
        try {
            Picture picture = Picture.create(width, height, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            // jcodec keeps samples as signed bytes, 0 standing for the middle value 128
            byte r = (byte) (((color >> 16) & 0xff) - 128);
            byte g = (byte) (((color >> 8) & 0xff) - 128);
            byte b = (byte) ((color & 0xff) - 128);
            for (int i = 0; i + 2 < rgb.length; i += 3) {
                rgb[i] = r;
                rgb[i + 1] = g;
                rgb[i + 2] = b;
            }
            File out = new File(outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, CLIP_FPS);
            for (int i = 0; i < frameCount; i++) {
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
            return frameCount;
        } catch (Exception e) {
            new File(outPath).delete();
            return ERROR_NO_ENGINE;
        }
    }

    /** Copies the video track of inFile into outFile; returns a negative code on failure. */
    public static int extractVideo(String inFile, String outFile) {
        return ERROR_NO_ENGINE;
    }
}
