/*
 * Stand-in for the data platform's experiment manager: the experiment values of DataPlatformClient.
 */
package com.bytedance.dataplatform;

import java.lang.reflect.Type;

public final class ExperimentManager {
    private ExperimentManager() {
    }

    public static <T> T getExperimentValue(String key, Type type, T defaultValue, boolean sticky, boolean exposure) {
        return DataPlatformClient.getExperimentValue(key, type, defaultValue, sticky, exposure);
    }
}
