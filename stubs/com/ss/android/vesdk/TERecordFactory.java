/*
 * Stand-in for the video engine's recorder factory: the native recorder stand-in.
 */
package com.ss.android.vesdk;

import android.content.Context;

import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;

public class TERecordFactory {
    public static TERecorderBase create(Context context, VERecorderResManager resManager, VERenderView renderView) {
        return new TERecorder(context, resManager, renderView);
    }
}
