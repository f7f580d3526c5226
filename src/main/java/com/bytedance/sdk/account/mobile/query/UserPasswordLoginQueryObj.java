package com.bytedance.sdk.account.mobile.query;

import com.bytedance.sdk.account.user.IBDAccountUserEntity;

/**
 * A password sign-in query; holds the signed-in user once the server answered.
 */
public class UserPasswordLoginQueryObj extends MobileQueryObj {
    public IBDAccountUserEntity userEntity;
}
