/*
 * User entity that, after the base extraction, reads nickname, avatar URL and description from the
 * same raw JSON the base class holds.
 */
package com.ss.android.account;

import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

public class AccountUserInfo extends IBDAccountUserEntity {
    public String nickname;
    public String avatarUrl;
    public String description;

    public AccountUserInfo() {
    }

    public AccountUserInfo(JSONObject profile) {
        super(profile);
    }

    public AccountUserInfo(JSONObject account, JSONObject profile) {
        super(account, profile);
    }

    @Override
    public void extract() throws Exception {
        super.extract();
        fillFromJson(this, getRawData());
    }

    /**
     * Nickname prefers "name" over "username" and stays unchanged when neither key exists;
     * optString gives "" for a missing avatar_url or description.
     */
    public static void fillFromJson(AccountUserInfo info, JSONObject jsonObject) throws Exception{
        if (jsonObject.has("name")) {
            info.nickname = jsonObject.optString("name");
        } else if (jsonObject.has("username")) {
            info.nickname = jsonObject.optString("username");
        }
        info.avatarUrl = jsonObject.optString("avatar_url");
        info.description = jsonObject.optString("description");
    }
}
