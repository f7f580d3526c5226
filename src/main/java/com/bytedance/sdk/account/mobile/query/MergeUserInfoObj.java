package com.bytedance.sdk.account.mobile.query;

/**
 * A query for the user info of accounts to merge.
 */
public class MergeUserInfoObj extends MobileQueryObj {
}
