/*
 * GL surface that sends each touch to a BrushAttacher and, through the GraphicRenderer interface,
 * to its renderer. The attacher reports display-matrix changes and brush vectors. Each matrix
 * change is copied into a new Matrix and applied to the renderer, vectors are forwarded through
 * passVector, and both then request a frame. setRenderer keeps a typed reference only when the
 * renderer implements GraphicRenderer; with any other renderer, matrix and vector updates are
 * dropped and touches get the default handling. After the first layout pass, the attacher receives
 * the bitmap held by BitmapHolder.
 */
package com.draletro.beauty.liquify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.brush.canvas.CanvasHost;
import com.lemon.brush.canvas.PathReceiver;
import com.lemon.brush.canvas.BrushAttacher;

public class GraphicView extends GLSurfaceView implements CanvasHost, PathReceiver {

    private static String TAG = "GraphicView";
    public GraphicRenderer graphicRenderer;
    public BrushAttacher touchController;
    private Paint mPaint;

    public GraphicView(Context context) {
        super(context);
        MethodCollector.i(84319);
        init(context);
        MethodCollector.o(84319);
    }

    private void init(Context context) {
        MethodCollector.i(84320);
        // Requests an OpenGL ES 2 context; GLSurfaceView requires this before setRenderer.
        setEGLContextClientVersion(2);

        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);

        touchController = new BrushAttacher(getContext(), this);
        touchController.setOnMatrixChangeListener(new BrushAttacher.AttacherListener() {
            @Override
            public void onMatrixChanged(BrushAttacher controller) {
                MethodCollector.i(84317);
                Matrix m = new Matrix();
                controller.getDisplayMatrix(m);
                if (graphicRenderer != null) {
                    graphicRenderer.applyMatrix(m);
                    // In continuous mode frames come anyway, so a frame is requested only in
                    // on-demand mode.
                    if (getRenderMode() == RENDERMODE_WHEN_DIRTY) {
                        requestRender();
                    }
                }
                MethodCollector.o(84317);
            }
        });
        touchController.setPathReceiver(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MethodCollector.i(84318);
                touchController.setBitmap(BitmapHolder.getInstance().getBitmap());
                // Removing the listener makes the bitmap hand-off happen once, on the first
                // layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MethodCollector.o(84318);
            }
        });
        MethodCollector.o(84320);
    }

    @Override
    public void onCanvasReady() {
        MethodCollector.i(84322);
        requestRender();
        MethodCollector.o(84322);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(84323);
        super.onDraw(canvas);
        canvas.drawRect(100, 100, 100, 100, mPaint);
        MethodCollector.o(84323);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(84324);
        // The attacher sees every event first. With a GraphicRenderer set, its result decides
        // whether the event is consumed; without one, default View handling decides.
        touchController.handleTouch(event);
        if (graphicRenderer != null) {
            boolean res = graphicRenderer.onTouchEvent(event);
            MethodCollector.o(84324);
            return res;
        } else {
            boolean res = super.onTouchEvent(event);
            MethodCollector.o(84324);
            return res;
        }
    }

    @Override
    public void passVector(float fromx, float fromy, float dx, float dy) {
        MethodCollector.i(84321);
        if (graphicRenderer != null) {
            graphicRenderer.passVector(fromx, fromy, dx, dy);
            // Asks for a frame after each vector, whatever the render mode.
            requestRender();
        }
        MethodCollector.o(84321);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        MethodCollector.i(84325);
        super.setRenderer(renderer);
        if (renderer instanceof GraphicRenderer) {
            graphicRenderer = (GraphicRenderer)renderer;
        }
        MethodCollector.o(84325);
    }

    /**
     * The renderer contract this view needs: touch handling, the display matrix and brush vectors.
     */
    public interface GraphicRenderer extends Renderer {
        boolean onTouchEvent(MotionEvent event);
        void applyMatrix(Matrix matrix);
        void passVector(float fromx, float fromy, float dx, float dy);
    }
}
