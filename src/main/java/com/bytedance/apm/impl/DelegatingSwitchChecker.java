/*
 * Answers the SwitchChecker questions by forwarding each call to a process-wide singleton: report,
 * metric and event checks go to SettingsManager, while trace, log-type and service switches go to
 * ApmDelegate. It keeps no state of its own, so every answer reflects whatever those singletons
 * hold at the moment of the call.
 */
package com.bytedance.apm.impl;

import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.battery.SettingsManager;
import com.bytedance.apm.switches.SwitchChecker;

public class DelegatingSwitchChecker implements SwitchChecker {

    @Override
    public boolean isReportAllowed(String service, String metric) {
        return SettingsManager.getInstance().isReportAllowed(service, metric);
    }

    @Override
    public boolean isMetricAllowed(String service) {
        return SettingsManager.getInstance().isMetricAllowed(service);
    }

    @Override
    public boolean isEventAllowed(String service) {
        return SettingsManager.getInstance().isEventAllowed(service);
    }

    @Override
    public boolean isTraceEnabled(String traceType) {
        return ApmDelegate.getInstance().isTraceEnabled(traceType);
    }

    @Override
    public boolean getLogTypeSwitch(String type) {
        return ApmDelegate.getInstance().getLogTypeSwitch(type);
    }

    @Override
    public boolean getServiceSwitch(String service) {
        return ApmDelegate.getInstance().getServiceSwitch(service);
    }
}
