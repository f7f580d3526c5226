/*
 * Implements EffectResultCallback by passing each EffectApplyResult, with the
 * FilterFragmentManager given at construction, to a static method of FilterFragmentManager; it
 * holds no other state.
 */
package com.draletro.beauty.mc.preview.panel.module;

public final class PanelEffectResultCallback implements EffectResultCallback {
    private final FilterFragmentManager manager;

    public PanelEffectResultCallback(FilterFragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(EffectApplyResult result) {
        FilterFragmentManager._lambda$Ri_wcNgH08iNy5UcIngD9z5GoJE(manager, result);
    }
}
