/*
 * Supplies the two ball colors for the parent's bouncing-ball drawing; BaseIndicator.draw reads
 * entries 0 and 1, so at least two are needed.
 */
package com.draletro.beauty.uiwidget.view.loading;

import android.graphics.Color;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BallPulseSyncIndicator extends BaseIndicator {

    @Override protected int[] provideColors() {
        MethodCollector.i(75133);
        int[] colorArr = {Color.parseColor("#FFABC4"), Color.parseColor("#A0F2E3")};
        MethodCollector.o(75133);
        return colorArr;
    }
}
