/*
 * Implements a share panel overlay with up to two rows of share targets, a cancel view and a back
 * area, and slides the panel in and out with animations. An interceptTouchEvent flag blocks
 * touches during transitions. init sets it; show starts the enter animation, whose end clears it;
 * hide sets it and starts the exit animation, whose end sets the view GONE. Taps on the overlay or
 * the cancel view hide the panel and report to outSideTouchCallback, but only while the flag is
 * clear. setSecondLineVisible resizes the panel for the second row.
 */
package com.draletro.beauty.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.DensityUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShareView extends FrameLayout {

    private ShareListView shareList;
    private ShareListView secondShareList;
    private Animation hideAnimation;
    private Animation showAnimation;
    /**
     * Receives true when the cancel view is tapped and false when the overlay itself is tapped;
     * both the public field and the setter write it.
     */
    public Function1<Boolean, Unit> outSideTouchCallback;
    private RelativeLayout clickBackLayout;

    private TextView cancelView;
    private RelativeLayout shareLayout;
    /**
     * Told true when show starts and false when hide starts, not when the animations finish.
     */
    private VisibilityListener visibilityListener;
    /**
     * While true, onInterceptTouchEvent takes every gesture away from the children, and
     * OverlayClickListener ignores taps.
     */
    public boolean interceptTouchEvent;


    public ShareView(Context context) {
        super(context);
        MethodCollector.i(75267);
        init();
        MethodCollector.o(75267);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(75268);
        init();
        MethodCollector.o(75268);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75269);
        init();
        MethodCollector.o(75269);
    }

    private void initAnimations() {
        MethodCollector.i(75271);
        // Both animations are run on shareLayout, not on this whole view, so the overlay stays in
        // place while the panel moves.
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.share_anim_out);
        hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.share_anim_in);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MethodCollector.i(75264);
                // Touches are enabled only once the panel has finished sliding in, so a tap during
                // the enter animation is ignored.
                setInterceptTouchEvent(false);
                MethodCollector.o(75264);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MethodCollector.i(75265);
                // The view goes GONE only after the exit animation ends, so the panel stays drawn
                // while it slides out; the flag stays true until the next enter animation
                // completes.
                ShareView.this.setVisibility(View.GONE);
                MethodCollector.o(75265);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        MethodCollector.o(75271);
    }

    private void expandLayout() {
        MethodCollector.i(75282);
        // The cast requires shareLayout to sit in a FrameLayout parent.
        FrameLayout.LayoutParams lp = (LayoutParams) shareLayout.getLayoutParams();
        // Two-row height is the base height plus one item row plus the gap between rows, e.g. 200
        // + 80 + 16 = 296 px.
        lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.share_layout_height) + getContext().getResources().getDimensionPixelSize(R.dimen.share_item_height) + getContext().getResources().getDimensionPixelSize(R.dimen.share_layout_two_line_space);
        shareLayout.setLayoutParams(lp);
        secondShareList.setVisibility(VISIBLE);
        MethodCollector.o(75282);
    }

    private void collapseLayout() {

        MethodCollector.i(75283);
        FrameLayout.LayoutParams lp = (LayoutParams) shareLayout.getLayoutParams();
        // Back to the single-row base height, with the second row removed from layout.
        lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.share_layout_height);
        shareLayout.setLayoutParams(lp);
        secondShareList.setVisibility(GONE);
        MethodCollector.o(75283);
    }

    private void resetToBottom() {
        MethodCollector.i(75284);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareList.getLayoutParams();
        // Drops the ABOVE rule and pins the first row to the parent's bottom with a 12 dp margin;
        // the cast requires shareList to sit in a RelativeLayout. These layout changes persist,
        // and show does not undo them.
        layoutParams.removeRule(RelativeLayout.ABOVE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.bottomMargin = DensityUtils.dpToPx(12.0F);
        shareList.setLayoutParams(layoutParams);
        MethodCollector.o(75284);
    }

    private void initViews() {
        MethodCollector.i(75272);
        // Inflates into this view, so every lookup below searches the children of this frame.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_share, this);
        shareList = v.findViewById(R.id.share_list);
        secondShareList = v.findViewById(R.id.second_share_list);
        shareLayout = v.findViewById(R.id.fl_share);
        clickBackLayout = v.findViewById(R.id.click_back);
        cancelView = v.findViewById(R.id.cancel);

        MethodCollector.o(75272);
    }

    public void showInstantly() {
        MethodCollector.i(75279);
        // Skips the animation and the visibility listener, hides the cancel view and enables
        // touches at once.
        setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        resetToBottom();
        setInterceptTouchEvent(false);
        MethodCollector.o(75279);
    }

    public void hide() {
        MethodCollector.i(75280);
        setInterceptTouchEvent(true);
        // When the view is already GONE, only the flag is set and the listener is not called, so
        // repeated hides report once.
        if (getVisibility() != View.GONE) {
            shareLayout.clearAnimation();
            setInterceptTouchEvent(true);
            shareLayout.startAnimation(hideAnimation);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(false);
            }
        }
        MethodCollector.o(75280);
    }

    public void init() {
        MethodCollector.i(75270);
        // Views must exist before the listeners below are attached to them.
        initViews();
        initAnimations();
        // The same listener class serves both targets; the flag it carries tells the callback
        // whether cancel or the overlay was tapped.
        setOnClickListener(new OverlayClickListener(false));
        cancelView.setOnClickListener(new OverlayClickListener(true));

        // The empty listener makes the panel clickable, so taps inside it are consumed and do not
        // reach the overlay's hide listener.
        shareLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The back area hides directly, without checking the flag and without calling
        // outSideTouchCallback.
        clickBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(75263);
                ShareView.this.hide();
                MethodCollector.o(75263);
            }
        });
        // Touches stay blocked from construction until an enter animation ends or showInstantly
        // runs.
        setInterceptTouchEvent(true);
        MethodCollector.o(75270);
    }

    public void setSecondLineVisible(boolean visible) {
        MethodCollector.i(75281);
        // false collapses the panel to one row; true expands it to two.
        if (!visible) {
            collapseLayout();
        } else {
            expandLayout();
        }
        MethodCollector.o(75281);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodCollector.i(75277);
        // Returning true sends the whole gesture to this view's own handling, so the rows and
        // buttons get nothing; the overlay click that results is then ignored by
        // OverlayClickListener while the flag is set.
        if (interceptTouchEvent) {
            MethodCollector.o(75277);
            return true;
        } else {
            boolean intercepted = super.onInterceptTouchEvent(ev);
            MethodCollector.o(75277);
            return intercepted;
        }
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    public void setOutSideTouchCallback(Function1<Boolean, Unit> outSideTouchCallback) {
        this.outSideTouchCallback = outSideTouchCallback;
    }

    public void setSecondLineShareClickListener(ShareListView.ShareClickListener listener) {
        MethodCollector.i(75275);
        secondShareList.setShareClickListener(listener);
        MethodCollector.o(75275);
    }

    public void setSecondLineShareItemList(List<ShareItem> shareItemList) {
        MethodCollector.i(75276);
        secondShareList.setShareItemList(shareItemList);
        MethodCollector.o(75276);
    }

    public void setShareClickListener(ShareListView.ShareClickListener listener) {
        MethodCollector.i(75273);
        shareList.setShareClickListener(listener);
        MethodCollector.o(75273);
    }

    public void setShareItemList(List<ShareItem> shareItemList) {
        MethodCollector.i(75274);
        shareList.setShareItemList(shareItemList);
        MethodCollector.o(75274);
    }

    public void setShareVisibleListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void show() {
        MethodCollector.i(75278);
        // Any running animation is cleared before the view is made visible and the enter animation
        // starts, so the panel ends up visible even if it was sliding out; the flag is left as is
        // until the enter animation ends.
        shareLayout.clearAnimation();
        setVisibility(View.VISIBLE);
        shareLayout.startAnimation(showAnimation);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
        MethodCollector.o(75278);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private class OverlayClickListener implements OnClickListener {

        /**
         * true for the cancel view, false for the overlay.
         */
        private boolean isCancel;

        private OverlayClickListener(boolean isCancel) {
            this.isCancel = isCancel;
        }

        @Override
        public void onClick(View v) {
            MethodCollector.i(75266);
            // While touches are blocked, the tap does nothing; otherwise the panel hides first and
            // the callback then receives isCancel.
            if (interceptTouchEvent) {
            } else {
                hide();
                if (outSideTouchCallback != null) {
                    outSideTouchCallback.invoke(isCancel);
                }
            }
            MethodCollector.o(75266);
        }
    }
}
