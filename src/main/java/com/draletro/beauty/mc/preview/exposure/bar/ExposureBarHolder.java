/*
 * Finds the exposure adjust bar inside the root view and places it on the screen side chosen by
 * AppSettings. It then exposes only translation and level-listener hooks to the presenter.
 */
package com.draletro.beauty.mc.preview.exposure.bar;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.uiwidget.view.DecorateExposureBar;
import com.lm.components.utils.DensityUtils;

public class ExposureBarHolder implements PreviewView{
    /**
     * ExposureBarPresenter reads this field directly to check visibility and to run the fade
     * animations.
     */
    protected DecorateExposureBar exposureBar;
    public ExposureBarHolder(View rootView){
        MethodCollector.i(82761);
        exposureBar = rootView.findViewById(R.id.exposure_adjust_bar);

        // With the side bar hidden, the bar is pinned to the parent's end edge with a 14 dp end
        // margin; otherwise it is pinned to the start edge with a 14 dp start margin. Both
        // branches set the width to 40 dp, and each removes the opposite alignment rule so the bar
        // is never anchored to both edges. The cast requires the bar's parent to be a
        // RelativeLayout; with any other parent it throws ClassCastException.
        if (!AppSettings.instance.needShowSideBar()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exposureBar.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(40.0F);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            layoutParams.setMarginEnd(DensityUtils.dpToPx(14.0F));
            exposureBar.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) exposureBar.getLayoutParams();
            layoutParams.width = DensityUtils.dpToPx(40.0F);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            layoutParams.setMarginStart(DensityUtils.dpToPx(14.0F));
            exposureBar.setLayoutParams(layoutParams);
        }
        MethodCollector.o(82761);
    }

    protected void setTranslationY(float y){
        MethodCollector.i(82762);
        exposureBar.setTranslationY(y);
        MethodCollector.o(82762);
    }

    protected void setOnLevelChangeListener(
            DecorateExposureBar.LevelChangeListener listener){
        MethodCollector.i(82763);
        exposureBar.setOnLevelChangeListener(listener);
        MethodCollector.o(82763);
    }
}
