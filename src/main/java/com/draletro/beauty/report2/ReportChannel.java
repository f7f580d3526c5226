package com.draletro.beauty.report2;

/**
 * 上报渠道: the report back ends an event may be sent to.
 */
public enum ReportChannel {
    TOUTIAO
}
