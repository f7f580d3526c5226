/*
 * Runs StyleAdapter._lambda$j5J0kwSLdo_O6lZS8rvGweOkWr0 on the one EffectInfo2 captured at
 * construction, so the call can be queued and run later.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import com.bytedance.effect.data.EffectInfo2;

public final class StyleItemRunnable implements Runnable {
    private final EffectInfo2 item;

    public StyleItemRunnable(EffectInfo2 item) {
        this.item = item;
    }

    @Override
    public final void run() {
        StyleAdapter._lambda$j5J0kwSLdo_O6lZS8rvGweOkWr0(item);
    }
}
