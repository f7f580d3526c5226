/*
 * Finds the ratio module's views once. The grid is looked up inside the passed content view, while
 * the button and arrow are looked up from its root view, so they are found even outside the
 * content view. The fields are public and shared with RatioController.
 */
package com.draletro.beauty.mc.preview.setting.module.ratio;

import android.view.View;

import com.bytedance.corecamera.ui.view.ControlButton;
import com.bytedance.corecamera.ui.view.MultiGridView;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.ViewReportHelper;

public class RatioViews {
    public View arrow;
    public ControlButton button;
    public MultiGridView gridView;
    public View mContentView;

    public RatioViews(View content) {
        MethodCollector.i(83054);
        mContentView = content;
        findViews();
        MethodCollector.o(83054);
    }

    private void findViews() {
        MethodCollector.i(83055);
        View rootView = mContentView.getRootView();
        gridView = (MultiGridView) mContentView.findViewById(R.id.multi_grid_view);
        button = (ControlButton) rootView.findViewById(R.id.btn_multi_grid);
        arrow = rootView.findViewById(R.id.iv_multi_grid_content_arrow);
        // Tags the button with a fixed description string for view reporting.
        ViewReportHelper.setViewDescription(button, "main_button_mul_ratio");
        MethodCollector.o(83055);
    }

    /**
     * A null view is ignored.
     */
    public void setAlpha(View view, float alpha) {
        MethodCollector.i(83056);
        if (view != null) {
            view.setAlpha(alpha);
        }
        MethodCollector.o(83056);
    }
}
