package com.draletro.beauty.mc.preview.setting.module.controller;

/**
 * No-op defaults so subclasses override only the callbacks they need; the size, delay-take, panel,
 * visibility, touch, camera-info and flag-reset methods stay abstract.
 */
public abstract class SettingModuleAdapter implements SettingModule, Resettable {

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void setAlpha(float alpha) {

    }

    @Override
    public void onPanelShow() {

    }

    @Override
    public void onPanelHide() {

    }

    @Override
    public void reset() {

    }

    @Override
    public boolean canHandleBack() {
        // Default leaves back presses unhandled; a subclass that consumes back presses must
        // override this.
        return false;
    }

    @Override
    public void onConfigChanged() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setGalleryIconVisible(boolean enabled) {

    }

    @Override
    public void setBlurBarVisible(boolean visible) {

    }

    @Override
    public void setHqState(boolean hqOn) {

    }

    @Override
    public void onCameraUpdated(boolean frontFlashLocked) {

    }

    @Override
    public void setDisplayMode(boolean isEdit) {

    }

    @Override
    public void onFlagChanged(Boolean visible) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isFeatureEnabled(int featureId) {
        // Default reports every feature as off.
        return false;
    }

    @Override
    public void setFaceBarPosition(int bottomY) {

    }

    @Override
    public void loadGalleryFromPath(String path) {

    }

}
