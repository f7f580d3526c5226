/*
 * Mutable holder pairing a BasePanelFragment with an int state and a visibility flag; any code may
 * change its public fields.
 */
package com.draletro.beauty.mc.preview.panel.module;

import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;

public class PanelModuleState {
    public BasePanelFragment panelFragment;
    public int state;
    public boolean visible;
}
