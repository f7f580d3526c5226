package com.draletro.beauty.mc.preview.panel.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Mutable result handed to interceptors and callbacks. PanelModuleCenter reuses one instance for
 * every switch.
 */
public class EffectApplyResult {

    public boolean isPre;
    public Long id;
    public Long fakeId;
    /**
     * type stays -250, and id and fakeId stay null, until PanelModuleCenter fills in a switch.
     */
    public int type = -250;
    public int index;
    public boolean isCached;
    /**
     * Set by a deep-linked style: whether it came from the deep link, and from its snackbar.
     */
    public boolean fromDeepLink;
    public boolean fromSnackbar;

    @Override
    public String toString() {
        MethodCollector.i(82411);
        String str = "SwitchResult{" +
                "isPre=" + isPre +
                ", id=" + id +
                ", fakeId=" + fakeId +
                ", type=" + type +
                ", index=" + index +
                '}';
        MethodCollector.o(82411);
        return str;
    }
}
