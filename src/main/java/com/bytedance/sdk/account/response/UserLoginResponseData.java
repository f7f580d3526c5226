/*
 * Wraps a password-login query object as a mobile response by handing the whole query to the
 * parent constructor.
 */
package com.bytedance.sdk.account.response;

import com.bytedance.sdk.account.mobile.query.UserPasswordLoginQueryObj;
import com.bytedance.sdk.account.user.IBDAccountUserEntity;

public class UserLoginResponseData extends MobileResponseData {

    public UserLoginResponseData(UserPasswordLoginQueryObj userPasswordLoginQueryObj) {
        super(userPasswordLoginQueryObj);
        IBDAccountUserEntity iBDAccountUserEntity = userPasswordLoginQueryObj.userEntity;
    }

}
