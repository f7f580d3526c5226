/*
 * Wires the media query layer to the app. The eagerly created singleton's constructor initializes
 * FuMediaQuery with the application context taken from FuCore, once when the class is initialized.
 */
package com.draletro.beauty.gallery.model;

import android.content.Context;

import com.lemon.faceu.common.core.FuCore;

public class GalleryManager {
    final static GalleryManager INSTANCE = new GalleryManager();

    private GalleryManager() {
        initialize(getContext());
    }

    public static String getModuleName() {
        return "gallery";
    }

    public static Context getContext() {
        return FuCore.getInstance().getContext().getApplicationContext();
    }

    public void initialize(Context context) {
        FuMediaQuery.getInstance().init(context);
    }
}
