/*
 * Full-screen base fragment that builds one view stack: an inflated root frame, the subclass's
 * content view, an empty relative layout and a tips container brought to the front. The root gets
 * the container id used by FuFragment.startFragment, so children started from here are added
 * inside this root. The content is hidden when a non-overlay child covers it and shown again when
 * this fragment becomes visible. Tips are shown in a TipsView that is created on first use inside
 * the tips container.
 */
package com.draletro.beauty.uimodule.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.lemon.faceu.common.trace.TimeTracer;
import com.draletro.beauty.uimodule.R;
import com.draletro.beauty.uimodule.display.DisplayUtils;
import com.draletro.beauty.uimodule.utils.ScreenUtils;
import com.draletro.beauty.uimodule.widget.TipsView;
import com.lm.components.log.Logger;

public abstract class FullScreenFragment extends FuFragment {
   FrameLayout rootView;
   FrameLayout tipsContainer;
   TipsView tipsView;
   View mContentView;

   public View getRootView() {
      return this.rootView;
   }

   /**
    * getBackgroundColor returns a color resource id, applied as the root's background resource.
    */
   protected void applyBackgroundColor() {
      int backgroundColor = this.getBackgroundColor();
      if (this.rootView != null) {
         this.rootView.setBackgroundResource(backgroundColor);
      }

   }

   protected int getBackgroundColor() {
      return R.color.bg_app_color;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      TimeTracer.begin("FullScreenFragment onCreateView");
      TimeTracer.begin("FullScreenFragment inflaterView");
      long startTime = System.currentTimeMillis();
      this.rootView = (FrameLayout)inflater.inflate(R.layout.layout_full_screen_fragment, container, false);
      this.applyBackgroundColor();
      // A subclass can supply a view through createContentView; only when it returns null is
      // getContentLayoutId inflated, using rootView for layout params without attaching yet.
      this.mContentView = this.createContentView();
      if (mContentView == null) {
         this.mContentView = inflater.inflate(this.getContentLayoutId(), this.rootView, false);
      }
      InflateTimeRecorder.record(this.mContentView,  this.getClass().getSimpleName(), startTime);
      TimeTracer.end("FullScreenFragment inflaterView");
      this.tipsContainer = (FrameLayout)this.rootView.findViewById(R.id.fl_popup_tips_container);
      RelativeLayout.LayoutParams inflatedParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      this.rootView.addView(this.mContentView, inflatedParams);
      RelativeLayout layout = new RelativeLayout(inflater.getContext());
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // This id makes rootView the container for children started through
      // FuFragment.startFragment.
      this.rootView.setId(R.id.fl_fragment_content_container);
      this.rootView.addView(layout, layoutParams);
      // Raises the tips container above the content and the relative layout added just before it.
      this.tipsContainer.bringToFront();
      TimeTracer.begin("FullScreenFragment initView");
      // initContentView runs only after the whole view tree has been built.
      this.initContentView(this.mContentView, savedInstanceState);
      TimeTracer.end("FullScreenFragment initView");
      TimeTracer.end("FullScreenFragment onCreateView");
      Logger.e("FullScreenFragment", "this is " + this.toString() + ", rootView is " + this.rootView + ", id is " + this.rootView.getId());
      return this.rootView;
   }

   protected abstract void initContentView(View contentView, Bundle savedInstanceState);

   protected View createContentView() {
      return null;
   }

   protected abstract int getContentLayoutId();

   @Override
   protected void onFragmentVisible() {
      super.onFragmentVisible();
      // Shows content that onFragmentInvisible hid when a child covered this fragment.
      this.mContentView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // tipsView is cleared along with the view, so the next view creation builds a new TipsView
      // for the new container.
      this.mContentView = null;
      this.tipsView = null;
   }

   @Override
   protected void onFragmentInvisible(FuFragment child) {
      super.onFragmentInvisible(child);
      // A null child (pause, hide or finish) or an overlay child leaves the content shown.
      if (child != null && !child.isOverlayFragment()) {
         this.mContentView.setVisibility(View.GONE);
      }

   }

   /**
    * Does nothing without an activity. In a full-screen FuActivity the top margin is the status
    * bar height below API level M and 0 from M on; otherwise it is the top inset when positive.
    * Other hosts get no margin.
    */
   void showTips(String message, int color, int duration, int extra, boolean flag) {
      if (this.getActivity() != null) {
         if (this.tipsView == null) {
            this.tipsView = new TipsView(this.getActivity());
            // The tips view is created on first use for each view and reused for later tips.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)this.getResources().getDimension(R.dimen.app_queue_tips_height));
            FragmentActivity activity = this.getActivity();
            if (activity instanceof FuActivity) {
               FuActivity fuActivity = (FuActivity)activity;
               if (fuActivity.fullScreen != null && fuActivity.fullScreen.booleanValue()) {
                  params.setMargins(0, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? ScreenUtils.getStatusBarHeight(this.getContext()) : 0, 0, 0);
               } else {
                  int topInset = DisplayUtils.getTopInset(this.getContext());
                  if (topInset > 0) {
                     params.setMargins(0, topInset, 0, 0);
                  }
               }
            }

            this.tipsContainer.addView(this.tipsView, params);
         }

         this.tipsView.show(message, color, duration, extra, flag);
      }
   }

   @Override
   public void showTips(String message, int color, int duration, int extra) {
      this.showTips(message, color, duration, extra, false);
   }

   @Override
   public void showTipsFromRes(@StringRes int resId) {
      this.showTips(this.getString(resId), -1728053248, 3000, 0);
   }

   public View getContentView() {
      return this.mContentView;
   }
}
