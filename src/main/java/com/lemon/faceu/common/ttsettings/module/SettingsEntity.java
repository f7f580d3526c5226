/*
 * A runtime-visible annotation, allowed only on types, whose key element ties an entity class to a
 * named settings entry that can be read by reflection.
 */
package com.lemon.faceu.common.ttsettings.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingsEntity {
    String key() default "";
}
