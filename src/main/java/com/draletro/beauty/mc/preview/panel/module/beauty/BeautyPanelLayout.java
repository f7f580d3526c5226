/*
 * Hosts three horizontal RecyclerViews (the beauty, special and makeups lists), plus a retry text
 * and a loading spinner, in one FrameLayout. switchVisibleRv shows one of these five views and
 * hides the rest. setPanelType maps the caller's panel type to the internal mType. getCurrentRv
 * and getCurrentLm read mType, so checkPosition and scrollToItem act on whichever list is showing.
 * setAdapters gives the lists their content, and setTheme picks white or black styling for the
 * retry text.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.mc.preview.panel.module.style.WrapContentLinearLayoutManager;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.lm.components.log.Logger;

public class BeautyPanelLayout extends FrameLayout {
    private RecyclerView beautyRv;
    private RecyclerView specialRv;
    private RecyclerView makeupsRv;
    private LinearLayoutManager beautyLm;
    private LinearLayoutManager specialLm;
    private LinearLayoutManager makeupsLm;
    /**
     * Internal view key: 1 beauty list, 2 makeups, 3 spinner, 4 retry text, 5 special list. It
     * starts at 1, but every view stays hidden until setPanelType or switchVisibleRv runs.
     */
    private int mType = 1;
    /**
     * This is still 0 when initViews runs from the constructor, so the retry text starts in the
     * white style until setTheme is called.
     */
    private int theme;
    private TextView retryView;
    private AVLoadingIndicatorView loadingIndicator;

    private SparseArray<View> viewMap = new SparseArray<>();

    public BeautyPanelLayout(Context context) {
        this(context, null);
    }

    public BeautyPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeautyPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(82401);
        initViews(context);
        MethodCollector.o(82401);
    }

    private void initViews(Context context) {
        MethodCollector.i(82402);
        beautyRv = new RecyclerView(context);
        makeupsRv = new RecyclerView(context);
        specialRv = new RecyclerView(context);

        FrameLayout.LayoutParams rvLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        beautyLm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        makeupsLm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        specialLm = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // Item animations are off and each list starts GONE, so only switchVisibleRv reveals the
        // one in use. The special list below keeps the default over-scroll mode, unlike the other
        // two.
        beautyRv.setItemAnimator(null);
        beautyRv.setVisibility(GONE);
        beautyRv.setHorizontalFadingEdgeEnabled(false);
        beautyRv.setLayoutManager(beautyLm);
        beautyRv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        makeupsRv.setItemAnimator(null);
        makeupsRv.setVisibility(GONE);
        makeupsRv.setHorizontalFadingEdgeEnabled(false);
        makeupsRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        makeupsRv.setLayoutManager(makeupsLm);

        specialRv.setItemAnimator(null);
        specialRv.setVisibility(GONE);
        specialRv.setHorizontalFadingEdgeEnabled(false);
        specialRv.setLayoutManager(specialLm);

        addView(beautyRv, rvLp);
        addView(makeupsRv, rvLp);
        addView(specialRv, rvLp);

        FrameLayout.LayoutParams tvLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.CENTER;

        // themes 0 and 3 use the white retry style
        Drawable drawable = ContextCompat.getDrawable(FuCore.getInstance().getContext(),
                theme == 0 || theme == 3 ? R.drawable.ic_retry_n_w : R.drawable.ic_retry_n);
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // bounds are set to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setText(getResources().getText(R.string.str_network_failed));
        retryView.setTextColor(theme == 0 || theme == 3 ? Color.WHITE : Color.BLACK);
        retryView.setVisibility(GONE);
        retryView.setClickable(true);
        retryView.setCompoundDrawables(drawable, null, null, null);
        retryView.setCompoundDrawablePadding(10);
        addView(retryView, tvLp);

        FrameLayout.LayoutParams pbLp = new FrameLayout.LayoutParams(DebugSwitch.dipToPx(25f), DebugSwitch.dipToPx(25f));
        pbLp.gravity = Gravity.CENTER;
        loadingIndicator = new AVLoadingIndicatorView(context);
        loadingIndicator.setVisibility(GONE);
        addView(loadingIndicator, pbLp);

        // keyed by the mType values used in setPanelType / switchVisibleRv
        viewMap.put(1, beautyRv);
        viewMap.put(5, specialRv);
        viewMap.put(2, makeupsRv);
        viewMap.put(4, retryView);
        viewMap.put(3, loadingIndicator);
        MethodCollector.o(82402);
    }

    /**
     * Returns the makeups manager for every mType other than 1 and 5, matching getCurrentRv.
     */
    private LinearLayoutManager getCurrentLm() {
        if (mType == 1) {
            return beautyLm;
        } else if (mType == 5) {
            return specialLm;
        } else {
            return makeupsLm;
        }
    }

    /**
     * Estimates the scrolled distance in pixels by assuming every item has the width of the first
     * visible one. With first visible position 3, item width 100 and that item's left at -40, the
     * offset is 3*100 - (-40) = 340.
     */
    public int getScrollOffset(LinearLayoutManager layoutManager) {
        MethodCollector.i(82410);
        int firstV = layoutManager.findFirstVisibleItemPosition();
        View item = layoutManager.findViewByPosition(firstV);
        int scrollOffset = (firstV) * item.getWidth() - item.getLeft();
        MethodCollector.o(82410);
        return scrollOffset;
    }

    /**
     * tmpMidAdapter feeds the special list, which is shown for mType 5.
     */
    public void setAdapters(BeautyPanelAdapter beautyAdapter, BeautyPanelAdapter tmpMidAdapter, BeautyPanelAdapter makeupsAdapter) {
        MethodCollector.i(82406);
        beautyRv.setAdapter(beautyAdapter);
        makeupsRv.setAdapter(makeupsAdapter);
        specialRv.setAdapter(tmpMidAdapter);
        MethodCollector.o(82406);
    }

    public void checkPosition(int position, boolean bMakeups, boolean isEnabled) {
        MethodCollector.i(82409);
        // Nothing happens when isEnabled is false. Otherwise the scroll is posted to the message
        // queue rather than run inline, with a 50 ms delay for the makeups case. It acts on
        // whichever list is current when the runnable runs.
        if (!isEnabled) {
            MethodCollector.o(82409);
            return;
        }
        Logger.i("BeautyPanelLayout", "checkPosition:" + position);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82400);
                // The first child's width stands for every item's width. When no child is laid out
                // yet, the scroll is skipped.
                if (getCurrentRv().getChildAt(0) != null) {
                    int measuredWidth = getCurrentRv().getChildAt(0).getWidth();
                    // dis is the on-screen x of the item's center. With position 5, width 100 and
                    // offset 340 it is 500 + 50 - 340 = 210. In a 600px list the center is 300, so
                    // the list scrolls by -90 to bring the item to the middle.
                    int dis = position * measuredWidth + measuredWidth / 2 - getScrollOffset((LinearLayoutManager) getCurrentRv().getLayoutManager());
                    int center = getCurrentRv().getWidth() / 2;
                    if (dis != center) {
                        getCurrentRv().smoothScrollBy(dis - center, 0);
                    }
                }
                MethodCollector.o(82400);
            }
        }, bMakeups ? 50L : 0L);
        MethodCollector.o(82409);
    }

    public RecyclerView getBeautyRv() {
        return beautyRv;
    }

    public RecyclerView getCurrentRv() {
        if (mType == 1) {
            return beautyRv;
        } else if (mType == 5) {
            return specialRv;
        } else {
            return makeupsRv;
        }
    }

    public RecyclerView getMakeupsRv() {
        return makeupsRv;
    }

    public LinearLayoutManager getmMakeupsLm() {
        return makeupsLm;
    }

    /**
     * A type with no entry in viewMap leaves every visibility unchanged. Otherwise the matching
     * view is shown and the other four are hidden.
     */
    protected void switchVisibleRv(int type) {
        MethodCollector.i(82407);
        if (viewMap.get(type) != null) {
            for (int i = 0; i < viewMap.size(); i++) {
                viewMap.valueAt(i).setVisibility(type == viewMap.keyAt(i) ? VISIBLE : GONE);
            }
        }
        MethodCollector.o(82407);
    }

    /**
     * Applies the same white-or-black rule as initViews, so a theme set after construction
     * restyles both the retry text and its icon. A null drawable leaves the current icon in place.
     */
    public void setTheme(int theme) {
        MethodCollector.i(82404);
        this.theme = theme;
        if (null != retryView) {
            boolean bWhite = theme == 0 || theme == 3;
            retryView.setTextColor(bWhite ? Color.WHITE : Color.BLACK);
            Drawable drawable = ContextCompat.getDrawable(FuCore.getInstance().getContext(),
                    bWhite ? R.drawable.ic_retry_n_w : R.drawable.ic_retry_n);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                retryView.setCompoundDrawables(drawable, null, null, null);
            }
        }
        MethodCollector.o(82404);
    }

    /**
     * Type 0 selects the beauty list. Any other type selects the makeups list, except that type 1
     * selects the special list when BodyBeautyConfig reports GPU support. For example, type 1
     * without that support ends up on makeups (mType 2).
     */
    public void setPanelType(int type) {
        MethodCollector.i(82403);
        if (type == 0) {
            mType = 1;
        } else {
            if (BodyBeautyConfig.INSTANCE.isGpuSupported()) {
                if (type == 1) {
                    mType = 5;
                } else {
                    mType = 2;
                }
            } else {
                mType = 2;
            }
        }
        switchVisibleRv(mType);
        MethodCollector.o(82403);
    }

    /**
     * Positions at or before the first visible item, or after the last, go through
     * scrollToPosition. A position already on screen is scrolled so its left edge meets the list's
     * left edge. For example, with first 2, last 6 and position 4, the child index is 2, and if
     * its left is 200 the list scrolls by 200.
     */
    public void scrollToItem(int position) {
        MethodCollector.i(82408);
        int firstVisidleItemPosition = getCurrentLm().findFirstVisibleItemPosition();
        int lastVisibleItemPosition = getCurrentLm().findLastVisibleItemPosition();
        Logger.i("BeautyPanelLayout", "firstItem lastItem %d  %d", firstVisidleItemPosition, lastVisibleItemPosition);

        if (position <= firstVisidleItemPosition) {
            getCurrentRv().scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            int visibleIndex = position - firstVisidleItemPosition;
            View view = getCurrentRv().getChildAt(visibleIndex);
            int right = view.getLeft();
            getCurrentRv().scrollBy(right, 0);
        } else {
            getCurrentRv().scrollToPosition(position);
        }
        MethodCollector.o(82408);
    }

    public void setRetryClickLsn(View.OnClickListener clickLsn) {
        MethodCollector.i(82405);
        if (null != retryView) {
            retryView.setOnClickListener(clickLsn);
        }
        MethodCollector.o(82405);
    }
}
