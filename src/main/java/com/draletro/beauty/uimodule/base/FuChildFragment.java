/*
 * Fragment meant to sit inside another fragment; it looks up its parent fragment on attach and
 * forwards tip requests to it.
 */
package com.draletro.beauty.uimodule.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lm.components.log.ComponentLogger;

public class FuChildFragment extends Fragment implements CommonTipsHost, ChildFragmentHost {
    CommonTipsHost parentTipsHost;
    ChildFragmentHost parentChildHost;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a parent fragment is considered, so a fragment attached directly to an activity
        // keeps both hosts null.
        Fragment parent = this.getParentFragment();
        if (parent != null) {
            if (parent instanceof ChildFragmentHost) {
                this.parentChildHost = (ChildFragmentHost)parent;
            }

            if (parent instanceof CommonTipsHost) {
                this.parentTipsHost = (CommonTipsHost)parent;
            }
        }

    }

    /**
     * Only the request code is logged.
     */
    public void onFragmentFinish(int reqCode, int result, Bundle fromArgs, Bundle data) {
        ComponentLogger.d("FuChildFragment", "onFragmentFinish, reqCode: " + reqCode);
    }

    @Override
    public void showTips(String msg, int resId, int type, int dur) {
        if (this.parentTipsHost != null) {
            this.parentTipsHost.showTips(msg, resId, type, dur);
        } else {
            // Without a tips-capable parent, for example when attached straight to an activity,
            // showing tips throws instead of silently doing nothing.
            throw new RuntimeException("Host not implements ICommonTips");
        }
    }
}
