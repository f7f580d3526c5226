/*
 * Answers every switch query with false, so reporting, metrics, events, tracing, log types and
 * services all read as off.
 */
package com.bytedance.apm.switches;

/**
 * SwitchManager uses this as its default until a real checker is supplied through setDelegate.
 */
public class NoopSwitchChecker implements SwitchChecker {

    @Override
    public boolean isReportAllowed(String service, String metric) {
        return false;
    }

    @Override
    public boolean isMetricAllowed(String service) {
        return false;
    }

    @Override
    public boolean isEventAllowed(String service) {
        return false;
    }

    @Override
    public boolean isTraceEnabled(String traceType) {
        return false;
    }

    @Override
    public boolean getLogTypeSwitch(String type) {
        return false;
    }

    @Override
    public boolean getServiceSwitch(String service) {
        return false;
    }
}
