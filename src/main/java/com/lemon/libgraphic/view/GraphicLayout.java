/*
 * Stacks a GraphicView and a CanvasPaintView so that both fill the whole frame, with the paint
 * view on top, and gives callers access to each through getters.
 */
package com.lemon.libgraphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GraphicLayout extends FrameLayout {
    private GraphicView mGraphicView;
    private CanvasPaintView mCanvasPaintView;

    public GraphicLayout(Context context) {
        super(context);
        init(context);
    }

    public GraphicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        mGraphicView = new GraphicView(context);

        mCanvasPaintView = new CanvasPaintView(context);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mGraphicView, lp);
        // Added second so it draws above the GraphicView and is hit first by touches that
        // FrameLayout dispatches to children.
        addView(mCanvasPaintView, lp);
    }

    public CanvasPaintView getCanvasPaintView() {
        return mCanvasPaintView;
    }

    public GraphicView getGraphicView() {
        return mGraphicView;
    }
}
