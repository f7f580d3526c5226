/*
 * Describes a capture output that feeds a recorder surface, with the format fixed to
 * PIXEL_FORMAT_Recorder. The constructor stores the recorder surface and an OES texture id
 * alongside the base settings, then writes a debug log line. The class has no setters for either
 * value, so neither can change after construction.
 */
package com.ss.android.vesdk.frame;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.ss.android.ttvecamera.CameraSize;
import com.ss.android.ttvecamera.Frame2;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class TERecorderCapturePipeline extends TECapturePipeline {

    private Surface recorderSurface;
    private int oesTextureId;

    public TERecorderCapturePipeline(CameraSize size, CaptureListener l, boolean isPreview, int oesTextureId, SurfaceTexture surfaceTexture, Surface recorderSurface) {
        super(Frame2.PixelFormat.PIXEL_FORMAT_Recorder, size, l, isPreview, surfaceTexture);
        MethodCollector.i(18305);
        this.recorderSurface = recorderSurface;
        this.oesTextureId = oesTextureId;
        logDebug("TERecorderCapturePipeline", "constructor");
        MethodCollector.o(18305);
    }

    // Debug log routed through the log hook, which formats the message first
    @Proxy
    @TargetClass
    public static int logDebug(String tag, String message) {
        MethodCollector.i(18306);
        int result = Log.d(tag, LogTextFormatter.format(message));
        MethodCollector.o(18306);
        return result;
    }

    public int getOESTextureId(){
        return oesTextureId;
    }

    public Surface getRecorderSurface(){
        return recorderSurface;
    }

    @Override
    public boolean isValid() {
        MethodCollector.i(18307);
        // Adds a non-null recorder surface to the base rule; a pipeline built with a null surface
        // stays invalid for its whole life, because nothing can set the surface later.
        boolean valid = super.isValid() && recorderSurface != null;
        MethodCollector.o(18307);
        return valid;
    }

}
