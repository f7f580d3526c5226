package com.bytedance.sdk.account.information.method.update_user_info.data;

/**
 * A user's profile as an update of it returned it.
 */
public class UserInfo {
}
