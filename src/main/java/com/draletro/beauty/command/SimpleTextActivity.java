/*
 * Shows one string, passed as the "text" intent extra, in a TextView, and runs a pre-draw pass
 * after the activity stops. onStop hands off to the static drawPreDrawOnStop, which calls back
 * into callSuperOnStop so that the framework's super.onStop runs first.
 */
package com.draletro.beauty.command;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class SimpleTextActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(84049);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_text);
        TextView textView = findViewById(R.id.tv_simple_text);

        // Without an intent or extras, the TextView keeps its text from the layout.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String text = getIntent().getExtras().getString("text");
            textView.setText(text);
        }

        MethodCollector.o(84049);
    }

    /**
     * Declared as an insert into Activity.onStop with scope ALL; this class's own onStop also
     * calls it directly.
     */
    @Insert("onStop")
    @TargetClass(value = "android.app.Activity", scope = Scope.ALL)
    public static void drawPreDrawOnStop(SimpleTextActivity mObject) {
        MethodCollector.i(84050);
        mObject.callSuperOnStop();

        // The extra dispatch happens only when EnterTransitionCrashOptimizer has a context and on
        // API 21 or later. Any Throwable from it is swallowed so that stopping can't fail.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity activity = mObject;
            // 停止后主动派发 onPreDraw
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                try {
                    View decorView = activity.getWindow().getDecorView();
                    ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                    viewTreeObserver.dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
        MethodCollector.o(84050);
    }

    @Override
    protected void onStop() {
        MethodCollector.i(84051);
        drawPreDrawOnStop(this);
        MethodCollector.o(84051);
    }

    /**
     * Public bridge that lets the static drawPreDrawOnStop reach Activity.onStop through super,
     * which the framework requires every onStop to call.
     */
    public void callSuperOnStop() {
        MethodCollector.i(84052);
        super.onStop();
        MethodCollector.o(84052);
    }


}
