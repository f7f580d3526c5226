/*
 * Receives a share result in a short-lived activity. Both onCreate and onNewIntent pass the intent
 * to handleInternal and then call finish, and setFinishOnTouchOutside lets a touch outside close
 * it as well. onStop goes through the static hookOnStop, which runs the framework onStop via
 * superOnStop and then dispatches a pre-draw pass on the decor view.
 */
package com.lm.components.share.hotsoon;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * Share receiver activity.
 */
public class HotSoonShareResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(825);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);

        // 处理相关信息
        handleInternal(getIntent());

        // Finishing right after handling keeps the activity from staying open; onNewIntent does
        // the same for each later delivery.
        finish();
        MethodCollector.o(825);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodCollector.i(826);
        super.onNewIntent(intent);
        handleInternal(intent);
        finish();
        MethodCollector.o(826);
    }

    @TargetClass("android.app.Activity")
    @Insert("onStop")
    public static void hookOnStop(HotSoonShareResultActivity context) {
        MethodCollector.i(827);
        context.superOnStop();
        // With no context from the optimizer, the pre-draw dispatch is skipped, and the exit probe
        // still runs on this path so it stays paired with the entry probe.
        if (EnterTransitionCrashOptimizer.getContext() == null) {
            MethodCollector.o(827);
            return;
        }

        Activity activity = context;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any throwable here is swallowed, so onStop completes once super.onStop has run.
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            }
        } catch (Throwable t) {
        }
        MethodCollector.o(827);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(828);
        hookOnStop(this);
        MethodCollector.o(828);
    }

    /**
     * This is public so the static hookOnStop, which holds only an instance reference, can reach
     * the framework onStop.
     */
    public void superOnStop() {
        MethodCollector.i(829);
        super.onStop();
        MethodCollector.o(829);
    }

    private void handleInternal(Intent intent) {
    }
}
