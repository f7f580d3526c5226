/*
 * Holds two feature values, a concave flag and a concave height, filled by key into private
 * fields, read through getters, and cleared to false and 0 by reset, which the constructor also
 * calls.
 */
package com.lemon.faceu.common.compatibility;

public class SvrFeatureInfo extends BaseConfig {

    @SvrDeviceInfo.ConfigHandler(key = "hasconcave")
    private boolean concaveSupported;

    @SvrDeviceInfo.ConfigHandler(key = "concaveheight")
    private int concaveHeight;

    public SvrFeatureInfo() {
        reset();
    }

    public void reset() {
        concaveSupported = false;
        concaveHeight = 0;
    }

    public boolean hasConcave() {
        return concaveSupported;
    }

    public int getConcaveHeight() {
        return concaveHeight;
    }

    public String dump() {
        return "hasConcave" + concaveSupported +
                "\nconcaveHeight" + concaveHeight +
                "\n";
    }

}
