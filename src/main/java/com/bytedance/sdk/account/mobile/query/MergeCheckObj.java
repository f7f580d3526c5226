package com.bytedance.sdk.account.mobile.query;

/**
 * A query that checks whether two accounts can be merged.
 */
public class MergeCheckObj extends MobileQueryObj {
}
