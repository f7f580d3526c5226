/*
 * Times view inflation from a caller-supplied millisecond start and, when the view is non-null,
 * hands the result to an InflateCostListener that reports it on the view's next pre-draw pass; a
 * null view is measured but never reported.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.HashMap;

public class FragmentInflateTracker {
    static HashMap<String, String> inflatedFragments;

    static {
        MethodCollector.i(71960);
        inflatedFragments = new HashMap<String, String>();
        MethodCollector.o(71960);
    }

    public static void track(View view, String name, long start) {
        MethodCollector.i(71959);
        long inflateTime = (System.currentTimeMillis() - start);
        if (view != null) {
            ViewTreeObserver.OnPreDrawListener listener = new InflateCostListener(view, name, inflateTime, start);
            view.getViewTreeObserver().addOnPreDrawListener(listener);
        }
        MethodCollector.o(71959);
    }
}
