/*
 * Shows a BaseFilterPanelManager's body-detected tip when a BodyOpenSuccessEvent arrives, running
 * the work on the manager's main handler. The first event with bodyOpen true shows the tip for
 * 1500 ms and sets bodyTipShown; any later event hides the tip.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.BodyOpenSuccessEvent;

class  BodyOpenListener implements EventListener {

    final BaseFilterPanelManager outer;

    BodyOpenListener(BaseFilterPanelManager module) {
        outer = module;
    }

    private void showTip(BodyOpenSuccessEvent event) {
        MethodCollector.i(82215);
        if (!outer.bodyTipShown && event.bodyOpen) {
            outer.bodyTipView.setVisibility(View.VISIBLE);
            outer.mainHandler.postDelayed(this::hideTip, 1500);
            outer.bodyTipShown = true;
        } else {
            outer.bodyTipView.setVisibility(View.GONE);
        }
        MethodCollector.o(82215);
    }

    private void hideTip() {
        MethodCollector.i(82216);
        outer.bodyTipView.setVisibility(View.GONE);
        MethodCollector.o(82216);
    }

    @Override
    public boolean matches(BaseEvent baseEvent) {
        MethodCollector.i(82214);
        final BodyOpenSuccessEvent event = (BodyOpenSuccessEvent) baseEvent;
        outer.mainHandler.post(() -> showTip(event));
        MethodCollector.o(82214);
        return false;
    }
}
