package com.bytedance.android.pipopay.api;

/**
 * How a pay started: a normal pay, a purchase whose token is uploaded or whose order is queried
 * after the pay (extra), a preregistration reward, or not known.
 */
public enum PayType {
    NOMAL,
    EXTRA_TOKEN,
    EXTRA_QUERY,
    PRE,
    UNKNOWN
}
