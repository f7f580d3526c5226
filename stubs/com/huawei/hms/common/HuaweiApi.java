/*
 * Stand-in for the HMS core SDK's kit API base. No HMS core is installed here, so no service call
 * can be made: doWrite answers every call with a task failed with ApiException (HMS core not
 * installed), as on a device without it.
 */
package com.huawei.hms.common;

import android.app.Activity;
import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;

public class HuaweiApi<O extends Api.ApiOptions> {
    /** The status of a call made where HMS core is not installed. */
    public static final int SERVICE_MISSING = 1;

    private final Context context;
    private final Api<O> api;
    private final O options;
    private final AbstractClientBuilder clientBuilder;
    private int apiLevel;
    private int kitSdkVersion;

    public HuaweiApi(Activity activity, Api<O> api, O options, AbstractClientBuilder clientBuilder) {
        this((Context) activity, api, options, clientBuilder);
    }

    public HuaweiApi(Context context, Api<O> api, O options, AbstractClientBuilder clientBuilder) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.clientBuilder = clientBuilder;
    }

    public Context getContext() {
        return context;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public <TResult> Task<TResult> doWrite(TaskApiCall<?, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SERVICE_MISSING,
                "HMS core is not installed: " + api.getApiName() + " " + call.getUri())));
        return source.getTask();
    }
}
