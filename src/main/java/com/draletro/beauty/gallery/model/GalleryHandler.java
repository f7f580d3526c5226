/*
 * Handler bound to the given looper, adding no behavior of its own.
 */
package com.draletro.beauty.gallery.model;

import android.os.Handler;
import android.os.Looper;

public class GalleryHandler extends Handler {
    public GalleryHandler(Looper looper) {
        super(looper);
    }
}
