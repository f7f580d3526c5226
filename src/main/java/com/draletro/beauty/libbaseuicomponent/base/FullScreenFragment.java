/*
 * Fragment base that builds a root frame holding the subclass content, a container that child
 * fragments are added into, and a tip container on top. It ties FuFragment's visibility callbacks
 * to the content view. The content is shown when this fragment becomes visible and hidden behind a
 * child that does not ask to keep it. Tips are shown in a view created on first use and released
 * together with the view.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize;
import com.lm.components.utils.ScreenUtils;
import com.draletro.beauty.uiwidget.widget.QueueTopTipView;
import com.bytedance.utils.TraceUtils;

/**
 * 在应用里面使用的 Fragment 基类
 */
public abstract class FullScreenFragment extends FuFragment {
    FrameLayout rootContainer;
    FrameLayout tipContainer;
    QueueTopTipView tipView;
    View mContentView;

    @Override
    protected void dispatchVisible() {
        super.dispatchVisible();
        // mContentView is null after onDestroyView, so visibility must only be dispatched while
        // the view exists.
        mContentView.setVisibility(View.VISIBLE);
    }

    protected abstract int getLayoutId();
    protected abstract void onViewReady(View view, Bundle savedInstanceState);

    @Override
    protected void onFragmentInvisible(FuFragment childFragment) {
        super.onFragmentInvisible(childFragment);

        // onPause and performFinish pass null, which leaves the content as it is; only a covering
        // child hides it.
        if (childFragment != null && !childFragment.shouldKeepContentVisible()) {
            mContentView.setVisibility(View.GONE);
        }
    }

    void showTipInternal(String content, int color, int duration, int type, boolean clearTop) {
        if (getActivity() == null) {
            return;
        }
        // Created once per view. onDestroyView clears it, so a new view gets a new tip view.
        if (tipView == null) {
            tipView = new QueueTopTipView(getActivity());
            final int TIP_VIEW_HEIGHT = (int) getResources().getDimension(R.dimen.app_queue_tips_height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , TIP_VIEW_HEIGHT);
            // 提示信息栏的位置调整只对 FuActivity 生效
            FragmentActivity fragmentActivity = getActivity();
            // Margins are only changed under a FuActivity; other hosts keep the default layout
            // params.
            if (fragmentActivity instanceof FuActivity) {
                FuActivity fuActivity = (FuActivity)fragmentActivity;
                if (fuActivity.statusBarShown != null && fuActivity.statusBarShown) {
                    // 状态栏不延展，提示信息需要在状态栏底下
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                        layoutParams.setMargins(0, statusBarHeight, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
                } else {
                    int screenWidth = ScreenSize.getScreenWidth(getContext());
                    if (screenWidth > 0) {
                        layoutParams.setMargins(0, screenWidth, 0, 0);
                    }
                }
            }
            tipContainer.addView(tipView, layoutParams);
        }
        tipView.showTip(content, color, duration, type, clearTop);
    }

    @Override
    public void showTips(String content, int color, int duration, int type) {
        showTipInternal(content, color, duration, type, false);
    }


    protected View onCreateContentView() {
        return null;
    }

    /**
     * Needs rootContainer, so it only has an effect after onCreateView has inflated the root.
     */
    protected void applyBackground() {
        int backgroundId = getBackgroundColor();
        if (rootContainer != null) {
            rootContainer.setBackgroundResource(backgroundId);
        }
    }

    /**
     * Returns a colour resource id, which applyBackground applies with setBackgroundResource.
     */
    protected int getBackgroundColor() {
        return R.color.bg_app_color;
    }

    public View getContentView() {
        return mContentView;
    }

    public View getRootView() {
        return rootContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TraceUtils.beginSection("FullScreenFragment onCreateView");

        TraceUtils.beginSection("FullScreenFragment inflaterView");
        long inflateStart = System.currentTimeMillis();
        rootContainer = (FrameLayout) inflater.inflate(R.layout.layout_full_screen_fragment,
                container, false);

        applyBackground();

        // A subclass may return its own view. Otherwise the layout from getLayoutId is inflated
        // with the root's layout params but not attached.
        mContentView = onCreateContentView();
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayoutId(),
                    rootContainer, false);
        }

        FragmentInflateTracker.track(mContentView, getClass().getSimpleName(), inflateStart);
        TraceUtils.endSection();

        TraceUtils.beginSection("onCreateView left");
        tipContainer = (FrameLayout) rootContainer.findViewById(R.id.fl_popup_tips_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The content is added first, so the child-fragment container added next is drawn over it.
        rootContainer.addView(mContentView, params);

        RelativeLayout fragmentContentContainer = new RelativeLayout(inflater.getContext());
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Gives this container the id that FuFragment.addChildFragment uses, so child fragments are
        // added on top of this content.
        fragmentContentContainer.setId(R.id.fl_fragment_content_container);
        rootContainer.addView(fragmentContentContainer, containerParams);

        // Keeps tips above both the content and any child fragments.
        tipContainer.bringToFront();
        // Called last, once the content is attached.
        onViewReady(mContentView, savedInstanceState);
        TraceUtils.endSection();

        return rootContainer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released along with the fragment's view; showTipInternal and dispatchVisible
        // expect onCreateView to set them again.
        mContentView = null;
        tipView = null;
    }

    @Override
    public void showTipFromResource(int resId) {
        showTips(getString(resId), -1728053248, 3000, 0);
    }
}
