package com.draletro.beauty.mc.preview.panel.module.base;

/**
 * Login dialog button listener that forwards the click result, together with the captured module,
 * to a static helper on BaseFilterPanelManager.
 */
public final class _$$Lambda$c$TPnU46wPiepdhOUQ3MoNWtSbOHg implements com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog.ButtonClickListener {
    private final BaseFilterPanelManager panelManager;

    public _$$Lambda$c$TPnU46wPiepdhOUQ3MoNWtSbOHg(BaseFilterPanelManager baseFilterPanelManager) {
        this.panelManager = baseFilterPanelManager;
    }

    @Override
    public final void onButtonClick(boolean isDouYinLogin) {
        BaseFilterPanelManager._lambda$TPnU46wPiepdhOUQ3MoNWtSbOHg(this.panelManager, isDouYinLogin);
    }
}
