/*
 * Runnable that defers a call to a static FragmentDecoratePicture method with a captured fragment,
 * Bitmap and JSONObject.
 */
package com.draletro.beauty.decorate;

import android.graphics.Bitmap;

import org.json.JSONObject;

public final class _$$Lambda$FragmentDecoratePicture$gZS8xP1ne54owtWQiOg6rEHwv_k implements Runnable {
    private final FragmentDecoratePicture fragment;
    private final JSONObject json;
    private final Bitmap bitmap;

    /**
     * The constructor takes the bitmap before the JSON, and run() passes them in that same
     * bitmap-then-JSON order.
     */
    public _$$Lambda$FragmentDecoratePicture$gZS8xP1ne54owtWQiOg6rEHwv_k(FragmentDecoratePicture fragmentDecoratePicture, Bitmap bitmap, JSONObject json) {
        this.fragment = fragmentDecoratePicture;
        this.bitmap = bitmap;
        this.json = json;
    }

    @Override
    public final void run() {
        FragmentDecoratePicture._lambda$gZS8xP1ne54owtWQiOg6rEHwv_k(this.fragment, this.bitmap, this.json);
    }
}
