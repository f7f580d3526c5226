package com.draletro.beauty.mc.preview.panel.module.base;

import com.bytedance.effect.data.EffectInfo2;

/**
 * Callbacks from a panel to its host about loading, selection, download and item changes.
 */
public interface PanelCallback {

    void onPanelVisibilityChanged(boolean visible, boolean atMinHeight);

    void setSelectedState(boolean enabled, boolean forced);

    void onEffectSelected(String effectKey, Long id, boolean needShowAdjust);

    void onEffectDownloaded(EffectInfo2 effectItem);

    void setBusy(boolean busy);

    void onPanelReset();

    void onPanelStart();

    void onPathChanged(String path);

    /**
     * This overload takes an effect's detail type and its id. The other overload takes an effect
     * id and its level.
     */
    void onItemChanged(int detailType, long effectId);

    void onItemChanged(long effectId, int level);

    void onEffectStatusChanged(EffectInfo2 item, boolean flushView2);

    void onBannerClick(String applink, String deeplink);

    void setOriginalPressed(boolean pressed);

    /**
     * The beauty panel dropped the active style (changed is true) before it applies its own
     * effect; effect is the style now in use, null for none. Hosts without a style bar ignore it.
     */
    default void onStyleChange(EffectInfo2 effect, boolean changed) {
    }
}
