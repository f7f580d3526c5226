/*
 * Declares the account operations a client can request: registration, login queries, sending and
 * checking verification codes, password and mobile changes, binding, merging accounts, switching
 * tickets and logout. Every method returns void, so any outcome reaches the caller through the
 * callback or call object it passes in, usually as the last argument. The nested Scenario class
 * groups int constants next to the methods that take int scenario parameters. Several older entry
 * points remain but are marked deprecated, so compilers warn at their call sites.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.bytedance.sdk.account.api.callback.CheckCodeCallback;
import com.bytedance.sdk.account.api.callback.SwitchTicketCallback;
import com.bytedance.sdk.account.api.callback.TicketResetPasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.BindLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.BindMobileCallback;
import com.bytedance.sdk.account.mobile.thread.call.ChangeMobileNumCallback;
import com.bytedance.sdk.account.mobile.thread.call.ChangePasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.EmailLoginQueryCallback;
import com.bytedance.sdk.account.mobile.thread.call.LoginQueryCallback;
import com.bytedance.sdk.account.mobile.thread.call.MergeCallback;
import com.bytedance.sdk.account.mobile.thread.call.MergeCheckCallback;
import com.bytedance.sdk.account.mobile.thread.call.MergeUserInfoCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobilePassAuthCallback;
import com.bytedance.sdk.account.mobile.thread.call.MobileQuickAuthCallback;
import com.bytedance.sdk.account.mobile.thread.call.QuickLoginCallback;
import com.bytedance.sdk.account.mobile.thread.call.RefreshCaptchaCallback;
import com.bytedance.sdk.account.mobile.thread.call.RegisterCallback;
import com.bytedance.sdk.account.mobile.thread.call.ResetPasswordCallback;
import com.bytedance.sdk.account.mobile.thread.call.SendCodeCallback;
import com.bytedance.sdk.account.mobile.thread.call.SetPassCall;
import com.bytedance.sdk.account.mobile.thread.call.UnbindMobileCallback;
import com.bytedance.sdk.account.mobile.thread.call.UserPasswordLoginQueryCallback;
import com.bytedance.sdk.account.mobile.thread.call.ValidateCodeCallBack;
import com.bytedance.sdk.account.mobile.thread.call.VerifyDeviceCallBack;

public interface IBDAccountAPI {

    /**
     * Like every interface field these are implicitly public static final compile-time constants,
     * inlined into callers, so changing a value requires recompiling those callers.
     */
    int VALUE_30 = 30;
    int VALUE_1001 = 1001;

    /**
     * The values are not contiguous: there is no entry for 12 or for 16 to 18.
     */
    public static final class Scenario {
        public static final int SCENARIO_1 = 1;
        public static final int SCENARIO_2 = 2;
        public static final int SCENARIO_3 = 3;
        public static final int SCENARIO_4 = 4;
        public static final int SCENARIO_5 = 5;
        public static final int SCENARIO_6 = 6;
        public static final int SCENARIO_7 = 7;
        public static final int SCENARIO_8 = 8;
        public static final int SCENARIO_9 = 9;
        public static final int SCENARIO_10 = 10;
        public static final int SCENARIO_11 = 11;
        /**
         * Shares the value 11 with SCENARIO_11, so once passed as an int the two cannot be told
         * apart.
         */
        public static final int SCENARIO_11_ALT = 11;
        public static final int SCENARIO_13 = 13;
        public static final int SCENARIO_14 = 14;
        public static final int SCENARIO_15 = 15;

        public static final int SCENARIO_19 = 19;

        public static final int SCENARIO_20 = 20;
        public static final int SCENARIO_21 = 21;
        public static final int SCENARIO_22 = 22;
        public static final int SCENARIO_23 = 23;
        public static final int SCENARIO_24 = 24;
        public static final int SCENARIO_25 = 25;
        public static final int SCENARIO_26 = 26;
        public static final int SCENARIO_27 = 27;
    }

    /**
     * Takes a raw AbsApiCall, unlike logout, whose AbsApiCall is typed to LogoutApiResponse.
     */
    @Deprecated
    void callApi(String method, String url, AbsApiCall apiCall);

    void register(String mobile, String code, String password, String captcha, RegisterCallback callback);

    void queryLogin(String mobile, String code, String captcha, LoginQueryCallback callback);

    /**
     * Takes the same inputs as queryLogin plus an int loginType, and reports through a different
     * callback type.
     */
    void queryPasswordLogin(String mobile, String code, String captcha, int loginType, UserPasswordLoginQueryCallback callback);

    void queryEmailLogin(String email, String password, String captcha, EmailLoginQueryCallback callback);

    void authMobileQuick(String platform, String platformAccessToken, String firstAuthToken, MobileQuickAuthCallback callback);

    void authMobilePassword(String platform, String platformAccessToken, String firstAuthToken, MobilePassAuthCallback callback);

    /**
     * Unlike the other code methods, this takes the code as an int and the captcha as a boolean.
     */
    @Deprecated
    void validateCode(String mobile, int code, boolean captcha, ValidateCodeCallBack callback);

    /**
     * Of the five send-code overloads, this one and sendCodeForScenario name their first argument
     * mobile; the next three name it code.
     */
    void sendCodeForType(String mobile, String captcha, int type, SendCodeCallback callback);

    void sendCodeForScenario(String mobile, String captcha, int scenario, int type, SendCodeCallback callback);

    void sendCodeWithType(String code, String captcha, int type, SendCodeCallback callback);

    void sendCode(String code, String captcha, int scenario, int type, SendCodeCallback callback);

    /**
     * The widest overload: it adds an int flags value after scenario and type.
     */
    void sendCodeWithScenarioAndType(String code, String captcha, int scenario, int type, int flags, SendCodeCallback callback);

    void checkCode(String code, String captcha, int type, CheckCodeCallback callback);

    /**
     * password reset
     */
    void resetPassword(String mobile, String password, String code, String captcha, ResetPasswordCallback callback);

    /**
     * Takes only a captcha, with no number or code.
     */
    @Deprecated
    void unbindMobile(String captcha, UnbindMobileCallback callback);

    void bindMobileAccount(String mobile, String code, String captcha, String platform, BindMobileCallback callback);

    void bindLogin(String mobile, String code, String captcha, String platform, BindLoginCallback callback);

    /**
     * Here the type is a String, unlike the int type taken by the other send-code methods.
     */
    @Deprecated
    void sendCodeToMobile(String code, String captcha, String type, int loginType, SendCodeCallback callback);

    /**
     * Adds an int loginType where bindMobileAccount takes a platform string; both report through
     * BindMobileCallback.
     */
    void bindMobileWithCode(String mobile, String code, String captcha, int loginType, BindMobileCallback callback);

    void quickLogin(String code, String captcha, String platform, QuickLoginCallback callback);

    /**
     * set password
     */
    void setPassword(String password, String captcha, SetPassCall callback);

    /**
     * change password
     */
    void changePassword(String oldpass, String newpass, String captcha, ChangePasswordCallback callback);

    /**
     * change mobile
     */
    void changeMobileNumber(String code, String captcha, String ticket, ChangeMobileNumCallback callback);

    /**
     * Takes a free-form args string and an int flag along with a callPrefix, the same prefix
     * parameter that IBDAccountAPI2 uses to build login tasks.
     */
    void bindMobileWithExtra(String code, String captcha, String callPrefix, String args, int flag, BindMobileCallback callback);

    void verifyDevice(VerifyDeviceCallBack callBack);

    void refreshCaptcha(int captchaType, RefreshCaptchaCallback callback);

    /**
     * checkMerge and mergeAccount share the same parameter list and differ only in their callback
     * type.
     */
    void checkMerge(String mobile, int type, String captcha, MergeCheckCallback callback);

    void mergeAccount(String mobile, int type, String captcha, MergeCallback callback);

    void mergeUserInfo(String mobile, String captcha, MergeUserInfoCallback callback);

    /**
     * Takes only the new account's ticket; compare resetPasswordByTicket, which takes no ticket
     * argument at all.
     */
    void switchTicket(String newAccountTicket, SwitchTicketCallback callback);

    /**
     * 通过ticket重置密码
     */
    void resetPasswordByTicket(String password, String captcha, TicketResetPasswordCallback callback);

    /**
     * The only method whose AbsApiCall has a type argument; it takes no separate callback.
     */
    void logout(AbsApiCall<LogoutApiResponse> call);
}
