/*
 * Defines the contract for settings loaded by AdLpSettingManager: updateSettings receives a JSON
 * section, and the inherited runtime SettingPath annotation says where that section lives.
 */
package com.ss.android.adwebview.base.setting;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.json.JSONObject;

public interface IAdLpSetting {
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Inherited
    @interface SettingPath {
        /**
         * Segments are separated by '#', and an empty value selects the whole root JSON.
         */
        String value() default "";
    }
    void updateSettings(JSONObject settingsJson);
}
