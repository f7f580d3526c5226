/*
 * Marker type with no members; ConfigurableModule.apply receives it, and FuCore passes null where
 * it has no config.
 */
package com.lemon.faceu.common.core;

public interface ModuleConfig {
}
