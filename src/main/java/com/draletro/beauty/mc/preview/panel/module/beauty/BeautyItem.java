package com.draletro.beauty.mc.preview.panel.module.beauty;

import com.bytedance.effect.data.EffectInfo;
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;

/**
 * Panel entry whose children are EffectInfo, with a group effect, a display name and a selection
 * flag.
 */
public interface BeautyItem extends PanelItemList<EffectInfo> {
    Long getEffectId();

    /**
     * Boxed so that an implementation may return null.
     */
    Boolean isAvailable();

    EffectInfo getEffect();

    String getDisplayName();

    void setSelected(boolean selected);

    String getExtra();
}
