/*
 * A layout the user drags vertically. Touch moves change its top margin within a clamped range,
 * and a touch that barely moves is reported as a tap to an EditContentListener. yLocation is the
 * top margin it accumulates, so callers that place the view themselves must keep it in step
 * through setYLocation.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class MoveRelativeLayout extends RelativeLayout {
    public int yLocation;
    float moveY;
    float deltaY;
    float downY, downX;
    float upY, upX;
    EditContentListener editContentListener;
    public boolean limit;
    int parentHeight;
    public boolean touchable = true;

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(81834);

        parentHeight = DebugSwitch.getScreenHeight();
        MethodCollector.o(81834);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(81835);
        super.onDraw(canvas);
        MethodCollector.o(81835);
    }

    /**
     * super runs first even when touch is disabled; returning false in that case lets the event go
     * elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(81836);
        super.onTouchEvent(event);
        if (!touchable) {
            MethodCollector.o(81836);
            return false;
        }

        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                // Stops ancestors from intercepting the rest of the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = event.getY();
                // event.getY is relative to this view, and the view moves with the finger, so the
                // offset from the down point is the movement since the last step. For example, a
                // down at 50 and a finger 10 pixels lower give 60 and a delta of 10; the view
                // moves 10 and the finger is back at 50.
                deltaY = moveY - downY;
                setUpViewLocation(deltaY);
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getY();
                upX = event.getX();
                // Movement under 2 dp on both axes counts as a tap; a listener must be set by then
                // because it is called without a null check.
                if (Math.abs(upY - downY) < DebugSwitch.dipToPx(2.0F) && Math.abs(upX - downX) < DebugSwitch.dipToPx(2.0F)) {
                    editContentListener.onEditContentClicked();
                }
                break;
        }
        MethodCollector.o(81836);
        return true;
    }

    public void setTouchAble(Boolean touchAble) {
        MethodCollector.i(81838);
        this.touchable = touchAble;
        MethodCollector.o(81838);
    }

    /**
     * Adds the step to yLocation, then clamps it. With limit on and parentHeight equal to
     * DebugSwitch.getScreenHeight, the range is 0 to that height minus 90 dp. Otherwise it is 0 to
     * parentHeight minus this view's height; for example, parentHeight 1000 and height 200 turn
     * 900 into 800. The parent must supply RelativeLayout.LayoutParams, or the cast fails.
     */
    public void setUpViewLocation(float deltaY) {
        MethodCollector.i(81837);
        yLocation += (int) (deltaY);
        if (limit && parentHeight == DebugSwitch.getScreenHeight()) {
            int maxLocationY = DebugSwitch.getScreenHeight() - DebugSwitch.dipToPx(90.0F);
            if (yLocation > (maxLocationY)) {
                yLocation = maxLocationY;
            } else if (yLocation < 0) {
                yLocation = 0;
            }
        } else {
            if (yLocation > parentHeight - getHeight()) {
                yLocation = parentHeight - getHeight();
            } else if (yLocation < 0) {
                yLocation = 0;
            }
        }
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.setMargins(0, yLocation, 0, 0);

        setLayoutParams(params);
        MethodCollector.o(81837);
    }

    public void setYLocation(int yLocation) {
        this.yLocation = yLocation;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public void setOnEditContent(EditContentListener l) {
        editContentListener = l;
    }

    public void setParentHeight(int height) {
        parentHeight = height;
    }

    public interface EditContentListener {
        public void onEditContentClicked();
    }
}
