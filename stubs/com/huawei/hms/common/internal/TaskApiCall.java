/*
 * Stand-in for the HMS core SDK's service call: its uri, parameter and transaction id, and the
 * kit's handling of the service's answer (doExecute).
 */
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<C extends AnyClient, TResult> {
    private final String uri;
    private final String requestJson;
    private final String transactionId;

    public TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public String getUri() {
        return uri;
    }

    public String getRequestJson() {
        return requestJson;
    }

    public String getTransactionId() {
        return transactionId;
    }

    protected abstract void doExecute(C client, ResponseErrorCode responseErrorCode, String body,
            TaskCompletionSource<TResult> taskCompletionSource);
}
