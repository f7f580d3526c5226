/*
 * Surface view that relays its surface lifecycle to one VideoSurfaceListener. Each new instance
 * wraps itself in a SurfaceCallback and adds it to a static list shared by every instance.
 * setListener stores the listener and makes the surface translucent. It then drops every callback
 * whose getTarget() is null from this holder and from the list, and registers the instance's own
 * callback with the holder. The three surface methods pass each event on to the listener when one
 * is set.
 */
package com.ss.android.ad.splash.core.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.Iterator;

public class SSRenderSurfaceView extends SSSurfaceView implements SurfaceHolder.Callback {

    /**
     * Grows by one for each constructed view and shrinks only when setListener prunes it.
     */
    private static ArrayList<SurfaceCallback> surfaceCallbacks;
    private SurfaceCallback surfaceCallback;

    public SSRenderSurfaceView(Context context) {
        super(context);
        MethodCollector.i(24294);
        init();
        MethodCollector.o(24294);
    }

    public SSRenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(24295);
        init();
        MethodCollector.o(24295);
    }

    public SSRenderSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(24296);
        init();
        MethodCollector.o(24296);
    }

    static {
        MethodCollector.i(24302);
        surfaceCallbacks = new ArrayList<>();
        MethodCollector.o(24302);
    }

    private void init() {
        MethodCollector.i(24297);
        // Every constructor ends here, so each view owns exactly one callback before any
        // setListener call.
        surfaceCallback = new SurfaceCallback(this);
        surfaceCallbacks.add(surfaceCallback);
        MethodCollector.o(24297);
    }

    private VideoSurfaceListener videoListener;

    public void setListener(VideoSurfaceListener listener) {
        MethodCollector.i(24298);
        this.videoListener = listener;

        SurfaceHolder holder = getHolder();
        // TRANSLUCENT gives the surface an alpha channel.
        holder.setFormat(PixelFormat.TRANSLUCENT);
        // 移除目标已失效的回调
        Iterator<SurfaceCallback> itr = surfaceCallbacks.iterator();
        while(itr.hasNext()) {
            SurfaceCallback cb = itr.next();
            // Pruning covers the callbacks of every instance in the shared list, not only this
            // view's.
            if(cb.getTarget() == null) {
                holder.removeCallback(cb);
                itr.remove();
            }
        }
        holder.addCallback(surfaceCallback);
        MethodCollector.o(24298);
    }

    public View getView() {
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MethodCollector.i(24299);
        // With no listener set, the event is dropped.
        if (videoListener != null) {
            videoListener.surfaceCreated(holder);
        }
        MethodCollector.o(24299);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MethodCollector.i(24300);
        if (videoListener != null) {
            videoListener.surfaceChanged(holder, format, width, height);
        }
        MethodCollector.o(24300);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MethodCollector.i(24301);
        if (videoListener != null) {
            videoListener.surfaceDestroyed(holder);
        }
        MethodCollector.o(24301);
    }
}
