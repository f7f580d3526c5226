package com.draletro.beauty.mc.preview.setting.module.controller;

/**
 * Marker subtype that adds no methods to SettingModule.
 */
public interface ExtendedSettingModule extends SettingModule {
}
