/*
 * String constants for the callback URI scheme and for intent bundle keys.
 */
package com.bytedance.sdk.account.api;

public class SpipeAccountApi {
    public interface Constants {
        /**
         * BdAccountPlatformHelper matches this as a scheme prefix, so longer schemes also pass.
         */
        String SCHEME = "snssdk";
    }

    public interface BundleConstants {
        String CALLBACK = "callback";
        String PLATFORM = "platform";
        String BUNDLE_FROM = "from";
        String CHECK_FIRST_AUTH = "check_first_auth";
        String AUTH_EXT_VALUE = "auth_ext_value";
    }
}
