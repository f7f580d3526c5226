/*
 * Supplies the same two fixed dot colours that BaseIndicator returns, so the indicator looks
 * unchanged.
 */
package com.draletro.beauty.uimodule.view.loading;

import android.graphics.Color;

public class BallPulseSyncIndicator extends BaseIndicator {

    @Override
    protected int[] provideColors(){
        return new int[]{Color.parseColor("#FFABC4"), Color.parseColor("#A0F2E3")};
    }
}
