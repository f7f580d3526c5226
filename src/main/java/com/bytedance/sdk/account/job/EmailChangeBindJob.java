/*
 * Handles the result of an email rebind request. The parse hooks record the response body and, on
 * success, the new email. buildResponse turns these into an EmailChangeBindResponse and may push
 * the email to an IBDAccount. createResponse delegates to buildResponse, and sendEvent reports the
 * result under a fixed monitoring key with the current apiRequest. Parsing has to come before
 * building, because buildResponse only reads the fields the parse hooks set.
 */
package com.bytedance.sdk.account.job;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.response.EmailChangeBindResponse;
import com.bytedance.sdk.account.execute.ApiResponse;
import com.bytedance.sdk.account.impl.BaseAccountApi;
import com.bytedance.sdk.account.monitor.AccountMonitorUtil;

import org.json.JSONObject;

/**
 * 换绑邮箱
 */
public class EmailChangeBindJob extends BaseAccountApi {

    protected EmailChangeBindJob() {
        super(null, null, null);
    }

    /**
     * Raw JSON body from whichever parse hook ran last; null if neither ran.
     */
    private JSONObject extra;
    /**
     * Set only by parseSuccessData; optString gives its default empty string rather than null when
     * the email key is missing.
     */
    private String email;
    private IBDAccount account;

    public void reportMonitor(EmailChangeBindResponse response) {
        MethodCollector.i(30474);
        String KEY_EMAIL_CHANGE = "passport_email_change";
        AccountMonitorUtil.reportApiEvent(KEY_EMAIL_CHANGE, null, null, response, apiRequest);
        MethodCollector.o(30474);
    }

    @Override
    protected BaseApiResponse createResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30476);
        EmailChangeBindResponse result = buildResponse(success, response);
        MethodCollector.o(30476);
        return result;
    }

    @Override
    public void sendEvent(BaseApiResponse baseApiResponse) {
        MethodCollector.i(30475);
        // The cast matches the EmailChangeBindResponse that buildResponse returns through
        // createResponse.
        reportMonitor((EmailChangeBindResponse) baseApiResponse);
        MethodCollector.o(30475);
    }


    /**
     * Code 30002. resultJson is attached whether the call succeeded or failed, since both parse paths
     * store the JSON body.
     */
    protected EmailChangeBindResponse buildResponse(boolean success, ApiResponse response) {
        MethodCollector.i(30472);
        EmailChangeBindResponse result = new EmailChangeBindResponse(success, 30002);
        result.resultJson = extra;

        if (success) {
            result.setEmail(email);
            // Also updates the account's stored email, so success has an effect beyond the
            // response; this is skipped if account was never set.
            if (account != null) {
                account.updateEmail(email);
            }
        } else {
            result.error = response.errorCode;
            result.errorMsg = response.errorMessage;
        }

        MethodCollector.o(30472);
        return result;
    }

    @Override
    protected void parseErrorData(JSONObject data, JSONObject jsonObj) {
        this.extra = jsonObj;
    }

    @Override
    protected void parseSuccessData(JSONObject jsonObj, JSONObject data) throws Exception {
        MethodCollector.i(30473);
        this.extra = jsonObj;
        // A success body with no data object leaves email at its previous value instead of
        // throwing.
        if (data != null) {
            this.email = data.optString("email");
        }
        MethodCollector.o(30473);
    }

}
