/*
 * A single shared object that holds the pure-filter selection state. The filter group id is stored
 * in SysConfigStorage under "user_filter_group_id": 3 is the default and the value
 * resetFilterGroup writes, and 10 is the pure group. The enabled switch and the normal filter
 * value are mirrored in SelectedFilterStorage, while the alternate value and the mode live only in
 * memory. The constructor and refreshFromSettings load the stored values, and the setters write
 * them back at once. getSelectedFilterName and isEnabled also depend on the current camera scene
 * type, so their results can change without any setter being called.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;

public class FilterSelectAssist implements PureModeConfig {
    
    /**
     * The JVM runs this static block once, when getInstance first touches the holder, so the
     * instance is created lazily.
     */
    private final static class InstanceHolder {
        public final static FilterSelectAssist INSTANCE;
        static {  
            MethodCollector.i(82108);
            INSTANCE = new FilterSelectAssist();
            MethodCollector.o(82108);
        }
    }

    public long lastId;

    private boolean enabled;

    private String normalValue = "";
    /**
     * Set only through setAlternateValue and never persisted, so it is "" after each process start
     * until a caller sets it.
     */
    private String alternateValue = "";

    private int filterGroupId;
    /**
     * Only the value 1 counts as special mode; the default 0 does not.
     */
    private int mode;

    private FilterSelectAssist() {
        MethodCollector.i(82109);
        // The fallback 3 is the same value that resetFilterGroup stores.
        filterGroupId = SysConfigStorage.getInstance().getInt("user_filter_group_id", 3);
        enabled = SelectedFilterStorage.getInstance().isSelectStyle();
        normalValue = SelectedFilterStorage.getInstance().getStyleDisableConfig();
        MethodCollector.o(82109);
    }

    public static FilterSelectAssist getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private int getFilterGroupId() {
        return filterGroupId;
    }

    private void saveFilterGroupId() {
        MethodCollector.i(82113);
        SysConfigStorage.getInstance().setInt("user_filter_group_id", filterGroupId);
        MethodCollector.o(82113);
    }

    // 非普通模式下且存在兜底的风格滤镜
    private boolean isPureModeActive() {
        MethodCollector.i(82119);
        boolean result = CameraSessionManager.INSTANCE.getCurrentSceneType() !=
                CameraMode.NORMAL &&
                SelectedFilterStorage.getInstance().getFallbackStyleId() != SelectedFilterStorage.NO_EFFECT_ID.longValue();
        MethodCollector.o(82119);
        return result;
    }

    public boolean isEnabled() {
        MethodCollector.i(82118);
        // True when the stored switch is on, or when isPureModeActive holds even though the switch
        // is off.
        boolean result = enabled || isPureModeActive();
        MethodCollector.o(82118);
        return result;
    }

    public boolean isSpecialMode() {
        return mode == 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAlternateValue(String alternateValue) {
        this.alternateValue = alternateValue;
    }

    public String getSelectedFilterName() {
        MethodCollector.i(82117);
        // In any non-NORMAL scene the in-memory alternate value is returned, which may still be
        // ""; in the normal scene the persisted normal value is returned.
        if (CameraSessionManager.INSTANCE.getCurrentSceneType() != CameraMode.NORMAL) {
            String filterName = alternateValue;
            MethodCollector.o(82117);
            return filterName;
        }
        String filterName = normalValue;
        MethodCollector.o(82117);
        return filterName;
    }

    public void setNormalValue(String normalValue) {
        MethodCollector.i(82116);
        this.normalValue = normalValue;
        // Persisted immediately, so a later refreshFromSettings reads the same value back.
        SelectedFilterStorage.getInstance().setStyleDisableConfig(normalValue);
        MethodCollector.o(82116);
    }


    public void refreshFromSettings() {
        MethodCollector.i(82110);
        // Rereads only the two persisted values; filterGroupId, mode and alternateValue keep their
        // in-memory values.
        enabled = SelectedFilterStorage.getInstance().isSelectStyle();
        normalValue = SelectedFilterStorage.getInstance().getStyleDisableConfig();
        MethodCollector.o(82110);
    }

    @Override
    public void resetFilterGroup() {
        MethodCollector.i(82111);
        filterGroupId = 3;
        saveFilterGroupId();
        MethodCollector.o(82111);
    }

    @Override
    public void switchToPureGroup() {
        MethodCollector.i(82112);
        filterGroupId = 10;
        saveFilterGroupId();
        MethodCollector.o(82112);
    }

    @Override
    @Deprecated
    public boolean isPureFilterEnabled() {
        MethodCollector.i(82114);
        // Both conditions are required: the group must be 10 (set by switchToPureGroup) and
        // isEnabled must be true, which can also come from pure mode alone.
        boolean filterGroupOk = getFilterGroupId() == 10;
        boolean switchOpen = isEnabled();
        boolean result = filterGroupOk && switchOpen;
        MethodCollector.o(82114);
        return result;
    }

    public void setEnabled(boolean enabled) {
        MethodCollector.i(82115);
        this.enabled = enabled;
        // Turning the switch off also clears the normal value through setNormalValue, which
        // persists "". The switch itself is saved after that.
        if (!this.enabled) {
            setNormalValue("");
        }

        SelectedFilterStorage.getInstance().setSelectStyle(enabled);
        MethodCollector.o(82115);
    }
}
