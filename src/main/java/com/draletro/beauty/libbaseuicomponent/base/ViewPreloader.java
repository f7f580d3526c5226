/*
 * Inflates one layout on a pool thread ahead of use so the UI thread can take the finished view
 * later. The worker stores its view only if takePreloadedView has not yet run. The taker closes
 * that window under the same class lock and clears the slot, so at most one caller gets a view and
 * a late inflation is discarded. Timing marks go to PreloadTrace.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.trace.PreloadTrace;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

public class ViewPreloader {

    /**
     * Guarded by the ViewPreloader class lock. It is null until an inflation finishes in time, and
     * null again after it is taken.
     */
    public static View preloadedView;
    /**
     * Becomes true on the first take and is never reset here, so later preloads never store a
     * view.
     */
    public static volatile boolean preloadReady = false;

    public static void preload(final Context context, final int layoutId) {
        MethodCollector.i(71943);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(71940);
                // Any inflation exception is swallowed; the slot stays null and the taker gets
                // null.
                try {
                    PreloadTrace.inflateStart = System.currentTimeMillis();
                    View view = new PrefetchLayoutInflater(context).inflate(layoutId, null);
                    // If the taker has already run, the view is dropped; the check and the store
                    // share one lock with the taker.
                    synchronized (ViewPreloader.class) {
                        if (!preloadReady) {
                            PreloadTrace.cached = true;
                            ViewPreloader.preloadedView = view;
                        }
                    }
                } catch(Exception e) {

                }
                // Recorded whether or not the inflation succeeded.
                PreloadTrace.inflateEnd = System.currentTimeMillis();
                MethodCollector.o(71940);
                }
        }, "async-init-main-view", PoolType.IMMEDIATE);
        MethodCollector.o(71943);
    }

    /**
     * Returns null when inflation has not finished or has failed. Every call after the first also
     * returns null, because the slot is cleared and no later preload can fill it.
     */
    public static View takePreloadedView() {
        MethodCollector.i(71944);
        PreloadTrace.takeTime = System.currentTimeMillis();
        View v;
        synchronized (ViewPreloader.class) {
            preloadReady = true;
            v = ViewPreloader.preloadedView;
            ViewPreloader.preloadedView = null;
        }
        MethodCollector.o(71944);
        return v;
    }

    private static class PrefetchLayoutInflater extends LayoutInflater {

        /**
         * Tried in order for tag names without a package, before the base class lookup.
         */
        private static final String[] sClassPrefixList = {
                "android.widget.",
                "android.webkit.",
                "android.app."
        };

        PrefetchLayoutInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            MethodCollector.i(71941);
            PrefetchLayoutInflater inflater = new PrefetchLayoutInflater(newContext);
            MethodCollector.o(71941);
            return inflater;
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            MethodCollector.i(71942);
            // A name not found under a prefix throws ClassNotFoundException, which is caught so
            // the next prefix is tried.
            for (String prefix : sClassPrefixList) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        MethodCollector.o(71942);
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                    // In this case we want to let the base class take a crack
                    // at it.
                }
            }

            // Falls back to LayoutInflater's own lookup, which may throw ClassNotFoundException to
            // the caller.
            View view = super.onCreateView(name, attrs);
            MethodCollector.o(71942);
            return view;
        }

    }



}
