/*
 * Runtime-visible annotation, allowed only on types, that tags a settings class with the key its
 * data is stored under.
 */
package com.draletro.beauty.settings.ttsettings.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the key readable through reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SettingsEntity {
    String key() default "";
}
