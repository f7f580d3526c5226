package com.bytedance.sdk.account.user;

import org.json.JSONObject;

/**
 * Makes the app's user entity from the profile JSON the account server sent.
 */
public interface IBDAccountEntityFactory {
    IBDAccountUserEntity parseUserInfo(JSONObject jsonObject) throws Exception;
}
