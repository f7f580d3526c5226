/*
 * A RelativeLayout that measures its height under its width's constraint and plays a press
 * animation on touch down and a release animation on up or cancel. Both animations are loaded
 * lazily on first use and keep their end state.
 */
package com.draletro.beauty.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class FoursquareRelativeLayout extends RelativeLayout {

    public FoursquareRelativeLayout(Context context) {
        this(context, null);
    }

    public FoursquareRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoursquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在按下和弹起的时候，启动动画
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodCollector.i(70321);
        // Children get the event first. Returning true for ACTION_DOWN keeps the gesture's later
        // events, including the up that starts the release animation, coming to this layout.
        boolean result = super.dispatchTouchEvent(ev);
        // The action is not masked, so secondary-pointer events match neither case and pass
        // through unchanged.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 启动按下动画
                if (mDownAni == null) {
                    mDownAni = AnimationUtils.loadAnimation(getContext(), R.anim.foursquare_down);
                    mDownAni.setFillAfter(true);
                }
                startAnimation(mDownAni);
                result = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 启动弹起动画
                if (mUpAni == null) {
                    mUpAni = AnimationUtils.loadAnimation(getContext(), R.anim.foursquare_up);
                    mUpAni.setFillAfter(true);
                }
                // Clearing stops any running press animation before the release animation starts.
                clearAnimation();
                startAnimation(mUpAni);
                break;
        }
        MethodCollector.o(70321);
        return result;
    }

    /**
     * 为了达到四方形效果，长宽都用宽度来定
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodCollector.i(70320);
        // The width spec is passed for both dimensions, so an exact width gives a square; the
        // Javadoc's wording is not repeated.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        MethodCollector.o(70320);
    }

    /**
     * Created on first use in dispatchTouchEvent and reused after that.
     */
    private Animation mUpAni, mDownAni;
}
