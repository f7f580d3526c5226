package com.bytedance.sdk.account.mobile.query;

/**
 * A query of the mobile-number account API, shown by IDisplyErrorView when it failed.
 */
public class MobileQueryObj {
}
