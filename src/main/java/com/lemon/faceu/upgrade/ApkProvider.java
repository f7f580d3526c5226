/*
 * Subclasses FileProvider unchanged, adding only a distinct provider class name.
 */
package com.lemon.faceu.upgrade;

import android.support.v4.content.FileProvider;

public class ApkProvider extends FileProvider {
    public ApkProvider() {
        super();
    }
}
