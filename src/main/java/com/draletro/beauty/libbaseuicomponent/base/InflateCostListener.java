/*
 * One-shot pre-draw hook that sends a "fragment_inflater_cost" event with the inflate time and the
 * time from start to first draw, using FragmentInflateTracker's shared map to tell a name's first
 * report from later ones.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;

import java.util.HashMap;

class InflateCostListener implements ViewTreeObserver.OnPreDrawListener {
    private View view;
    private String name;
    private long inflateTime;
    private long start;
    int drawCount = 1;

    public InflateCostListener(View view, String name, long inflateTime, long start) {
        this.view = view;
        this.name = name;
        this.inflateTime = inflateTime;
        this.start = start;
    }

    @Override
    public boolean onPreDraw() {
        MethodCollector.i(71958);
        // Removing itself before anything else makes the listener run for a single pre-draw pass.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // A name seen before raises the count to 2, so isFirst is reported as 1 on a name's first
        // report and as 2 on every later one.
        if (FragmentInflateTracker.inflatedFragments.containsKey(name)) {
            drawCount = drawCount + 1;
        }
        if (drawCount > 2) {
            MethodCollector.o(71958);
            return true;
        }

        long drawTime = (System.currentTimeMillis() - start);
        HashMap<String, String> params = new HashMap<String, String>(4);
        params.put("name", name);
        params.put("time", String.valueOf(inflateTime));
        params.put("drawTime", String.valueOf(drawTime));
        params.put("isFirst", String.valueOf(drawCount));
        FragmentInflateTracker.inflatedFragments.put(name, "");
        EventReporter.reportEvent("fragment_inflater_cost", params, ReportChannel.TOUTIAO);
        MethodCollector.o(71958);
        return true;
    }
}
