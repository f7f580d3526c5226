/*
 * Keeps the effect state for an imported gallery image or video and pushes it to a renderer.
 * Values live in three stores: effectValues, keyed by an effect key plus a detail type;
 * makeupStrength, keyed by effect id; and strengthStore, keyed by an adjustment index. effectMode
 * chooses which store and which chosen effect a slider reads and writes, through getEffectValue,
 * getEffectIntensity and updateEffectValue. applyEffectValue then turns the stored numbers into
 * renderer calls. The setup order is initEffectProvider, then initRenderer, then startRendering,
 * because the apply paths use effectRenderer and clearAllEffects uses beautyValueReader.
 * syncFreeTrialState resets values for selected subscription types and clears their
 * FreeTrialDialog flags.
 */
package com.draletro.beauty.albumimport;

import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceView;

import com.bytedance.corecamera.VESdkManager;
import com.bytedance.corecamera.camera.basic.makeup.MaleMakeupEffectController;
import com.bytedance.beauty.effect.BeautyValues;
import com.bytedance.effect2.CommonEffectConfig;
import com.bytedance.effect.adjust2.EffectEditor;
import com.bytedance.effect.adjust2.EffectEditorFactory;
import com.bytedance.effect.video.EditorServer;
import com.bytedance.effect.video.VideoEditor;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectParam;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.albumimport.autotest.TestParamsProvider;
import com.draletro.beauty.albumimport.report.SaveReportBuilder;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.panel.module.edit.BeautyValueReader;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterDefault;
import com.draletro.beauty.mc.preview.panel.module.pure.PureModeConfig;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.lemon.faceu.common.ttsettings.module.EffectEngineEntity;
import com.draletro.beauty.shootsamecamera.panel.StyleLevelHelper;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.config.BeautyLevelStore;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.dataprovider.config.IdLevelCache;
import com.lemon.dataprovider.config.LevelConfig;
import com.lemon.dataprovider.config.RhinoplastyLevelStore;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.config.LimitedFreeInfo;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class GalleryEffectManager {
    /**
     * Created by initRenderer. startRendering plays it and wraps it in effectRenderer.
     */
    VideoEditor videoEditor;
    /**
     * Stays null until startRendering runs. Every apply path dereferences it, so a value update
     * before then throws a NullPointerException.
     */
    EffectEditor effectRenderer;
    /**
     * Selects the value store. Modes 0 and 3 use effectValues for the slot effect, 2 uses
     * secondaryEffect, 6 uses mainEffect with makeupStrength, 4 uses strengthStore at
     * selectedIndex, and 1 uses style keys under detail type 15. It is also the key into
     * slotEffects in getCurrentModeEffect and in the fallback branch of the update methods.
     */
    private int effectMode;
    protected long pendingId;
    private EffectProvider effectProvider;
    /**
     * Levels keyed by effect id. initEffectProvider hands this same instance to the provider, so
     * the provider and this class see each other's writes.
     */
    private FaceAdjustItemData makeupStrength = new FaceAdjustItemData();
    /**
     * Adjustment values keyed by index. mode 4 reads and writes them, and the BeautyValueReader
     * built in initEffectProvider wraps this instance.
     */
    private BeautyValues strengthStore = new BeautyValues();
    /**
     * Strength per effect key and detail type, normally 0 to 100. applyEffectValue divides by 100
     * before tagged renderer calls, so a stored 75 becomes 0.75.
     */
    private EffectStrengthMap effectValues = new EffectStrengthMap();
    /**
     * Effect chosen per slot. setSlotEffect stores under the mode number, setSelectedEffect uses
     * slot 1, and setDefaultEffect uses slot 0.
     */
    private SparseArray<EffectInfo2> slotEffects = new SparseArray<>(5);
    /**
     * Set by setCurrentEffect. Its parsed id is the id used for detail type 15 (style) updates and
     * for the save report.
     */
    private EffectInfo2 currentEffect;
    /**
     * Effect last placed in slot 2 by setSlotEffect. Its detail type picks the branch used by the
     * mode-2 update and read paths.
     */
    private EffectInfo2 secondaryEffect;
    /**
     * Effect last placed in slot 6. The mode-6 update path writes makeupStrength under its id.
     */
    private EffectInfo2 mainEffect;
    private EffectInfo2 defaultEffect;
    private PureModeConfig pureModule = new PureFilterDefault();
    private BeautyValueReader beautyValueReader;
    /**
     * Cleared by setDefaultEffect and setSlotEffect, and passed to the save report.
     */
    private boolean tempEnabled = false;
    private boolean hasSelected = false;
    /**
     * Recorded effects keyed by detail type, so a later effect of the same type replaces the
     * earlier one. refreshEffects replays them.
     */
    private SparseArray<EffectInfo2> detailEffects = new SparseArray<>();
    /**
     * Counts calls to incrementLiquifyCount. Any positive count makes isEffectEnable and
     * hasAnyEffectApplied return true.
     */
    private int liquifyCount = 0;
    /**
     * -1 means no index is chosen. In that case the mode-4 update branch is skipped and the update
     * falls through to later branches.
     */
    private int selectedIndex = -1;
    private LinkedHashSet<Integer> presetIds = new LinkedHashSet<>(Arrays.asList(6, 7, 8, 9, 10, 19));

    public GalleryEffectManager() {
        MethodCollector.i(81583);
        MethodCollector.o(81583);
    }

    /**
     * Decides whether an effect sitting in slot idx differs from its resting value. The strength
     * starts from effectValues. It is taken from makeupStrength instead for ids 90036 and 90026,
     * for detail -100 and for slot 6, and detail 4 uses the level of 90001. The result depends on
     * effectMode, because isEffectToggleOn does.
     */
    private boolean isEffectActive(EffectInfo2 info, int idx) {
        MethodCollector.i(81632);
        int strength = this.effectValues.get(info.getEffectId(), info.getDetailType());
        boolean active = isEffectToggleOn(info);
        int detail = info.getDetailType();
        long id = info.getEffectIdAsLong();
        if (id != 90036L && id != 90026L && detail != -100 && idx != 6) {
            if (detail == 4) {
                strength = this.makeupStrength.getLevel(90001L);
            }
        } else {
            strength = this.makeupStrength.getLevel(id);
        }

        Logger.i("GalleryEffectManager", "IsOnEffectiveValue strength:" + strength + ",name:" + info.getDisplayName() + ",detail:" + info.getDetailType() + ",two:" + active + ",id:" + id);
        // Ids that SubscribeConfig maps to a body type are judged only by isEffectOnById, so the
        // strength computed above is ignored for them.
        if (SubscribeConfig.INSTANCE.getBodyTypeId(id) != -1) {
            boolean on = this.isEffectOnById(id);
            MethodCollector.o(81632);
            return on;
        } else if (detail == 60) {
            boolean custom = this.hasCustomBodyValues();
            MethodCollector.o(81632);
            return custom;
        } else if (detail == 62) {
            MethodCollector.o(81632);
            return strength != 0;
        } else {
            // Detail-65 ids 900097 and 900092 have dedicated checks. Other detail-65 ids fall
            // through to the resting-value comparison below.
            if (detail == 65) {
                if (id == 900097L) {
                    boolean set = this.isDetail65Effect97Set();
                    MethodCollector.o(81632);
                    return set;
                }

                if (id == 900092L) {
                    boolean set = this.isDetail65Effect92Set();
                    MethodCollector.o(81632);
                    return set;
                }

                LevelConfig.INSTANCE.isNonDefaultLevel(id, strength);
            }

            // Two-way effects rest at 50, one-way effects at 0.
            MethodCollector.o(81632);
            return active ? strength != 50 : strength != 0;
        }
    }

    /**
     * Compares the five detail-60 values against their resting values 50, 0, 50, 50 and 50, the
     * same numbers resetBodyDefaults writes; the two must be kept in step. If all five rest, the
     * result is false. If 900067 holds 10, the result is true.
     */
    private boolean hasCustomBodyValues() {
        MethodCollector.i(81620);
        int v1 = this.effectValues.get(String.valueOf(900066L), 60);
        int v2 = this.effectValues.get(String.valueOf(900067L), 60);
        int v3 = this.effectValues.get(String.valueOf(900068L), 60);
        int v4 = this.effectValues.get(String.valueOf(900069L), 60);
        int v5 = this.effectValues.get(String.valueOf(900070L), 60);
        boolean custom = v1 != 50 || v2 != 0 || v3 != 50 || v4 != 50 || v5 != 50;
        MethodCollector.o(81620);
        return custom;
    }

    /**
     * Reports whether the 900097 value under detail 65 differs from the resting value 50 that
     * resetDetail65Effect97 restores.
     */
    private boolean isDetail65Effect97Set() {
        MethodCollector.i(81621);
        int v = this.effectValues.get(String.valueOf(900097L), 65);
        MethodCollector.o(81621);
        return v != 50;
    }

    /**
     * Reports whether the 900092 value under detail 65 differs from the resting value 50 that
     * resetDetail65Effect92 restores.
     */
    private boolean isDetail65Effect92Set() {
        MethodCollector.i(81622);
        int v = this.effectValues.get(String.valueOf(900092L), 65);
        MethodCollector.o(81622);
        return v != 50;
    }

    /**
     * Writes the resting values before applying them, because applyEffectValue reads its value
     * back from effectValues. This order leaves the renderer matching the store.
     */
    private void resetBodyDefaults() {
        MethodCollector.i(81623);
        this.effectValues.putValue(String.valueOf(900066L), 60, 50);
        this.effectValues.putValue(String.valueOf(900067L), 60, 0);
        this.effectValues.putValue(String.valueOf(900068L), 60, 50);
        this.effectValues.putValue(String.valueOf(900069L), 60, 50);
        this.effectValues.putValue(String.valueOf(900070L), 60, 50);
        this.applyEffectValue(60, 900066L);
        this.applyEffectValue(60, 900067L);
        this.applyEffectValue(60, 900068L);
        this.applyEffectValue(60, 900069L);
        this.applyEffectValue(60, 900070L);
        MethodCollector.o(81623);
    }

    /**
     * Stores the resting value 50 first, then applies it, so the renderer reads the new value.
     */
    private void resetDetail65Effect97() {
        MethodCollector.i(81624);
        this.effectValues.putValue(String.valueOf(900097L), 65, 50);
        this.applyEffectValue(65, 900097L);
        MethodCollector.o(81624);
    }

    private void resetDetail65Effect92() {
        MethodCollector.i(81625);
        this.effectValues.putValue(String.valueOf(900092L), 65, 50);
        this.applyEffectValue(65, 900092L);
        MethodCollector.o(81625);
    }

    /**
     * Zeroes every key in the IdLevelCache map and re-applies it. Each key is parsed with
     * Long.parseLong, so a non-numeric key throws a NumberFormatException here.
     */
    private void resetDetail62Effects() {
        MethodCollector.i(81626);
        for (String key : IdLevelCache.INSTANCE.getIdMap().keySet()) {
            this.effectValues.putValue(key, 62, 0);
            this.applyEffectValue(62, Long.parseLong(key));
        }

        MethodCollector.o(81626);
    }

    /**
     * Passed as a lambda to MaleMakeupEffectController in startRendering, so the effect info is
     * fetched from DataProvider on each call rather than captured once.
     */
    private static EffectInfo2 getMaleMakeupEffect() {
        MethodCollector.i(81633);
        EffectInfo2 effect = DataProvider.getInstance().getMaleMakeupEffectInfo();
        MethodCollector.o(81633);
        return effect;
    }

    // Effect ids handed to the renderer together with the detail-4 parameters.
    private long[] getSpecialEffectIds() {
        return new long[]{90001L, 90002L, 90003L, 90004L, 90005L, 90006L, 90007L, 90008L, 90009L, 90010L, 90011L, 90012L, 90013L, 90014L, 90022L, 90024L, 90025L, 90023L, 90015L, 90016L, 90017L, 900018L};
    }

    /**
     * Returns -1 when no current effect is set. A non-numeric effect id throws a
     * NumberFormatException.
     */
    private long getCurrentEffectId() {
        MethodCollector.i(81596);
        long id = this.currentEffect != null ? Long.parseLong(this.currentEffect.getEffectId()) : -1L;
        MethodCollector.o(81596);
        return id;
    }

    /**
     * Forwards only the five body ids 900066 to 900070 with their detail-60 values. Any other id
     * produces no renderer call.
     */
    private void applyDetail60Effect(long id) {
        MethodCollector.i(81601);
        if (id == 900066L) {
            this.effectRenderer.applyNoseEffect(900066L, this.effectValues.get(String.valueOf(id), 60));
        }

        if (id == 900067L) {
            this.effectRenderer.applyNoseEffect(900067L, this.effectValues.get(String.valueOf(id), 60));
        }

        if (id == 900068L) {
            this.effectRenderer.applyNoseEffect(900068L, this.effectValues.get(String.valueOf(id), 60));
        }

        if (id == 900069L) {
            this.effectRenderer.applyNoseEffect(900069L, this.effectValues.get(String.valueOf(id), 60));
        }

        if (id == 900070L) {
            this.effectRenderer.applyNoseEffect(900070L, this.effectValues.get(String.valueOf(id), 60));
        }

        MethodCollector.o(81601);
    }

    /**
     * Only the nine listed ids reach the renderer, each with its detail-65 value. Other ids are
     * ignored.
     */
    private void applyDetail65Effect(long id) {
        MethodCollector.i(81602);
        if (id == 900089L || id == 900090L || id == 900091L || id == 900092L || id == 900093L || id == 900094L || id == 900096L || id == 900095L || id == 900097L) {
            this.effectRenderer.applyFaceDetailEffect(id, this.effectValues.get(String.valueOf(id), 65));
        }

        MethodCollector.o(81602);
    }

    /**
     * The id only gates the call: it must be a key in IdLevelCache. Every accepted id drives the
     * same single tag, so a stored 40 becomes intensity 0.4 on that tag.
     */
    private void applyDetail62Effect(long id) {
        MethodCollector.i(81603);
        Integer level = IdLevelCache.INSTANCE.getIdMap().get(String.valueOf(id));
        if (level != null) {
            float intensity = (float) this.effectValues.get(String.valueOf(id), 62) / 100.0F;
            this.effectRenderer.setTaggedIntensity(62, "Internal_LyingSilkworm", intensity);
        }

        MethodCollector.o(81603);
    }

    /**
     * Sends the whole special id list in one call, with values that EffectParamsProvider derives
     * from makeupStrength for the given id.
     */
    private void applyDetail4Effect(long id) {
        MethodCollector.i(81604);
        long[] specialIds = getSpecialEffectIds();
        this.effectRenderer.applyBeautyEffects(specialIds, EffectParamsProvider.Companion.getFaceAdjustValuesById(this.makeupStrength, id));
        MethodCollector.o(81604);
    }

    /**
     * Sends the raw level, not scaled by 100, unlike the tagged-intensity calls in
     * applyEffectValue.
     */
    private void pushEffectValue(long effectId, int level) {
        MethodCollector.i(81605);
        this.effectRenderer.applyBeautyEffect(effectId, level);
        MethodCollector.o(81605);
    }

    /**
     * Hands the entire current state to SaveReportBuilder, including the current effect id or -1
     * when there is none.
     */
    public Map<String, String> buildEffectParams(boolean isFaceId, boolean isHeadSegment) {
        MethodCollector.i(81597);
        Map<String, String> params = SaveReportBuilder.buildSaveReport(this.detailEffects, this.makeupStrength, this.effectValues, this.beautyValueReader, this.getCurrentEffectId(), isFaceId, isHeadSegment, this.pureModule, this.tempEnabled);
        MethodCollector.o(81597);
        return params;
    }

    /**
     * A non-null effect is marked selected and slot 3 is dropped. Null clears the selection, the
     * filter group, detail 15 and slot 1. In both cases currentEffect is replaced last.
     */
    public void setCurrentEffect(EffectInfo2 info) {
        MethodCollector.i(81590);
        if (info != null) {
            if (info != null) {
                this.setSelectedEffect(info);
            }

            this.slotEffects.remove(3);
        } else {
            this.hasSelected = false;
            this.pureModule.resetFilterGroup();
            this.detailEffects.remove(15);
            this.slotEffects.remove(1);
        }

        this.currentEffect = info;
        MethodCollector.o(81590);
    }

    /**
     * Returns false as soon as a slot holds a non-none effect that isEffectActive reports as
     * changed and whose slot key is missing from infos. An empty slotEffects returns true.
     */
    public boolean areSlotEffectsAllowed(Map<Integer, LimitedFreeInfo> infos) {
        MethodCollector.i(81630);
        for (int i = 0; i < this.slotEffects.size(); ++i) {
            int key = this.slotEffects.keyAt(i);
            EffectInfo2 effect = this.slotEffects.get(key);
            if (effect != null && !effect.isNone() && this.isEffectActive(effect, key) && !infos.containsKey(key)) {
                MethodCollector.o(81630);
                return false;
            }
        }

        MethodCollector.o(81630);
        return true;
    }

    /**
     * A none effect clears the selection state. Any other effect is recorded under its own detail
     * type and in slot 1, and the pure module switches to its pure group.
     */
    public void setSelectedEffect(EffectInfo2 info) {
        MethodCollector.i(81591);
        hasSelected = true;

        if (info.isNone()) {
            pureModule.resetFilterGroup();
            detailEffects.remove(15);
            slotEffects.remove(1);
        } else {
            detailEffects.put(info.getDetailType(), info);
            slotEffects.put(1, info);
            pureModule.switchToPureGroup();
        }
        MethodCollector.o(81591);
    }

    /**
     * Clears slot 1 and detail 15 and stores the effect in slot 0, so the default takes over from
     * any selected effect.
     */
    public void setDefaultEffect(EffectInfo2 info) {
        MethodCollector.i(81592);
        detailEffects.remove(15);
        slotEffects.remove(1);
        slotEffects.put(0, info);
        hasSelected = false;
        tempEnabled = false;
        pureModule.resetFilterGroup();
        defaultEffect = info;
        MethodCollector.o(81592);
    }

    /**
     * Needs initEffectProvider to have run first, and an effect id that parses as a long.
     */
    public List<EffectParam> getEffectItems(EffectInfo2 info) {
        MethodCollector.i(81598);
        int type = info.getDetailType();
        long effectId = Long.parseLong(info.getEffectId());
        List<EffectParam> items = effectProvider.obtainEffects(type, effectId);
        MethodCollector.o(81598);
        return items;
    }

    /**
     * Returns the current slider value for the active mode. Modes 0 and 3 read effectValues
     * directly, mode 6 reads makeupStrength, and mode 4 reads strengthStore at selectedIndex. Mode
     * 2 depends on the effect's and secondaryEffect's detail types. Other modes, and a null info
     * in mode 2, return 0.
     */
    public int getEffectValue(EffectInfo2 info) {
        MethodCollector.i(81613);
        if (effectMode != 0 && effectMode != 3) {
            if (effectMode == 6) {
                int level = info != null ? makeupStrength.getLevel(Long.parseLong(info.getEffectId())) : 0;
                MethodCollector.o(81613);
                return level;
            } else if (effectMode == 2) {
                if (info != null) {
                    // Detail types 60, 65 and 64 are always stored in effectValues, whatever
                    // secondaryEffect holds.
                    if (info.getDetailType() == 60 || info.getDetailType() == 65 || info.getDetailType() == 64) {
                        int value = effectValues.get(info.getEffectId(), info.getDetailType());
                        MethodCollector.o(81613);
                        return value;
                    }

                    // With no secondaryEffect in mode 2, the method ends with 0.
                    if (secondaryEffect != null) {
                        int detailType = secondaryEffect.getDetailType();
                        int value;
                        if (secondaryEffect != null && detailType == 4) {
                            value = makeupStrength.getLevel(Long.parseLong(secondaryEffect.getEffectId()));
                        } else if (secondaryEffect != null && secondaryEffect.getEffectIdAsLong() != 90026L && detailType != -100 && secondaryEffect.getEffectIdAsLong() != 90036L) {
                            value = effectValues.get(info.getEffectId(), info.getDetailType());
                        } else {
                            value = makeupStrength.getLevel((int) info.getEffectIdAsLong());
                        }
                        MethodCollector.o(81613);
                        return value;
                    }
                }

                MethodCollector.o(81613);
                return 0;
            } else if (effectMode == 4) {
                int value = strengthStore.getValue(selectedIndex);
                MethodCollector.o(81613);
                return value;
            } else {
                MethodCollector.o(81613);
                return 0;
            }
        } else {
            int value = info != null ? effectValues.get(String.valueOf(info.getEffectId()), info.getDetailType()) : 0;
            MethodCollector.o(81613);
            return value;
        }
    }

    public int getShootSameCameraValue(EffectInfo2 info) {
        MethodCollector.i(81615);
        long effectId = Long.parseLong(info.getEffectId());
        int level = StyleLevelHelper.INSTANCE.resolveLevel(effectId, effectValues);
        MethodCollector.o(81615);
        return level;
    }

    /**
     * Besides filling the slot, mode 6 sets mainEffect and mode 2 sets secondaryEffect, which the
     * update and read paths use.
     */
    public void setSlotEffect(int mode, EffectInfo2 effect) {
        MethodCollector.i(81593);
        slotEffects.put(mode, effect);
        hasSelected = false;
        tempEnabled = false;
        if (mode == 6) {
            mainEffect = effect;
        } else if (mode == 2) {
            secondaryEffect = effect;
        }

        MethodCollector.o(81593);
    }

    /**
     * Without engine settings, both renderer flags default to true. With settings, each flag is
     * true only when its value is 1. This must run before startRendering, which plays the editor
     * created here.
     */
    public void initRenderer(Context context, SurfaceView surfaceView) {
        MethodCollector.i(81585);
        boolean useApple;
        boolean usePursePoison;
        EffectEngineEntity entity = SettingsFacade.getInstance().getEntity(EffectEngineEntity.class);
        if (entity != null) {
            useApple = entity.getOpen() == 1;
            usePursePoison = entity.getEnable_p3_render() == 1;
        } else {
            usePursePoison = true;
            useApple = true;
        }

        videoEditor = new EditorServer(VESdkManager.INSTANCE.getFilesDirPath(context), surfaceView, useApple, usePursePoison);
        MethodCollector.o(81585);
    }

    /**
     * Must run before clearAllEffects, which uses beautyValueReader. The provider is given the same
     * effectValues and makeupStrength instances this class changes.
     */
    public void initEffectProvider(boolean isAutoTest, ProviderCallback callback) {
        MethodCollector.i(81584);
        if (isAutoTest) {
            effectProvider = new TestParamsProvider();
        } else {
            effectProvider = new EffectParamsProvider();
        }

        // Each call builds a new provider and a new BeautyValueReader, replacing the previous
        // ones, while the value stores stay the same instances.
        effectProvider.init(effectValues, makeupStrength, callback);
        beautyValueReader = new BeautyValueReader(strengthStore);
        MethodCollector.o(81584);
    }

    /**
     * Stores the value first and then sends the same raw value to the renderer for that index.
     */
    public void updateSelectedValue(int index, int value) {
        MethodCollector.i(81606);
        strengthStore.setValue(index, value);
        effectRenderer.applyAdjustment(index, value);
        MethodCollector.o(81606);
    }

    /**
     * Returns the default, or reset, value for the active mode, mirroring how getEffectValue
     * chooses its store. Mode 6 uses BeautyLevelStore and mode 4 uses strengthStore. In mode 2, a
     * face-adjust secondaryEffect uses makeupStrength for detail 4 (via 90001), for ids 90026 and
     * 90036, and for details -100 and 65; everything else uses effectValues.
     */
    public int getEffectIntensity(EffectInfo2 info) {
        MethodCollector.i(81616);
        int def;
        if (effectMode == 6) {
            int level = info != null ? BeautyLevelStore.INSTANCE.getDefaultLevel(info.getEffectIdAsLong()) : 0;
            MethodCollector.o(81616);
            return level;
        } else {
            if (effectMode == 2) {
                if (secondaryEffect != null && secondaryEffect.isFaceAdjustItem()) {
                    if (info != null) {
                        int detailType = info.getDetailType();
                        if (detailType == 4) {
                            def = makeupStrength.getDefaultLevel(90001L);
                        } else if (secondaryEffect != null && (secondaryEffect.getEffectIdAsLong() == 90026L || detailType == -100 || detailType == 65 || secondaryEffect.getEffectIdAsLong() == 90036L)) {
                            def = makeupStrength.getDefaultLevel((int) info.getEffectIdAsLong());
                        } else {
                            def = effectValues.getDefaultValue(info.getEffectId(), info.getDetailType());
                        }
                        MethodCollector.o(81616);
                        return def;
                    }

                    MethodCollector.o(81616);
                    return 0;
                }

                // A non-face-adjust detail-4 secondaryEffect takes the initial level of 90001 from
                // FilterConfig, not a stored default.
                if (secondaryEffect != null && secondaryEffect.getDetailType() == 4) {
                    def = FilterConfig.getInitialLevel(90001L);
                    MethodCollector.o(81616);
                    return def;
                }

                if (info != null) {
                    def = effectValues.getDefaultValue(info.getEffectId(), info.getDetailType());
                    MethodCollector.o(81616);
                    return def;
                }

                MethodCollector.o(81616);
                return 0;
            }

            // Modes 0 and 3 with a null info, and any unlisted mode, return 0.
            if (effectMode == 0 || effectMode == 3) {
                if (info != null) {
                    def = effectValues.getDefaultValue(info.getEffectId(), info.getDetailType());
                    MethodCollector.o(81616);
                    return def;
                }

                def = 0;
            } else if (effectMode == 4) {
                def = strengthStore.getDefaultValue(selectedIndex);
            } else {
                def = 0;
            }
        }

        MethodCollector.o(81616);
        return def;
    }

    // Whether the effect's slider is two-way, resting at 50.
    public boolean isEffectToggleOn(EffectInfo2 effect) {
        // Mode 0 is always one-way. Modes 3 and 6 ask FilterConfig and BeautyLevelStore, and mode
        // 4 asks strengthStore. In mode 2, detail 60 asks RhinoplastyLevelStore, and other details
        // count as two-way for a FilterConfig special key or for detail 61 or 65. Mode 2 parses
        // the id with MiscUtils.parseLongOrZero, while modes 3 and 6 use Long.parseLong.
        MethodCollector.i(81618);
        boolean twoWay;
        if (effectMode == 0) {
            twoWay = false;
        } else if (effectMode == 3) {
            if (effect != null) {
                long effectId = Long.parseLong(effect.getEffectId());
                twoWay = FilterConfig.isSpecialKey(effectId);
            } else {
                twoWay = false;
            }
        } else if (effectMode == 6) {
            if (effect != null) {
                long effectId = Long.parseLong(effect.getEffectId());
                twoWay = BeautyLevelStore.INSTANCE.isLevelType50(effectId);
            } else {
                twoWay = false;
            }
        } else if (effectMode == 4) {
            twoWay = strengthStore.isAdjustableKey(selectedIndex);
        } else if (effectMode == 2 && effect != null) {
            long effectId = MiscUtils.parseLongOrZero(effect.getEffectId());
            twoWay = effect.getDetailType() == 60 ? RhinoplastyLevelStore.INSTANCE.isOffsetType(effectId) : FilterConfig.isSpecialKey(effectId) || effect.getDetailType() == 61 || effect.getDetailType() == 65;
        } else {
            twoWay = false;
        }
        MethodCollector.o(81618);
        return twoWay;
    }

    /**
     * Sends the stored value of every recorded detail effect to the renderer again, as after the
     * editor has been set up.
     */
    public void refreshEffects() {
        // SparseArray iterates in ascending key order, so effects are re-applied from the lowest
        // detail type up. The loop needs effectRenderer to exist.
        for (int i = 0; i < detailEffects.size(); i++) {
            applyEffectValue(detailEffects.keyAt(i), detailEffects.valueAt(i).getEffectIdAsLong());
        }
    }

    public void putDetailEffect(int effect, EffectInfo2 info) {
        MethodCollector.i(81594);
        detailEffects.put(effect, info);
        MethodCollector.o(81594);
    }

    public VideoEditor getVideoEditor() {
        return videoEditor;
    }

    public EffectEditor getEffectRenderer() {
        return effectRenderer;
    }

    public PureModeConfig getPureModule() {
        return pureModule;
    }

    public BeautyValueReader getBeautyValueReader() {
        return beautyValueReader;
    }

    public int getLiquifyCount() {
        return liquifyCount;
    }

    public EffectInfo2 getCurrentEffect() {
        return currentEffect;
    }

    public EffectInfo2 getSecondaryEffect() {
        return secondaryEffect;
    }

    public EffectInfo2 getMainEffect() {
        return mainEffect;
    }

    public EffectInfo2 getDefaultEffect() {
        return defaultEffect;
    }

    /**
     * Must run after initRenderer. It starts playback, then builds effectRenderer over the same
     * editor. The male-makeup controller is disabled when the stored flag is 1, which is also the
     * default when the key is absent.
     */
    public void startRendering() {
        MethodCollector.i(81586);
        videoEditor.play();
        effectRenderer = EffectEditorFactory.createEditor(videoEditor);
        effectRenderer.setEffectUtil(CommonEffectConfig.INSTANCE);
        int flag = SysConfigStorage.getInstance().getInt("sys.delete.makeup.flag", 1);
        MaleMakeupEffectController.setDisabled(flag == 1);
        effectRenderer.setFilterListener(new MaleMakeupEffectController(effectRenderer, () -> {
            return getMaleMakeupEffect();
        }));
        MethodCollector.o(81586);
    }

    public void incrementLiquifyCount() {
        ++liquifyCount;
    }

    /**
     * Resets every value store and both effect maps. It needs beautyValueReader, so
     * initEffectProvider must come first. liquifyCount, currentEffect, mainEffect, secondaryEffect
     * and the renderer are left untouched, so the renderer is not told about the reset.
     */
    public void clearAllEffects() {
        MethodCollector.i(81599);
        effectValues.reset();
        makeupStrength.reset();
        strengthStore.resetValues();
        detailEffects.clear();
        slotEffects.clear();
        beautyValueReader.setEnableOptimization(false);
        detailEffects.remove(15);
        pureModule.resetFilterGroup();
        MethodCollector.o(81599);
    }

    /**
     * For each subscription type selected in FreeTrialDialog, restores the stored value,
     * re-applies it to the renderer, then clears the flag. Types 9, 16 and 17 zero ids 90034,
     * 90026 and 90028, the same pairing getMainEffectSlot uses.
     */
    public void syncFreeTrialState() {
        MethodCollector.i(81607);
        if (FreeTrialDialog.Companion.isVipTypeSelected(2)) {
            effectValues.putValue("", 23, 0);
            applyEffectValue(23, -1L);
            FreeTrialDialog.Companion.updateColorCorrectionSelected(false);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(18)) {
            resetBodyDefaults();
            FreeTrialDialog.Companion.updateRhinoplastySelected(false);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(22)) {
            resetDetail65Effect97();
            FreeTrialDialog.Companion.updatePupilSelected(false);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(23)) {
            resetDetail65Effect92();
            FreeTrialDialog.Companion.updateEyeDownSelected(false);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(19)) {
            resetDetail62Effects();
            FreeTrialDialog.Companion.updateAegyoSelected(false);
        }

        // Zeroes the renderer intensity directly, then stores 0 under the currently selected key
        // for detail 64.
        if (FreeTrialDialog.Companion.isUsingSkinColorButNotVip()) {
            effectRenderer.setTaggedIntensity(64, "Internal_SkinColor", 0.0F);
            effectValues.putValue(effectValues.getSelectedKey(), 64, 0);
            FreeTrialDialog.Companion.updateSkinColorSelected(false);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(9)) {
            makeupStrength.setLevel(90034L, 0);
            effectValues.putValue(String.valueOf(90034L), 0, 0);
            pushEffectValue(90034L, 0);
            FreeTrialDialog.Companion.updateVipType(false, 9);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(16)) {
            makeupStrength.setLevel(90026L, 0);
            effectValues.putValue(String.valueOf(90026L), 0, 0);
            pushEffectValue(90026L, 0);
            FreeTrialDialog.Companion.updateVipType(false, 16);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(17)) {
            makeupStrength.setLevel(90028L, 0);
            effectValues.putValue(String.valueOf(90028L), 0, 0);
            pushEffectValue(90028L, 0);
            FreeTrialDialog.Companion.updateVipType(false, 17);
        }

        // Type 4 only clears the dialog entry. Type 5 also drops the recorded detail-5 effect.
        if (FreeTrialDialog.Companion.isVipTypeSelected(4)) {
            FreeTrialDialog.Companion.removeEffect(15);
        }

        if (FreeTrialDialog.Companion.isVipTypeSelected(5)) {
            detailEffects.remove(5);
            FreeTrialDialog.Companion.removeEffect(5);
        }

        MethodCollector.o(81607);
    }

    /**
     * Returns null when nothing was placed in the slot matching the current mode.
     */
    public EffectInfo2 getCurrentModeEffect() {
        MethodCollector.i(81608);
        EffectInfo2 effect = slotEffects.get(effectMode);
        MethodCollector.o(81608);
        return effect;
    }

    public int getEffectMode() {
        return effectMode;
    }

    /**
     * Returns true for a secondaryEffect id of 90026. Otherwise it tests the mainEffect id against
     * 90026, 90028 and 90034. When mainEffect is null the secondary id is tested instead, so a
     * secondary 90034 with no main effect also returns true.
     */
    public boolean isSpecialMainEffect() {
        MethodCollector.i(81609);
        long id = this.secondaryEffect != null ? Long.parseLong(this.secondaryEffect.getEffectId()) : -1L;
        if (id == 90026L) {
            MethodCollector.o(81609);
            return true;
        } else if (mainEffect != null) {
            id = Long.parseLong(mainEffect.getEffectId());
        }

        MethodCollector.o(81609);
        return id == 90026L || id == 90028L || id == 90034L;
    }

    /**
     * Maps main effect ids 90026, 90034 and 90028 to subscription types 16, 9 and 17. Any other
     * id, or no main effect, gives -1.
     */
    public int getMainEffectSlot() {
        MethodCollector.i(81610);
        long id = this.mainEffect != null ? Long.parseLong(this.mainEffect.getEffectId()) : -1L;
        int slot;
        if (id == 90026L) {
            slot = 16;
        } else if (id == 90034L) {
            slot = 9;
        } else {
            slot = id == 90028L ? 17 : -1;
        }
        MethodCollector.o(81610);
        return slot;
    }

    /**
     * True when any of the three levels for 90026, 90034 or 90028 is non-zero.
     */
    public boolean hasMakeupValues() {
        MethodCollector.i(81612);
        boolean hasValues = makeupStrength.getLevel90026() != 0 || makeupStrength.getLevel90034() != 0 || makeupStrength.getLevel90028() != 0;
        MethodCollector.o(81612);
        return hasValues;
    }

    /**
     * Outside mode 6 it returns an empty string. In mode 6 it reads the resource through the
     * FuCore context.
     */
    public String getBodyPerfectText() {
        MethodCollector.i(81617);
        String bodyPerfectText = "";
        if (effectMode == 6) {
            bodyPerfectText = FuCore.getInstance().getContext().getResources().getString(R.string.str_body_perfect_adjustment);
        }

        MethodCollector.o(81617);
        return bodyPerfectText;
    }

    /**
     * True only after initEffectProvider was called with isAutoTest set.
     */
    public boolean isAutoTestMode() {
        return effectProvider != null && effectProvider instanceof TestParamsProvider;
    }

    public int getEffectValueWithKey(EffectInfo2 info, String key) {
        MethodCollector.i(81614);
        long effectId = Long.parseLong(info.getEffectId());
        int level = StyleLevelHelper.INSTANCE.getBarLevel(key, effectId, effectValues);
        MethodCollector.o(81614);
        return level;
    }

    public void enableEffect(boolean enabled) {
        MethodCollector.i(81587);
        videoEditor.enableEffect(enabled);
        MethodCollector.o(81587);
    }

    /**
     * Dispatches a stored value to the renderer by detail type. Type -1 only logs. Type 0 with id
     * 90036 sends the makeupStrength level scaled by 100. Type 15 sends two pairs read from keys
     * built by joining a prefix and the id. Types 4, 60, 65 and 62 have helpers, and any other
     * type sends a tagged intensity looked up by type.
     */
    protected void applyEffectValue(int type, long detailId) {
        MethodCollector.i(81600);
        if (type == -1) {
            Logger.e("GalleryEffectManager", "EffectInfo can't obtainDetailId!!");
        } else if (type == 0 && detailId == 90036L) {
            effectRenderer.setSmoothIntensity(detailId, (float) makeupStrength.getLevel(detailId) / 100.0F);
        } else {
            int strength;
            if (type == 15) {
                // For id 7, a value of 80 under the first prefixed key plus 7 gives the pair
                // (Internal_Makeup, 0.8), and the second key gives the filter pair. Both go to the
                // renderer in one call.
                List<Pair<String, Float>> effects = new ArrayList<>();
                strength = this.effectValues.get("Sytle_Makeup" + detailId, type);
                effects.add(new Pair<>("Internal_Makeup", strength / 100.0F));
                strength = this.effectValues.get("Sytle_Filter" + detailId, type);
                effects.add(new Pair<>("Internal_Filter", strength / 100.0F));
                effectRenderer.applyPairs(effects);
            } else if (type == 4) {
                this.applyDetail4Effect(detailId);
            } else if (type == 60) {
                this.applyDetail60Effect(detailId);
            } else if (type == 65) {
                this.applyDetail65Effect(detailId);
            } else if (type == 62) {
                this.applyDetail62Effect(detailId);
            } else {
                strength = this.effectValues.get("" + detailId, type);
                String detailName = CommonEffectConfig.INSTANCE.getTypeTag(type);
                this.effectRenderer.setTaggedIntensity(type, detailName, strength / 100.0F);
            }

        }
        MethodCollector.o(81600);
    }

    /**
     * Only ids 90026, 90034 and 90028 can be on. Any other id returns false.
     */
    public boolean isEffectOnById(long id) {
        MethodCollector.i(81611);
        boolean on;
        if (id == 90026L && this.makeupStrength.getLevel90026() != 0) {
            on = true;
        } else if (id == 90034L && this.makeupStrength.getLevel90034() != 0) {
            on = true;
        } else {
            on = id == 90028L && this.makeupStrength.getLevel90028() != 0;
        }
        MethodCollector.o(81611);
        return on;
    }

    public void setPendingId(long id) {
        pendingId = id;
    }

    /**
     * The report counts as changed when any effect value differs, an adjustment was used, a head
     * is selected, or liquify ran at least once.
     */
    public boolean isEffectEnable(boolean isSelectHead) {
        MethodCollector.i(81595);
        boolean effectChanged = SaveReportBuilder.hasAnyEffect(detailEffects, makeupStrength, effectValues, getCurrentEffectId());
        boolean adjustChanged = strengthStore.isEffectUsed();
        boolean result = effectChanged || adjustChanged || isSelectHead || liquifyCount > 0;
        Logger.i("GalleryEffectManager", "isEffectEnable = " + effectChanged + ", isEffectUsed = " + adjustChanged + ", isSelectHead = " + isSelectHead + ", mLiquifyCount = " + liquifyCount);
        MethodCollector.o(81595);
        return result;
    }

    public void setCacheEnabled(boolean enabled) {
        MethodCollector.i(81627);
        effectValues.setEnabled(enabled);
        MethodCollector.o(81627);
    }

    public void setCacheFlagSecond(boolean enabled) {
        MethodCollector.i(81628);
        effectValues.setFlagA(enabled);
        MethodCollector.o(81628);
    }

    public void setCacheFlagThird(boolean enabled) {
        MethodCollector.i(81629);
        effectValues.setFlagB(enabled);
        MethodCollector.o(81629);
    }

    /**
     * Like isEffectEnable, but without checking effect values.
     */
    public boolean hasAnyEffectApplied(boolean isSeg) {
        MethodCollector.i(81631);
        boolean applied = strengthStore.isEffectUsed() || isSeg || liquifyCount > 0;
        MethodCollector.o(81631);
        return applied;
    }

    public void setEffectMode(int mode) {
        effectMode = mode;
    }

    public EffectInfo2 getSlotEffect(int slot) {
        MethodCollector.i(81619);
        EffectInfo2 effect = slotEffects.get(slot);
        MethodCollector.o(81619);
        return effect;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Writes slider value p2 to the store chosen by effectMode and the selected effect, renders
     * it, and updates the matching FreeTrialDialog flag from the new state. The first matching
     * branch wins. key is used only in mode 1. For example, in mode 2 with detail-60 id 900067,
     * setting 20 stores it, renders it, and marks rhinoplasty selected, because 900067 rests at 0.
     */
    public void updateEffectValue(String key, int p1, int p2) {
        MethodCollector.i(81588);
        if (effectMode == 4 && selectedIndex != -1) {
            updateSelectedValue(selectedIndex, p2);
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 60) {
            effectValues.putValue(secondaryEffect.getEffectId(), 60, p2);
            applyEffectValue(60, secondaryEffect.getEffectIdAsLong());
            FreeTrialDialog.Companion.updateRhinoplastySelected(hasCustomBodyValues());
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 65) {
            effectValues.putValue(secondaryEffect.getEffectId(), 65, p2);
            applyEffectValue(65, secondaryEffect.getEffectIdAsLong());
            if (secondaryEffect.getEffectIdAsLong() == 900097L) {
                FreeTrialDialog.Companion.updatePupilSelected(isDetail65Effect97Set());
            } else if (secondaryEffect.getEffectIdAsLong() == 900092L) {
                FreeTrialDialog.Companion.updateEyeDownSelected(isDetail65Effect92Set());
            }
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 62) {
            effectValues.putValue(secondaryEffect.getEffectId(), 62, p2);
            applyEffectValue(62, secondaryEffect.getEffectIdAsLong());
            FreeTrialDialog.Companion.updateAegyoSelected(p2 != 0);
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 64) {
            effectValues.putValue(secondaryEffect.getEffectId(), secondaryEffect.getDetailType(), p2);
            applyEffectValue(secondaryEffect.getDetailType(), secondaryEffect.getEffectIdAsLong());
            FreeTrialDialog.Companion.updateSkinColorSelected(p2 != 0 && SubscribeConfig.INSTANCE.isSkinColorLocked(secondaryEffect.getEffectIdAsLong()));
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.isFaceAdjustItem()) {
            if (Long.parseLong(secondaryEffect.getEffectId()) == 90036L) {
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                applyEffectValue(0, (int) Long.parseLong(secondaryEffect.getEffectId()));
            } else if (Long.parseLong(secondaryEffect.getEffectId()) == 90026L) {
                FreeTrialDialog.Companion.updateVipType(this.isEffectOnById(90026L), 16);
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                pushEffectValue((int) Long.parseLong(secondaryEffect.getEffectId()), p2);
            } else if (secondaryEffect.getDetailType() == 4) {
                makeupStrength.setLevel(90001L, p2);
                pushEffectValue(90001L, p2);
            } else if (secondaryEffect.getDetailType() == -100) {
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                pushEffectValue((int) Long.parseLong(secondaryEffect.getEffectId()), p2);
            } else {
                effectValues.putValue(secondaryEffect.getEffectId(), secondaryEffect.getDetailType(), p2);
                applyEffectValue(secondaryEffect.getDetailType(), secondaryEffect.getEffectIdAsLong());
            }
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 4) {
            makeupStrength.setLevel(90001L, p2);
            pushEffectValue(90001L, p2);
        } else if (effectMode == 6 && mainEffect != null && mainEffect.isFaceAdjustItem()) {
            makeupStrength.setLevel(Long.parseLong(mainEffect.getEffectId()), p2);
            pushEffectValue(Long.parseLong(mainEffect.getEffectId()), p2);
            if (isSpecialMainEffect()) {
                int slot = getMainEffectSlot();
                FreeTrialDialog.Companion.updateVipType(this.isEffectOnById(mainEffect.getEffectIdAsLong()), slot);
            }
        } else if (effectMode == 1) {
            effectValues.putValue(key, 15, p2);
            applyEffectValue(15, getCurrentEffectId());
        } else {
            // The fallback uses the effect in the slot for the current mode, for example modes 0
            // and 3. It does nothing when that slot is empty. Detail 23 also sets the
            // color-correction flag from whether p2 is non-zero.
            EffectInfo2 effect = slotEffects.get(effectMode);
            if (effect != null) {
                effectValues.putValue(String.valueOf(effect.getEffectId()), effect.getDetailType(), p2);
                applyEffectValue(effect.getDetailType(), Long.parseLong(effect.getEffectId()));
                if (effect.getDetailType() == 23) {
                    FreeTrialDialog.Companion.updateColorCorrectionSelected(p2 != 0);
                }
            }
        }

        MethodCollector.o(81588);
    }

    /**
     * Makes the same store writes and renderer calls as updateEffectValue, but leaves most
     * FreeTrialDialog flags alone. Only the 90026 and mode-6 paths still update them. Detail types
     * 65, 62 and 64 have no dedicated branch here, so they reach the general face-adjust or slot
     * fallback branches, which also store under the effect's own detail type.
     */
    public void updateEffectValueSilently(String key, int p1, int p2) {
        MethodCollector.i(81589);
        if (effectMode == 4 && selectedIndex != -1) {
            updateSelectedValue(selectedIndex, p2);
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 60) {
            effectValues.putValue(secondaryEffect.getEffectId(), 60, p2);
            applyEffectValue(60, secondaryEffect.getEffectIdAsLong());
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.isFaceAdjustItem()) {
            if (Long.parseLong(secondaryEffect.getEffectId()) == 90036L) {
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                applyEffectValue(0, (int) Long.parseLong(secondaryEffect.getEffectId()));
            } else if (Long.parseLong(secondaryEffect.getEffectId()) == 90026L) {
                FreeTrialDialog.Companion.updateVipType(this.isEffectOnById(90026L), 16);
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                pushEffectValue((int) Long.parseLong(secondaryEffect.getEffectId()), p2);
            } else if (secondaryEffect.getDetailType() == 4) {
                makeupStrength.setLevel(90001L, p2);
                pushEffectValue(90001L, p2);
            } else if (secondaryEffect.getDetailType() == -100) {
                makeupStrength.setLevel(Long.parseLong(secondaryEffect.getEffectId()), p2);
                pushEffectValue((int) Long.parseLong(secondaryEffect.getEffectId()), p2);
            } else {
                effectValues.putValue(secondaryEffect.getEffectId(), secondaryEffect.getDetailType(), p2);
                applyEffectValue(secondaryEffect.getDetailType(), secondaryEffect.getEffectIdAsLong());
            }
        } else if (effectMode == 2 && secondaryEffect != null && secondaryEffect.getDetailType() == 4) {
            makeupStrength.setLevel(90001L, p2);
            pushEffectValue(90001L, p2);
        } else if (effectMode == 6 && mainEffect != null && mainEffect.isFaceAdjustItem()) {
            makeupStrength.setLevel(Long.parseLong(mainEffect.getEffectId()), p2);
            pushEffectValue(Long.parseLong(mainEffect.getEffectId()), p2);
            if (isSpecialMainEffect()) {
                int slot = getMainEffectSlot();
                FreeTrialDialog.Companion.updateVipType(this.isEffectOnById(mainEffect.getEffectIdAsLong()), slot);
            }
        } else if (effectMode == 1) {
            effectValues.putValue(key, 15, p2);
            applyEffectValue(15, getCurrentEffectId());
        } else {
            EffectInfo2 effect = slotEffects.get(effectMode);
            if (effect != null) {
                effectValues.putValue(String.valueOf(effect.getEffectId()), effect.getDetailType(), p2);
                applyEffectValue(effect.getDetailType(), Long.parseLong(effect.getEffectId()));
            }
        }

        MethodCollector.o(81589);
    }
}
