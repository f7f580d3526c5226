package com.bytedance.sdk.account.impl;

import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.sso.UserApiObj;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

import org.json.JSONObject;

/**
 * Parsing shared by the account API's requests.
 */
public class ApiHelper {

    public static class UserApiHelper {
        /**
         * The user an answer describes: the answer's JSON as its account and its "data" object as
         * its profile, read by {@link IBDAccountUserEntity#extract()}, which throws without data.
         */
        public static IBDAccountUserEntity parseUser(JSONObject json, JSONObject data) throws Exception {
            IBDAccountUserEntity user = new IBDAccountUserEntity(json, data);
            user.extract();
            return user;
        }

        /** The user of a successful answer, into the given object. */
        public static void parseUserResponse(JSONObject json, JSONObject data, UserApiObj obj) throws Exception {
            obj.userInfo = parseUser(json, data);
        }

        /**
         * The error of a failed answer's "data" into the given object: error_code, description
         * and, for an account awaiting cancellation (1075), that account's details.
         */
        public static void parseError(UserApiObj obj, JSONObject data) {
            if (data == null) {
                return;
            }
            obj.errorCode = data.optInt("error_code", obj.errorCode);
            obj.errorMsg = data.optString("description", obj.errorMsg);
            if (obj.errorCode == 1075) {
                obj.cancelAvatarUrl = data.optString("cancel_avatar_url");
                obj.cancelToken = data.optString("cancel_token");
                obj.cancelTime = data.optLong("cancel_time");
                obj.cancelNickName = data.optString("cancel_nick_name");
                obj.cancelApplyTime = data.optLong("cancel_apply_time");
            }
        }

        /** The response of a user call from what its answer was parsed into. */
        public static UserApiResponse createUserApiResponse(UserApiObj obj, boolean success, int apiType) {
            UserApiResponse response = new UserApiResponse(success, apiType);
            if (success) {
                response.userInfo = obj.userInfo;
            } else {
                response.error = obj.errorCode;
                response.errorMsg = obj.errorMsg;
            }
            return response;
        }
    }
}
