package com.bytedance.sdk.account.mobile.query;

/**
 * A query that merges two accounts into one.
 */
public class MergeObj extends MobileQueryObj {
}
