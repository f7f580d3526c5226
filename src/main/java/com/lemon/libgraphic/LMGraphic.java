/*
 * Loads the native library, ignoring any failure, and init shares one asset manager between both
 * extractors before calling the GL3 stub's native setup.
 */
package com.lemon.libgraphic;

import android.content.Context;

import com.lemon.libgraphic.bridging.BitmapExtractor;
import com.lemon.libgraphic.bridging.CubeExtractor;
import com.lemon.libgraphic.platform.GL3Stub;

public class LMGraphic {
    static {
        try {
            System.loadLibrary("lmgraphic");
        } catch (Throwable ignore) {
        }
    }

    public final static void init(Context context) {
        BitmapExtractor.sAssetManager = context.getAssets();
        CubeExtractor.sAssetManager = BitmapExtractor.sAssetManager;
        GL3Stub.INSTANCE.nativeInitGL3Stub();
    }
}
