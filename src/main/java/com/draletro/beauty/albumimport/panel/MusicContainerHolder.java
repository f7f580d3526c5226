/*
 * Holds the music operation fragment container found in a root view and shows or hides it on
 * request.
 */
package com.draletro.beauty.albumimport.panel;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

/**
 * 音乐相关视图管理类
 */
public class MusicContainerHolder {
    /**
     * Null until bindViews runs, so bindViews must come before setContainerVisible or that call
     * throws NullPointerException.
     */
    private FragmentContainerView fragmentContainer;

    public void bindViews(View root) {
        MethodCollector.i(81332);
        fragmentContainer = root.findViewById(R.id.fragment_container_music_op);
        MethodCollector.o(81332);
    }

    public void setContainerVisible(boolean show) {
        MethodCollector.i(81333);
        if (show) {
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            fragmentContainer.setVisibility(View.GONE);
        }
        MethodCollector.o(81333);
    }
}
