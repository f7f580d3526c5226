package com.draletro.beauty.mc.preview.setting.module.controller;

/**
 * Callbacks from settings modules back to the preview host that owns the panel.
 */
public interface SettingHost {

    boolean isAssistMode();

    void hidePanel();

    boolean isAssistInviteEnabled();

    void onBgBlurChanged(boolean isOn, float blurLevel);

    void onClearClick();

    void onAssistButtonClick();

    void setGridVisible(boolean visible);

    void setFlashOn(boolean isOn);

    void setCameraSettingsShown(boolean shown);

    /**
     * Gets the ratio picker's choice: the picked item's category and its ratio id (5 is Round).
     */
    void setRatio(int category, int ratioId);

    void setSelectedIndex(int viewId);

    void onGalleryClick(String from);

    void setSmoothLevel(float level);

    /**
     * The level slider's value, 0.0 to 1.0, as the controls panel passes it.
     */
    default void setZoom(float zoom) {
        setSmoothLevel(zoom);
    }

    void onSwitchCameraClick();

    /**
     * Turns the camera to the other facing, as the switch button of the long-video bottom tools
     * asks.
     */
    void switchCamera();

}
