/*
 * Static preload and release hooks for an application context, each with an empty body.
 */
package com.draletro.beauty.data;

import android.content.Context;

class ContextHelper {
    static public void preloadContext(Context appContext) {

    }

    static public void releaseContext(Context appContext) {
    }
}
