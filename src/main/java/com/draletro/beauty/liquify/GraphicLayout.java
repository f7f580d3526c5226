/*
 * Stacks a GraphicView and a CanvasPaintView, both filling the layout. The paint view is added
 * second, so it draws on top of the GL view. The getters return the two children, which are
 * created in the constructor.
 */
package com.draletro.beauty.liquify;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GraphicLayout extends FrameLayout {

    private GraphicView graphicView;
    private CanvasPaintView canvasPaintView;

    public GraphicLayout(Context context) {
        super(context);
        MethodCollector.i(84315);
        init(context);
        MethodCollector.o(84315);
    }

    public CanvasPaintView getCanvasPaintView() {
        return canvasPaintView;
    }

    public GraphicView getGraphicView() {
        return graphicView;
    }

    void init(Context context) {
        MethodCollector.i(84316);
        graphicView = new GraphicView(context);
        canvasPaintView = new CanvasPaintView(context);

        // One LayoutParams instance is shared by both children.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(graphicView, layoutParams);
        addView(canvasPaintView, layoutParams);
        MethodCollector.o(84316);
    }
}
