/*
 * Base for fragments in the effects panel, which pick up their two callbacks from the parent
 * fragment once the view state is restored.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lemon.faceu.common.core.FuCore;

/**
 * 特效面板里的Fragment
 */
public abstract class SpecialEffectsBaseFragment extends Fragment {
    public static final String TAG = SpecialEffectsBaseFragment.class.getSimpleName();
    /**
     * Read once per instance when the fragment object is constructed, not on each use.
     */
    protected boolean featureEnabled = FuCore.getInstance().isNewUser();

    protected PanelCallback panelCallback;
    protected EffectCallback effectCallback;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The parent fragment must implement both interfaces or the cast throws
        // ClassCastException; with no parent fragment both fields become null.
        panelCallback = (PanelCallback) getParentFragment();
        effectCallback = (EffectCallback) getParentFragment();
        super.onViewStateRestored(savedInstanceState);
    }

    public interface PanelCallback {
    }

    public interface EffectCallback {
    }
}
