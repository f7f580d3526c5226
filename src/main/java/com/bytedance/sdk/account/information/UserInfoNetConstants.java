/*
 * Holds relative server paths for the user information calls, on top of BDAccountNetApi. Only
 * checkDefaultInfoPath is public, and EventName declares no members.
 */
package com.bytedance.sdk.account.information;

import com.bytedance.sdk.account.api.BDAccountNetApi;

public class UserInfoNetConstants extends BDAccountNetApi {
    private static String canModifyPath = "/user/check/can_modify/";
    public static String checkDefaultInfoPath = "/user/check/default_info/";
    private static String updateUserInfoPath = "/user/update/user_info/";
    private static String uploadAvatarPath = "/user/update/upload_avatar/";

    public interface EventName {
    }
}
