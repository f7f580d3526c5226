/*
 * Validates a mobile login, turns the reply into a UserApiResponse and reports it as a monitoring
 * event. The parse hooks fill one shared UserApiObj and keep the extra JSON. createResponse then
 * builds the response from that state through ApiHelper. sendEvent passes the same response to
 * AccountMonitorUtil together with the inherited apiRequest.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.ApiHelper;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;
import com.bytedance.sdk.account.sso.UserApiObj;

import org.json.JSONObject;

public class QuickValidateMobileLoginJob extends BaseAccountApi {

  private JSONObject extraJson;
  /**
   * Created with the job and filled in place by ApiHelper's parse calls. Its errorCode and cancel
   * fields only hold reply values if a parse hook ran before createUserResponse.
   */
  private UserApiObj userApi = new UserApiObj();

  @Override protected BaseApiResponse createResponse(boolean success,
      ApiResponse apiResponse) {
    MethodCollector.i(30659);
    UserApiResponse userResponse = createUserResponse(success, apiResponse);
    MethodCollector.o(30659);
    return userResponse;
  }

  protected UserApiResponse createUserResponse(boolean success,
      ApiResponse apiResponse) {
    MethodCollector.i(30654);
    // The helper builds the response from whatever userApi holds, passing the success flag and the
    // fixed code 40001.
    UserApiResponse userResponse =
        ApiHelper.UserApiHelper.createUserApiResponse(userApi, success, 40001);
    // error 1075 carries extra details parsed into the user object
    if (!success && userApi.errorCode == 1075) {
      userResponse.cancelAvatarUrl = userApi.cancelAvatarUrl;
      userResponse.cancelToken = userApi.cancelToken;
      userResponse.cancelTime = userApi.cancelTime;
      userResponse.cancelNickName = userApi.cancelNickName;
      userResponse.cancelApplyTime = userApi.cancelApplyTime;
    }
    // Set on every outcome, so whichever of parseErrorData or parseSuccessData ran last decides which
    // JSON the caller sees.
    userResponse.resultJson = extraJson;
    MethodCollector.o(30654);
    return userResponse;
  }

  @Override protected void parseErrorData(JSONObject data, JSONObject extraJsonObj) {
    MethodCollector.i(30655);
    this.extraJson = extraJsonObj;
    ApiHelper.UserApiHelper.parseError(userApi, data);
    MethodCollector.o(30655);
  }

  @Override protected void parseSuccessData(JSONObject extraJsonObj, JSONObject data)
      throws Exception {
    MethodCollector.i(30656);
    this.extraJson = extraJsonObj;
    ApiHelper.UserApiHelper.parseUserResponse(extraJsonObj, data, userApi);
    MethodCollector.o(30656);
  }

  public void reportUserResponse(UserApiResponse userResponse) {
    MethodCollector.i(30657);
    AccountMonitorUtil.reportApiEvent("passport_auth_validate_mobile_login", null, null,
        userResponse, apiRequest);
    MethodCollector.o(30657);
  }

  @Override
  public void sendEvent(BaseApiResponse baseResponse) {
    MethodCollector.i(30658);
    // The cast holds for what createResponse returns, which is always a UserApiResponse. Any other
    // BaseApiResponse subtype would throw ClassCastException.
    reportUserResponse((UserApiResponse) baseResponse);
    MethodCollector.o(30658);
  }

  /**
   * Protected, so only subclasses or classes in this package create the job, and all three base
   * constructor arguments are null.
   */
  protected QuickValidateMobileLoginJob() {
    super(null, null, null);
  }
}
