/*
 * Defines the yes-or-no questions callers ask before reporting data, each keyed by a service,
 * metric or type string.
 */
package com.bytedance.apm.switches;

public interface SwitchChecker {

    boolean isReportAllowed(String service, String metric);

    boolean isMetricAllowed(String service);

    boolean isEventAllowed(String service);

    boolean isTraceEnabled(String traceType);

    boolean getLogTypeSwitch(String type);

    boolean getServiceSwitch(String service);
}
