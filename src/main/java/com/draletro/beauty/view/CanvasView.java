/*
 * Free-hand drawing surface: each touch gesture becomes a Stroke that is either a smoothed path
 * or, if the finger barely moved, a filled dot. Finished strokes are drawn onto a screen-sized
 * offscreen bitmap, which onDraw copies to the view, with the stroke in progress drawn on top.
 * ACTION_DOWN calls startStroke, ACTION_MOVE calls extendStroke and ACTION_UP calls finishStroke;
 * mPath, mPaint, mX/mY and currentStroke are shared between them and are only valid between down
 * and up. The strokes list keeps finished strokes in order, so undo can drop the last one and
 * repaint the rest onto a blank bitmap.
 */
package com.draletro.beauty.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.lemon.faceu.common.utils.file.DebugSwitch;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends View {
    /**
     * Path of the stroke in progress; finishStroke sets it to null, and onDraw uses that to stop
     * drawing the live path.
     */
    Path mPath;
    Bitmap mBitmap;
    /**
     * Draws into mBitmap; undo points it at a new bitmap with setBitmap.
     */
    Canvas strokeCanvas;
    Paint bitmapPaint;
    Paint mPaint;

    /**
     * mX/mY hold the last accepted point, used as the next curve's control point; start and end
     * are compared to tell a dot from a line.
     */
    float mX, mY, mStartX, mStartY, mEndX, mEndY;

    /**
     * 1 dp, used both as the smallest movement that adds a point and as the dot-versus-line
     * threshold.
     */
    static final float touchSlop = DebugSwitch.dipToPx(1);
    float dotRadius;
    int strokeWidth;

    List<Stroke> strokes;
    int mColor = Color.parseColor("#ffffff");

    /**
     * Off by default, so onTouchEvent ignores events until setTouchAble(true) is called.
     */
    boolean touchEnabled=false;
    /**
     * Cleared after the first long-press report and never set back to true in this view, so the
     * callback fires once until the flag is reset from outside.
     */
    public boolean longPressPending=true;
    int mScreenWidth;
    int mScreenHeight;

    Stroke currentStroke;
    public interface LongPressListener{
        public void onLongPress();
    }

    LongPressListener longPressListener;
    public interface StrokeColorListener{
        public void onStrokeColor(int color);
    }

    StrokeColorListener strokeColorListener;
    public interface UndoListener{
        public void onUndoColor(int color);
    }
    UndoListener undoListener;
    public CanvasView(Context context) {
        this(context,null);
    }

    private class Stroke{
        public Path path;
        public Paint paint;
        public int color;
        public int type;
        public float startX;
        public float startY;

    }
    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // The cast requires an Activity context; the height is then taken from
        // getRealDisplayHeight instead of the display metrics.
        Activity activity = (Activity) context;
        if (activity != null) {
            mScreenHeight = DebugSwitch.getRealDisplayHeight(activity);
        }
        // Sized to the screen rather than the view, so strokes keep the raw touch coordinates.
        mBitmap = createBitmap(mScreenWidth,mScreenHeight,Bitmap.Config.ARGB_8888);
        strokeCanvas = new Canvas(mBitmap);
        dotRadius = DebugSwitch.dipToPx(4);
        strokeWidth = DebugSwitch.dipToPx(6);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0XFF000000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(strokeWidth);
        strokes = new ArrayList<>();
    }

    /**
     * Requires ACTION_DOWN to have created mPath and currentStroke first.
     */
    private void startStroke(float x, float y) {
        mPath.moveTo(x, y);
        // storing mX and mY for future use
        mX = x;
        mY = y;
        mStartX = mX;
        mStartY = mY;
        currentStroke.startX =x;
        currentStroke.startY =y;
    }

    /**
     * A point closer than touchSlop on both axes is dropped. Each accepted point adds a quadratic
     * curve whose control point is the previous point and whose end is the midpoint. For example,
     * from (10,10) to (20,30) it calls quadTo(10,10,15,20). finishStroke's lineTo later draws the
     * last half segment.
     */
    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(mY - y);

        if (dx >= touchSlop || dy >= touchSlop) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    /**
     * On OutOfMemoryError this runs a collection and finalization, then tries once more. If that
     * attempt also fails, the error propagates to the caller.
     */
    public static Bitmap createBitmap(final int width, final int height, final Bitmap.Config config) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (final OutOfMemoryError e) {
            System.gc();
            System.runFinalization();
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        return bitmap;
    }

    /**
     * The end is the last accepted point, not the raw up position. If start and end differ by less
     * than touchSlop on both axes, the stroke becomes type 1 and is drawn as a filled circle of
     * dotRadius. Otherwise it becomes type 0 and the path is drawn.
     */
    private void finishStroke() {
        mEndX = mX;
        mEndY = mY;
        if(Math.abs(mStartX-mEndX)< touchSlop && Math.abs(mStartY-mEndY)< touchSlop){
            currentStroke.type =1;

            // This changes the same Paint object that currentStroke.paint holds, so undo redraws
            // the dot filled.
            mPaint.setStyle(Paint.Style.FILL);
            strokeCanvas.drawCircle(mStartX, mStartY, dotRadius, mPaint);
        }
        else {
            currentStroke.type =0;
            mPaint.setStyle(Paint.Style.STROKE);
            // commit the path to our offscreen
            mPath.lineTo(mX, mY);
            strokeCanvas.drawPath(mPath, mPaint);
        }
        strokes.add(currentStroke);
        // kill this so we don't double-draw
        mPaint=null;
        mPath = null;
    }

    public void setCallbacks(LongPressListener longPressListener, StrokeColorListener strokeColorListener, UndoListener undoListener) {
        this.longPressListener = longPressListener;
        this.strokeColorListener= strokeColorListener;
        this.undoListener= undoListener;
    }

    public List<Stroke> getDrawPath() {
        return strokes;
    }

    /**
     * Throws IndexOutOfBoundsException when no stroke has been recorded.
     */
    public int getLastColor(){
        return strokes.get(strokes.size()-1).color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(0x00000000);
        // draw the mBitmap that has the saved path
        canvas.drawBitmap(mBitmap,0,0, bitmapPaint);

        // The live path is drawn only between down and up, because finishStroke sets mPath to
        // null.
        if (mPath != null) {
            // draw the currently drawing path
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means no further events of that gesture reach this
        // view.
        if(!touchEnabled)
            return false;
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new Path and Paint for each stroke let every stored stroke keep its own shape
                // and color for undo.
                mPath = new Path();
                currentStroke = new Stroke();
                currentStroke.path=mPath;
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setColor(mColor);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(strokeWidth);

                currentStroke.paint=mPaint;
                currentStroke.color=mColor;
                startStroke(x, y);
                invalidate();

                // Keeps parents such as scroll containers from taking over the move events
                // mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(x, y);
                // Fires on the first move that comes at least 200 ms after the down event, and
                // only while longPressPending is true.
                if(longPressPending && (event.getEventTime()-event.getDownTime())>=200){
                    longPressListener.onLongPress();
                    longPressPending = false;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();

                invalidate();
                // finishStroke has just added a stroke, so this reports that stroke's color.
                if(strokeColorListener!=null ){
                    if(strokes.size()==0)
                        strokeColorListener.onStrokeColor(0);
                    else
                        strokeColorListener.onStrokeColor(strokes.get(strokes.size() - 1).color);
                }
                break;
        }

        return true;
    }

    /**
     * Applies only from the next ACTION_DOWN, which builds a new Paint with mColor.
     */
    public void setPaintColor(int color) {
        mColor =color;

    }

    public void setTouchAble(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Steps: the bitmap is replaced by a blank one, the last stroke is removed, the listener gets
     * the color of the new last stroke (0 if none is left), and all remaining strokes are
     * repainted in order. For example, with strokes [red, blue], blue is removed, red is reported
     * and red is redrawn. With an empty list the bitmap is still cleared but the listener is not
     * called.
     */
    public void undo(){
        // This uses Bitmap.createBitmap directly, without the retry of the createBitmap helper
        // above.
        mBitmap = Bitmap.createBitmap(mScreenWidth,mScreenHeight, Bitmap.Config.ARGB_8888);
        strokeCanvas.setBitmap(mBitmap);
        if(strokes==null || strokes.size()<=0)
            return;
        strokes.remove(strokes.size()-1);
        if(strokes!=null && strokes.size()>0){
            undoListener.onUndoColor(strokes.get(strokes.size()-1).color);
        }
        else{
            undoListener.onUndoColor(0);
        }
        for (Stroke stroke: strokes){
            if(stroke.type ==0) {
                strokeCanvas.drawPath(stroke.path, stroke.paint);
            }
            else if (stroke.type ==1){
                strokeCanvas.drawCircle(stroke.startX, stroke.startY, dotRadius, stroke.paint);
            }
        }
        invalidate();
    }
}
