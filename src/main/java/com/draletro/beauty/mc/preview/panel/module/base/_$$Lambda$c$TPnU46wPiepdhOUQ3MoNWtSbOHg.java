package com.draletro.beauty.mc.preview.panel.module.base;

/**
 * Login dialog button listener that forwards the click result, together with the captured module,
 * to a static helper on BasePanelModule2.
 */
public final class _$$Lambda$c$TPnU46wPiepdhOUQ3MoNWtSbOHg implements com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog.ButtonClickListener {
    private final BasePanelModule2 f$0;

    public _$$Lambda$c$TPnU46wPiepdhOUQ3MoNWtSbOHg(BasePanelModule2 basePanelModule2) {
        this.f$0 = basePanelModule2;
    }

    @Override
    public final void onButtonClick(boolean z) {
        BasePanelModule2._lambda$TPnU46wPiepdhOUQ3MoNWtSbOHg(this.f$0, z);
    }
}
