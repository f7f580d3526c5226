/*
 * Shows one setting that turns clipboard use on or off, kept in GlobalStorage as the integer
 * "user_clipboard_open", where 1 means on. The constructor reads the stored value and initContent
 * binds the switch to it. Each tap flips the flag, reports the new status, writes it back and
 * redraws the switch. onStop is routed through the static onStopHook, which runs the superclass
 * stop through superOnStop before its own step.
 */
package com.draletro.beauty.basisplatform.appsetting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;

import com.draletro.beauty.report2.EventReporter;
import com.lemon.faceu.common.utils.storage.GlobalStorage;

import java.util.HashMap;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ClipboardActivity extends FuActivity {

    /**
     * Cached copy of the stored setting, read once at construction and kept in step with storage
     * by the click listener.
     */
    public boolean clipboardEnabled;
    public ImageButton switchButton;
    public View.OnClickListener clickListener;

    public ClipboardActivity() {
        super();
        // A missing key falls back to 1, so clipboard use counts as on until the user turns it
        // off; any stored value other than 1 counts as off.
        clipboardEnabled = GlobalStorage.INSTANCE.getInt("user_clipboard_open", 1) == 1;
    }

    @Insert
    @TargetClass
    public static void onStopHook(ClipboardActivity activity) {
        // The superclass stop goes through superOnStop because a static method cannot call super
        // directly.
        activity.superOnStop();
        // force a pre-draw pass after stopping while the transition optimizer is active
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Any failure of the forced pre-draw is swallowed, so this step cannot make
                // stopping the activity throw.
                activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_clipboard_layout;
    }

    @Override
    public void initContent(FrameLayout frameLayout, Bundle bundle) {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, so the reported status and the stored 0 or 1 both
                // describe the new state.
                clipboardEnabled = !clipboardEnabled;

                HashMap<String, String> params = new HashMap<>();
                params.put("enter_from_page", "setting");
                params.put("status", clipboardEnabled ? "on" : "off");
                EventReporter.report("click_clipboard_permission_button", params);

                GlobalStorage.INSTANCE.setInt("user_clipboard_open", clipboardEnabled ? 1 : 0);
                switchButton.setSelected(clipboardEnabled);
            }
        };

        switchButton = findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(clickListener);
        switchButton.setSelected(clipboardEnabled);

        findViewById(R.id.navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("enter_from_page", "setting");
        EventReporter.report("show_clipboard_permission_page", params);
    }

    public void superOnStop() {
        super.onStop();
    }

    @Override
    public void onStop() {
        onStopHook(this);
    }
}
