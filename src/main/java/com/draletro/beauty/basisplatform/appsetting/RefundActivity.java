/*
 * Screen that shows a count passed in the "extra_meng_dou" intent extra, with a title bar whose
 * left button finishes the activity. onStop is routed through stopWithPreDrawDispatch, which runs
 * the normal stop and then may push a pre-draw pass through the window's view tree.
 */
package com.draletro.beauty.basisplatform.appsetting;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.uiwidget.view.MaterialTilteBar;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class RefundActivity extends FuActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initContent(FrameLayout parent, Bundle savedInstanceState) {
        TextView mendou = parent.findViewById(R.id.mendou_count);
        mendou.setText(getIntent().getStringExtra("extra_meng_dou"));
        MaterialTilteBar titleBar = parent.findViewById(R.id.title_bar);
        titleBar.setOnBarClickListener(new MaterialTilteBar.BarClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Insert
    @TargetClass
    public static void stopWithPreDrawDispatch(RefundActivity activity) {
        // Runs the platform onStop first through onStopSuper, because a static method cannot call
        // super directly.
        activity.onStopSuper();
        // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and the
        // API level is 21 or higher. Any Throwable it raises is swallowed, so onStop still
        // completes.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity that = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    that.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignore) {}
            }
        }
    }

    /**
     * Public bridge to the superclass onStop for the static method above. Calling onStop here
     * would loop back into stopWithPreDrawDispatch.
     */
    public void onStopSuper() {
        super.onStop();
    }

    @Override
    protected void onStop() {
        // Android requires super.onStop to be called, and this call is the only path that reaches
        // it.
        stopWithPreDrawDispatch(this);
    }
}
