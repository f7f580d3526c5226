/*
 * Full-screen force-update activity that forwards the intent's picture and download URLs to
 * UpdateVersionFragment, closes once that fragment returns a result, and swallows the back key.
 * Its onStop runs the framework stop first, then may force one pre-draw dispatch on the window's
 * decor view.
 */
package com.draletro.beauty.libbaseuicomponent.forceupdate;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ForceUpdateActivity extends FuActivity {

    /**
     * True only when the intent's "cleartoken" int extra is exactly 1; a missing extra reads as 0.
     */
    boolean clearToken;

    @Insert
    @TargetClass
    public static void onStopInsert(ForceUpdateActivity _this) {
        MethodCollector.i(71987);
        _this.superOnStop();
        // Skips the extra pre-draw dispatch when EnterTransitionCrashOptimizer has no context; the
        // framework onStop has already run either way.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            MethodCollector.o(71987);
            return;
        }

        Activity activity = _this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any failure of the dispatch is swallowed, so stopping the activity cannot throw from
            // here.
            try {
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {
            }
        }
        MethodCollector.o(71987);
    }

    public ForceUpdateActivity() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void initContent(FrameLayout content, Bundle savedInstanceState) {
        MethodCollector.i(71983);
        Bundle bundle = new Bundle();
        // The intent keys "pic_url" and "downloadurl" are renamed to the bundle keys
        // UpdateVersionFragment reads.
        bundle.putString("updateversion:picurl", getIntent().getStringExtra("pic_url"));
        bundle.putString("updateversion:jumpurl", getIntent().getStringExtra("downloadurl"));
        bundle.putString("updateversion:oktext", getString(R.string.str_ok));
        clearToken = 1 == getIntent().getIntExtra("cleartoken", 0);
        // Id 1 must match the check in logFragmentResult, or the activity will not finish when the
        // fragment is done.
        showFragment(1, UpdateVersionFragment.class, bundle);
        MethodCollector.o(71983);
    }

    @Override
    protected boolean needsAccountCheck() {
        return false;
    }

    @Override
    protected void logFragmentResult(int fragmentId, int resultCode, Bundle data) {
        MethodCollector.i(71984);
        super.logFragmentResult(fragmentId, resultCode, data);
        // Any result code from the update fragment closes the activity.
        if (fragmentId == 1) {
            if (clearToken) {
            }
            finish();
        }
        MethodCollector.o(71984);
    }

    @Override
    public void finish() {
        MethodCollector.i(71986);
        super.finish();
        MethodCollector.o(71986);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodCollector.i(71985);
        // The back key is consumed so the update screen cannot be dismissed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MethodCollector.o(71985);
            return true;
        }
        boolean handled = super.onKeyDown(keyCode, event);
        MethodCollector.o(71985);
        return handled;
    }

    @Override
    protected void onStop() {
        MethodCollector.i(71988);
        onStopInsert(this);
        MethodCollector.o(71988);
    }

    /**
     * Gives the static onStopInsert a way to reach Activity.onStop, since it cannot call super on
     * its parameter.
     */
    public void superOnStop() {
        MethodCollector.i(71989);
        super.onStop();
        MethodCollector.o(71989);
    }
}
