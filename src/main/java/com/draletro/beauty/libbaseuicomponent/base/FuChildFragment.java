/*
 * Nested fragment that, on attach, takes its parent fragment as result handler and tip host if the
 * parent implements FragmentMarker or TipsHost. showTips forwards to that parent. It throws a
 * RuntimeException when there is no parent or the parent is not a TipsHost.
 */
package com.draletro.beauty.libbaseuicomponent.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

public class FuChildFragment extends Fragment implements TipsHost, FragmentMarker {

    FragmentMarker resultHandler;
    TipsHost tipsHost;

    /**
     * The default only logs the request code; subclasses override it to handle results.
     */
    public void onFragmentFinish(int reqCode, int result, Bundle data, Bundle resExtras) {
        MethodCollector.i(71949);
        Logger.d("FuChildFragment", "onFragmentFinish, reqCode: " + reqCode);
        MethodCollector.o(71949);
    }

    @Override
    public void onAttach(Activity activity) {
        MethodCollector.i(71948);
        super.onAttach(activity);

        // Only the parent fragment is checked; a fragment attached straight to an activity gets
        // neither handler.
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof FragmentMarker) {
                resultHandler = (FragmentMarker) parent;
            }

            if (parent instanceof TipsHost) {
                tipsHost = (TipsHost) parent;
            }
        }
        MethodCollector.o(71948);
    }

    @Override
    public void showTips(String content, int bgColor, int textColor, int type) {
        MethodCollector.i(71950);
        if (tipsHost == null) {
            RuntimeException exception = new RuntimeException("Host not implements ICommonTips");
            MethodCollector.o(71950);
            throw exception;
        }
        tipsHost.showTips(content, bgColor, textColor, type);
        MethodCollector.o(71950);
    }
}
