/*
 * Declares the single reset() hook, which SettingModuleAdapter and SettingModuleGroup both
 * implement.
 */
package com.draletro.beauty.mc.preview.setting.module.controller;

public interface Resettable {
    void reset();
}
