/*
 * Supplies the base loading indicator with its color set: two entries, both opaque white.
 */
package com.draletro.beauty.uimodule.view.loading;

import android.graphics.Color;

import com.draletro.beauty.uiwidget.view.loading.BaseIndicator;

public class LoginLoadingIndicator extends BaseIndicator {
    @Override
    protected int[] provideColors() {
        return new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")};
    }
}
