/*
 * A contract for entering, leaving and querying the pure filter group.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

public interface PureModeConfig {

    void resetFilterGroup();

    void switchToPureGroup();

    boolean isPureFilterEnabled();
}
