/*
 * Captures the finished picture, hands UI cleanup to the fragment's UI handler and, when the
 * experiment flag allows, starts an early save of that same bitmap while the cleanup is still
 * queued. The bitmap is read before anything is posted, so both paths see the same capture result.
 */
package com.draletro.beauty.decorate;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.corecamera.camera.capture.CaptureManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.abtest.AbTestConfig;
import com.draletro.beauty.boost.BoostManager;

/**
 * Runs after a capture. It posts the UI reset to the UI handler, then optionally starts a pre-save
 * of the captured bitmap on the IO pool.
 */
class FragmentDecoratePicture$1 implements java.lang.Runnable {
    final FragmentDecoratePicture fragment;

    FragmentDecoratePicture$1(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    /**
     * Runs on the UI handler: refreshes the save icon, hides the click-blocking overlay if
     * present, sets isInputBlocked and restores the boost.
     */
    private void onCaptureFinished() {
        MethodCollector.i(83830);
        this.fragment.initSaveLocalIcon();
        if (this.fragment.flDisableClick != null) {
            this.fragment.flDisableClick.setVisibility(View.GONE);
        }
        this.fragment.isInputBlocked = true;
        BoostManager.INSTANCE.restoreBoost();
        MethodCollector.o(83830);
    }

    @Override
    public void run() {
        MethodCollector.i(83829);
        Bitmap bitmap = CaptureManager.getInstance().getPictureResult();
        this.fragment.mUiHandler.post(this::onCaptureFinished);
        if (AbTestConfig.INSTANCE.getPreSavePicture()) {
            this.fragment.pictureSaver.preSaveBitmapAsync(bitmap, this.fragment.orientation, this.fragment.phoneDirection, true);
        }
        MethodCollector.o(83829);
    }
}
