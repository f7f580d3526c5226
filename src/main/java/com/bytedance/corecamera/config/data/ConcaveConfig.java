/*
 * Holds the hasConcave flag and concaveHeight, which SettingsBinder fills from the "hasconcave"
 * and "concaveheight" keys and which only getters expose; the constructor calls reset(), so both
 * start at false and 0.
 */
package com.bytedance.corecamera.config.data;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ConcaveConfig extends SettingsBinder {
    @CoreSettingsHandler.ConfigHandler(key = "hasconcave")
    private boolean hasConcave;

    @CoreSettingsHandler.ConfigHandler(key = "concaveheight")
    private int concaveHeight;

    public boolean isHasConcave() {
        return hasConcave;
    }

    public int getConcaveHeight() {
        return concaveHeight;
    }

    public ConcaveConfig() {
        MethodCollector.i(73140);
        reset();
        MethodCollector.o(73140);
    }

    public void reset() {
        hasConcave = false;
        concaveHeight = 0;
    }
}
