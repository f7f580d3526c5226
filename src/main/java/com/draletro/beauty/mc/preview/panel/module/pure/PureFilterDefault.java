/*
 * An in-memory PureModeConfig: switchToPureGroup enables it and resetFilterGroup disables it, with
 * nothing persisted.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

public class PureFilterDefault implements PureModeConfig {
    
    private boolean enabled;

    @Override
    public void resetFilterGroup() {
        enabled = false;
    }

    @Override
    public void switchToPureGroup() {
        enabled = true;
    }

    @Override
    public boolean isPureFilterEnabled() {
        return enabled;
    }
}
