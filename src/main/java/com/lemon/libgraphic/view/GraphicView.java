package com.lemon.libgraphic.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * GL ES 2.0 surface the renderer draws on; touches go to the renderer when it is a Renderer.
 */
public class GraphicView extends GLSurfaceView {
    private Renderer mRenderer;

    public GraphicView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        super.setRenderer(renderer);
        if (renderer instanceof Renderer) {
            mRenderer = (Renderer) renderer;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRenderer != null) {
            return mRenderer.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public interface Renderer extends GLSurfaceView.Renderer {
        boolean onTouchEvent(MotionEvent event);
    }
}
