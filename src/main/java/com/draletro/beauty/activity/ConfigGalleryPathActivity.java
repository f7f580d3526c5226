/*
 * Hosts a gallery-path fragment in a full-screen container and passes key presses to it before
 * handling them itself. On start it looks for a fragment already in the container and creates,
 * configures and adds one only if none is found, so a fragment the fragment manager has restored
 * is reused rather than stacked twice. A back press the fragment does not consume finishes the
 * activity. onStop goes through a static helper that reaches the parent onStop through
 * callSuperOnStop and then forces a pre-draw dispatch on the window.
 */
package com.draletro.beauty.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.fragment.CurrentGalleryPathFragment;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;

import me.ele.lancet.base.annotations.Insert;
import me.ele.lancet.base.annotations.TargetClass;

public class ConfigGalleryPathActivity extends FuActivity{

    /**
     * Assigned in onStart, either the fragment found in the container or a new one; onKeyDown
     * treats null as no fragment and skips straight to its own handling.
     */
    private CurrentGalleryPathFragment contentFragment;

    // Runs the original onStop, then dispatches pre-draw on the decor view when the optimizer is active.
    @Insert
    @TargetClass
    public static void stopWithPreDrawDispatch(ConfigGalleryPathActivity activity) {
        MethodCollector.i(81205);
        // A static method cannot call super, so the parent onStop is reached through
        // callSuperOnStop, and it runs before the pre-draw dispatch.
        activity.callSuperOnStop();
        // The dispatch happens only when the optimizer holds a context, and any Throwable from the
        // view tree is swallowed so stopping never fails because of it.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            Activity host = activity;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    host.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable e) {
                }
            }
        }
        MethodCollector.o(81205);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_config_gallery_path;
    }

    @Override
    protected void onStart() {
        MethodCollector.i(81203);
        contentFragment = (CurrentGalleryPathFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
        if(null == contentFragment) {
            contentFragment = new CurrentGalleryPathFragment();
            contentFragment.setRightButtonVisible(true);
            // The new fragment is configured before the transaction adds it; a fragment found in
            // the container keeps whatever settings it already had.
            contentFragment.setStandaloneMode();
            contentFragment.setPathEntryVisible(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content_container, contentFragment);
            transaction.commit();
        }
        super.onStart();
        MethodCollector.o(81203);
    }

    @Override
    protected void initContent(FrameLayout view, Bundle saveInstance) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MethodCollector.i(81204);
        if(contentFragment != null) {
            if(contentFragment.onKeyDown(keyCode, event)) {
                MethodCollector.o(81204);
                return true;
            }
        }

        // Reached only when there is no fragment or it did not consume the key; back then closes
        // the activity without calling the parent handler.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            MethodCollector.o(81204);
            return true;
        }

        boolean handled = super.onKeyDown(keyCode, event);
        MethodCollector.o(81204);
        return handled;
    }

    @Override
    protected void onStop() {
        MethodCollector.i(81206);
        stopWithPreDrawDispatch(this);
        MethodCollector.o(81206);
    }

    /**
     * Lets the static stop helper run the parent onStop; calling it directly would stop the
     * activity without the pre-draw dispatch.
     */
    public void callSuperOnStop() {
        MethodCollector.i(81207);
        super.onStop();
        MethodCollector.o(81207);
    }
}
