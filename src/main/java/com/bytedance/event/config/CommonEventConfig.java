/*
 * Holds the sets of service names and log types chosen for sampling and answers membership checks
 * against them; a null set counts as sampling nothing.
 */
package com.bytedance.event.config;

import java.util.Set;

public class CommonEventConfig {

    private Set<String> sampledService;
    private Set<String> sampledLogType;

    /**
     * Stores the caller's sets by reference, so later changes to those sets show up in the checks.
     */
    public CommonEventConfig(Set<String> sampledService, Set<String> sampledLogType) {
        this.sampledService = sampledService;
        this.sampledLogType = sampledLogType;
    }

    public boolean isSampledService(String service) {
        return sampledService != null && sampledService.contains(service);
    }

    public boolean isSampledLogType(String type) {
        return sampledLogType != null && sampledLogType.contains(type);
    }

    @Override
    public String toString() {
        return "CommonEventConfig{" +
                "sampledService=" + sampledService +
                ", sampledLogType=" + sampledLogType +
                '}';
    }
}
