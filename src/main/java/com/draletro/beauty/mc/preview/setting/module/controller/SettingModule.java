/*
 * Defines the calls the preview screen makes to a settings module: lifecycle, recording, panel and
 * flag events, plus setters for visibility, alpha, touch, flash and layout. SettingModuleGroup
 * implements it by forwarding each call to the child modules that handle it. SettingModuleAdapter
 * gives empty defaults for most of these calls.
 */
package com.draletro.beauty.mc.preview.setting.module.controller;

import com.bytedance.corecamera.state.flash.FlashMode;

public interface SettingModule {

    void onCameraUpdated(boolean frontFlashLocked);

    boolean canHandleBack();

    void onConfigChanged();

    void onDestroy();

    void onFlagChanged(Boolean visible);

    void onFlagReset(boolean isHideFlag);

    void onPause();

    void onPanelHide();

    void onPanelShow();

    void onRecordStart();

    void onRecordStop();

    void onRefresh();

    void onResume();

    /**
     * The first flag picks the dark settings icons, the second the dark gallery button.
     */
    void onSizeChanged(boolean useDarkIcons, boolean useDarkGallery);

    void onStop();

    void loadGalleryFromPath(String path);

    /**
     * Feature ids are plain ints. In SettingModuleGroup, id 5 is answered by the ratio view and
     * every other id by the more-settings module.
     */
    boolean isFeatureEnabled(int featureId);

    void setCameraInfo(FlashMode flashMode);

    void setDisplayMode(boolean isEdit);

    void setGalleryIconVisible(boolean visible);

    void setBlurBarVisible(boolean visible);

    void setHqState(boolean hqOn);

    void setFaceBarPosition(int bottomY);

    void setPanelEnabled(boolean enabled);

    void setDelayTake(int type, int index);

    void setTouchable(boolean touchable);

    void setVisible(boolean visible);

    void setAlpha(float alpha);

}
