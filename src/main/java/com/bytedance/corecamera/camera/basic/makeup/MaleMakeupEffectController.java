/*
 * Keeps a male makeup effect and effect type 15 apart: removing type 15 reapplies the male makeup
 * through the EffectEditor from its unzip path, and adding type 15 reapplies the same detail type
 * with an empty path. The effect info comes lazily from the MakeupEffectProvider and is then
 * cached, and a static flag shared by all instances can block the reapply on removal.
 */
package com.bytedance.corecamera.camera.basic.makeup;

import com.bytedance.effect.adjust2.EffectEditor;
import com.bytedance.effect.adjust2.EffectListener;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * 男妆和其它妆容 互斥 控制器
 */
public class MaleMakeupEffectController implements EffectListener {

    private boolean  active;
    private EffectEditor effectEditor;
    private MakeupEffectProvider infoProvider;
    private EffectInfo2 effectInfo;
    /**
     * Static, so it affects every controller, and it is only checked on removal, not on add.
     */
    private static boolean disabled = false;

    public MaleMakeupEffectController(EffectEditor effectEditor, MakeupEffectProvider provider) {
        this.effectEditor = effectEditor;
        this.infoProvider = provider;
    }

    /**
     * Asks the provider again on each call while effectInfo is still null, so a null answer is
     * retried later; returns true only when not disabled and info is present.
     */
    private boolean canApply() {
        MethodCollector.i(72961);
        if (effectInfo == null && infoProvider != null) {
            effectInfo = infoProvider.getMaleMakeupEffectInfo();
        }
        if (!disabled && effectInfo != null) {
            MethodCollector.o(72961);
            return true;
        }
        MethodCollector.o(72961);
        return false;
    }

    @Override
    public void onEffectRemoved(int effectType) {
        MethodCollector.i(72959);
        if (effectType == 15) {
            active = true;
            if (canApply()) {
                applyEffectFromPath(effectInfo);
            }
        }
        MethodCollector.o(72959);
    }

    @Override
    public void onEffectAdded(int effectType) {
        MethodCollector.i(72960);
        // Uses the cached info without asking the provider, so an add before any successful
        // removal does nothing.
        if(effectType == 15) {
            active = false;
            applyEffectWithoutPath(effectInfo);
        }
        MethodCollector.o(72960);
    }

    private void applyEffectFromPath(EffectInfo2 effect) {
        MethodCollector.i(72962);
        if (effect == null) {
            MethodCollector.o(72962);
            return;
        }
        effectEditor.applyEffect(effect.getDetailType(), effect.getUnzipPath(), null, null, null);
        MethodCollector.o(72962);
    }

    private void applyEffectWithoutPath(EffectInfo2 effect) {
        MethodCollector.i(72963);
        if (effect == null) {
            MethodCollector.o(72963);
            return;
        }
        effectEditor.applyEffect(effect.getDetailType(), "", null, null, null);
        MethodCollector.o(72963);
    }

    public static void setDisabled(boolean disabled) {
        MaleMakeupEffectController.disabled = disabled;
    }

    public interface MakeupEffectProvider {
        EffectInfo2 getMaleMakeupEffectInfo();
    }
}
