package com.draletro.beauty.mc.preview.setting.module.controller;

/**
 * A SettingModule that also drives the bottom bar and the "more" panel of the main preview.
 */
public interface ExtendedSettingModule extends SettingModule {

    void refreshSettings();

    void showBottomPanel(boolean isShow);

    void setControlsEnabled(boolean enable);

    void setOptionEnabled(boolean enable);
}
