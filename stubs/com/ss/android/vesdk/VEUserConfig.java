/*
 * Stand-in for the video engine's editor configuration items.
 */
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.List;

public class VEUserConfig {
    public enum ConfigID { ConfigID_GraphRefactor }

    public static class VEUserConfigItem {
        public final ConfigID id;
        public final boolean value;

        public VEUserConfigItem(ConfigID id, boolean value) {
            this.id = id;
            this.value = value;
        }
    }

    private final List<VEUserConfigItem> items = new ArrayList<>();

    public void addConfig(VEUserConfigItem item) {
        items.add(item);
    }

    public List<VEUserConfigItem> getConfigs() {
        return items;
    }
}
