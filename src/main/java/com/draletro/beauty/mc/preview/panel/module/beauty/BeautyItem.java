package com.draletro.beauty.mc.preview.panel.module.beauty;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;

/**
 * Panel entry whose children are EffectInfo2, with a group effect, a display name and a selection
 * flag.
 */
public interface BeautyItem extends PanelItemList<EffectInfo2> {
    Long getEffectId();

    /**
     * Boxed so that an implementation may return null.
     */
    Boolean isAvailable();

    EffectInfo2 getEffect();

    String getDisplayName();

    void setSelected(boolean selected);

    String getExtra();
}
