/*
 * Reads the login records the server returns for this device, keyed by slot, and can reconcile
 * them with login info stored on the device before returning them in a LoginInfoResponse.
 * parseSuccessData fills loginInfoMap from the data object. buildResponse, reached through
 * createResponse, copies the map as is or, when useLocalData is true, first runs
 * filterLocalLoginInfo, which edits entries in place and removes those it cannot match locally.
 * sendEvent reports the result through reportEvent, which receives only the key and the response.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.LoginInfoResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.save.database.DBService;
import com.bytedance.sdk.account.save.entity.LoginInfo;
import com.bytedance.sdk.account.save.entity.LoginType;
import com.bytedance.sdk.account.user.LoginInfoEntity;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取登录信息
 */
public class GetLoginInfoJob extends BaseAccountApi {

    protected GetLoginInfoJob() {
        super(null, null, null);
    }


    /**
     * Keyed by slot. filterLocalLoginInfo only looks at keys 1 to 3 and changes this same map
     * object, which is then placed in the response.
     */
    private Map<Integer, LoginInfoEntity> loginInfoMap;


    /**
     * 是否使用本地信息
     */
    private boolean useLocalData;


    /**
     * 过滤本地登录信息
     */
    private void filterLocalLoginInfo() {
        MethodCollector.i(31011);

        // A null map is left alone, and the early return still closes the trace with the matching
        // o call.
        if (loginInfoMap == null) {
            MethodCollector.o(31011);
            return;
        }

        // Keys outside 1 to 3 are never checked and stay unchanged. Removing by key does not
        // disturb the loop, because it walks fixed keys rather than the map's iterator.
        for (int i = 1; i <= 3; i++) {
            LoginInfoEntity loginInfoEntity = loginInfoMap.get(i);

            if (loginInfoEntity == null) continue;

            // Entries whose login type LoginType rejects are dropped.
            if (!LoginType.isValid(loginInfoEntity.getLoginType())) {
                loginInfoMap.remove(i);
                continue;
            }

            int loginType = loginInfoEntity.getLoginType();
            switch (loginType) {
                // Types 2 and 3 carry a masked mobile. The local record found for that type and
                // masked value supplies the full number, and entries with no local record are
                // removed.
                case 2:
                case 3: {
                    String realMobile = loginInfoEntity.getMobile();
                    LoginInfo localLoginInfo = DBService.getInstance().queryLoginInfo(loginType, realMobile);
                    if (localLoginInfo != null) {
                        String localMobile = localLoginInfo.getInfo();
                        // A null or empty masked mobile leaves the entry exactly as the server
                        // sent it.
                        if (realMobile == null || realMobile.equals("")) {
                            break;
                        }
                        String[] parts;
                        // parts[0] is the text before the first '*', for example "138" for
                        // "138****5678".
                        parts = realMobile.split("\\*");
                        // When the masked value starts with '+', its prefix becomes the country
                        // code, and the local number must also start with '+' or the entry is
                        // removed.
                        if (realMobile.charAt(0) == '+') {
                            loginInfoEntity.setCountryCode(parts[0]);
                            if (localMobile.charAt(0) == '+') {
                                loginInfoEntity.setMobile(localMobile.replace(parts[0], ""));
                            } else {
                                loginInfoMap.remove(i);
                            }
                        } else {
                            if (localMobile.charAt(0) == '+') {
                                // split treats parts[0] as a regex. Example: masked "138****5678"
                                // and local "+8613812345678" split on "138" give "+86", so the
                                // country code becomes "+86" and the mobile "13812345678".
                                parts = localMobile.split(parts[0]);
                                loginInfoEntity.setCountryCode(parts[0]);
                                loginInfoEntity.setMobile(localMobile.replace(parts[0], ""));
                            } else {
                                // A local number without '+' is kept whole under the fixed country
                                // code "+86".
                                loginInfoEntity.setCountryCode("+86");
                                loginInfoEntity.setMobile(localMobile);
                            }
                        }
                    } else {
                        loginInfoMap.remove(i);
                    }
                    break;
                }
                // Type 4 swaps the server display name for the locally stored one, or removes the
                // entry when no local record matches.
                case 4: {
                    String realDisplayInfo = loginInfoEntity.getDisplayName();
                    LoginInfo localLoginInfo = DBService.getInstance().queryLoginInfo(loginType, realDisplayInfo);
                    if (localLoginInfo != null) {
                        loginInfoEntity.setDisplayName(localLoginInfo.getInfo());
                    } else {
                        loginInfoMap.remove(i);
                    }
                    break;
                }
                // Any other valid type passes through unchanged.
                default:
                    break;
            }
        }
        MethodCollector.o(31011);
    }


    protected LoginInfoResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(31008);
        LoginInfoResponse result = new LoginInfoResponse(success, 10041);
        if (!success) {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
        } else {
            if (useLocalData) {

                // 过滤本地登录信息
                filterLocalLoginInfo();

                // If filtering empties the map, the result becomes a failure with error -7 even
                // though the server call succeeded. For example, two entries both lacking local
                // records are removed, size becomes 0, and success flips to false.
                if (loginInfoMap.size() != 0) {
                    result.loginInfoMap = loginInfoMap;
                } else {
                    result.success = false;
                    result.error = -7;
                    result.errorMsg = "和本地数据匹配为空";
                }
            } else {
                // Without local filtering, the server map is passed through with no checks.
                result.loginInfoMap = loginInfoMap;
            }

        }

        MethodCollector.o(31008);
        return result;
    }


    @Override
    public void sendEvent(BaseApiResponse BaseApiResponse) {
        MethodCollector.i(31012);
        reportMonitor((LoginInfoResponse) BaseApiResponse);
        MethodCollector.o(31012);
    }


    public void reportMonitor(LoginInfoResponse response) {
        MethodCollector.i(31010);
        String KEY_LOGIN_INFO = "passport_device_login_info";
        // reportEvent gets only the key and the response, so no request is attached to this event.
        AccountMonitorUtil.reportEvent(KEY_LOGIN_INFO, response, null);
        MethodCollector.o(31010);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(31013);
        LoginInfoResponse result = buildResponse(success, response);
        MethodCollector.o(31013);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        // do nothing
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(31009);
        // Only the data object is parsed, and the outer body is not kept, so responses from this
        // job carry no resultJson.
        loginInfoMap = ApiHelper.UserApiHelper.parseLoginInfoMap(data);
        MethodCollector.o(31009);
    }

}
