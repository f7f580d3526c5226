/*
 * Gives static access to switch checks by forwarding each one to a single replaceable
 * SwitchChecker held in a static field. Until setDelegate is called, the NoopSwitchChecker default
 * makes every check return false.
 */
package com.bytedance.apm.switches;

public class SwitchManager {

    private static SwitchChecker delegate = new NoopSwitchChecker();

    /**
     * Passing null makes every later check throw NullPointerException.
     */
    public static void setDelegate(SwitchChecker checker) {
        delegate = checker;
    }

    public static boolean isReportAllowed(String service, String metric) {
        return delegate.isReportAllowed(service, metric);
    }

    public static boolean isMetricAllowed(String service) {
        return delegate.isMetricAllowed(service);
    }

    public static boolean isEventAllowed(String service) {
        return delegate.isEventAllowed(service);
    }

    public static boolean isTraceEnabled(String traceType) {
        return delegate.isTraceEnabled(traceType);
    }

    public static boolean getLogTypeSwitch(String type) {
        return delegate.getLogTypeSwitch(type);
    }

    public static boolean getServiceSwitch(String service) {
        return delegate.getServiceSwitch(service);
    }
}
