/*
 * Wraps one service method invocation as a call that runs either synchronously through execute or
 * asynchronously through enqueue on the service method's callback executor. Both paths record
 * timings in a RequestMetrics and build a RawRequest from the stored arguments. The request then
 * passes through the service method's interceptors, followed by the RealCall. The resulting
 * response is either returned to the caller or handed to the callback. A static DelayPolicy can
 * postpone requests by path, and it can ask enqueue to build the request in a first executor task
 * before the main one is queued. Cancellation, collection and request info are delegated to the
 * RealCall.
 */
package com.bytedance.retrofit2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.retrofit2.interceptor.Interceptor2;
import com.bytedance.retrofit2.interceptor.InterceptorChain;
import com.bytedance.retrofit2.model.RawRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

public class RetrofitCall<T> implements Call2<T>, Cancelable, Collectable {

    /**
     * Shared by reference with copies made by copyCall.
     */
    public final Object[] args;
    /**
     * Built lazily from args and null until toRequest runs; the asynchronous pre-build task may
     * set it before the main runnable reads it.
     */
    public RawRequest rawRequest;
    public final ServiceMethod<T> serviceMethod;
    /**
     * Created once per call in the constructor and always added last to the interceptor list, so
     * it ends every chain.
     */
    private final RealCall rawCall;
    /**
     * Holds a failure from the asynchronous pre-build task, so the main runnable can report it
     * through onFailure instead of building again.
     */
    public Throwable asyncError;
    /**
     * Applies to every call in the process; null disables all delaying.
     */
    public static DelayPolicy sDelayPolicy;
    /**
     * Wall-clock start time that is copied into the metrics as appLevelRequestStart, unlike the
     * other timestamps, which use uptime.
     */
    private long requestStartTime;
    private RequestMetrics requestMetrics;

    RetrofitCall(ServiceMethod<T> serviceMethod, Object[] args) {
        MethodCollector.i(65063);
        this.serviceMethod = serviceMethod;
        this.args = args;
        this.rawCall = new RealCall(serviceMethod);
        MethodCollector.o(65063);
    }

    public static void setDelayPolicy(RetrofitCall.DelayPolicy policy) {
        sDelayPolicy = policy;
    }

    @Override
    public void enqueue(final Callback2<T> callback) {
        MethodCollector.i(65065);
        // Metrics are created and stamped before the argument checks, so even a rejected call
        // replaces requestMetrics.
        RequestMetrics callMetrics = serviceMethod.newRequestMetrics();
        requestMetrics = callMetrics;
        callMetrics.enqueueTime = SystemClock.uptimeMillis();
        requestStartTime = System.currentTimeMillis();
        if (callback == null) {
            NullPointerException e = new NullPointerException("callback == null");
            MethodCollector.o(65065);
            throw e;
        }
        // A second enqueue, or an enqueue after the RealCall has run, is rejected; use copy for
        // another attempt.
        if(rawCall != null && rawCall.isExecuted()){
            IllegalStateException e = new IllegalStateException("Already executed.");
            MethodCollector.o(65065);
            throw e;
        }

        final Executor callbackExecutor = serviceMethod.callbackExecutor;
        // Only an ExtendedCallback is passed to toRequest and receives onAsyncResponse; a plain
        // callback leaves this null.
        final ExtendedCallback extendedCallback = callback instanceof ExtendedCallback ? (ExtendedCallback<T>) callback : null;

        Runnable runnable = new PriorityRunnable() {
            @Override
            public int getPriority() {
                return serviceMethod.priority;
            }

            @Override
            public int getDelayMillis() {
                MethodCollector.i(65059);
                // Stays 0 when there is no policy, no request yet, an empty path, a policy that
                // declines, or an exception thrown by the policy.
                int result = 0;
                try {
                    if (sDelayPolicy != null && rawRequest != null && !TextUtils.isEmpty(rawRequest.getPath()) && sDelayPolicy.shouldDelay(rawRequest.getPath())) {
                        result = sDelayPolicy.getDelayMillis(rawRequest.getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MethodCollector.o(65059);
                return result;
            }

            @Override
            public boolean isStreaming() {
                return serviceMethod.streaming;
            }

            @Override
            public void run() {
                MethodCollector.i(65058);
                RetrofitResponse<T> response;

                try {
                    // Set only by the pre-build task below; rethrowing it routes the error into
                    // the catch, so the callback sees it.
                    if (asyncError != null) {
                        Throwable error = asyncError;
                        MethodCollector.o(65058);
                        throw error;
                    }
                    // Skipped when the pre-build task already produced the request.
                    if (rawRequest == null) {
                        callMetrics.rawRequestStart = SystemClock.uptimeMillis();
                        rawRequest = serviceMethod.toRequest(extendedCallback, args);
                        callMetrics.rawRequestEnd = SystemClock.uptimeMillis();
                    }
                    response = executeChain();
                } catch (Throwable e) {
                    // Failures while building the request or running the chain go to onFailure,
                    // and the call then ends without onResponse.
                    notifyFailure(e);
                    MethodCollector.o(65058);
                    return;
                }
                notifyResponse(response);
                MethodCollector.o(65058);
            }

            private void notifyResponse(RetrofitResponse<T> response) {
                MethodCollector.i(65061);
                try {
                    // If onResponse throws, onAsyncResponse is skipped; exceptions from either
                    // callback are dropped so they do not escape the executor task.
                    callback.onResponse(RetrofitCall.this, response);
                    if (extendedCallback != null) {
                        extendedCallback.onAsyncResponse(RetrofitCall.this, response);
                    }
                } catch (Throwable t) {
                }
                MethodCollector.o(65061);
            }

            private void notifyFailure(Throwable t) {
                MethodCollector.i(65060);
                try {
                    callback.onFailure(RetrofitCall.this, t);
                } catch (Throwable inner) {
                }
                MethodCollector.o(65060);
            }
        };
        // Two-stage path: the first task builds rawRequest, so the main runnable's getDelayMillis
        // can see the request path once it is queued. On the direct path, unless rawRequest was
        // already set, the request is still null at that point and the delay is 0.
        if (sDelayPolicy != null && sDelayPolicy.shouldDelayAsync()) {
            callbackExecutor.execute(new PriorityRunnable() {
                @Override
                public int getPriority() {
                    return serviceMethod.priority;
                }

                @Override
                public int getDelayMillis() {
                    return 0;
                }

                @Override
                public boolean isStreaming() {
                    return serviceMethod.streaming;
                }

                @Override
                public void run() {
                    MethodCollector.i(65062);
                    try {
                        if (rawRequest == null) {
                            callMetrics.rawRequestStart = SystemClock.uptimeMillis();
                            rawRequest = serviceMethod.toRequest(extendedCallback, args);
                            callMetrics.rawRequestEnd = SystemClock.uptimeMillis();
                        }
                    } catch (Throwable error) {
                        // The main runnable is queued even after a failure; it rethrows this error
                        // instead of building the request again.
                        asyncError = error;
                    }
                    callbackExecutor.execute(runnable);
                    MethodCollector.o(65062);
                }
            });
        } else {
            callbackExecutor.execute(runnable);
        }
        MethodCollector.o(65065);
    }

    public RetrofitCall<T> copyCall() {
        MethodCollector.i(65068);
        // The copy gets a fresh RealCall and no request or metrics, so it can be enqueued or
        // executed independently.
        RetrofitCall<T> call = new RetrofitCall<T>(serviceMethod, args);
        MethodCollector.o(65068);
        return call;
    }

    RetrofitResponse<T> executeChain() throws Exception {
        MethodCollector.i(65071);
        // Falls back to new metrics when neither enqueue nor execute has set requestMetrics.
        RequestMetrics metrics = requestMetrics != null ? requestMetrics : serviceMethod.newRequestMetrics();
        metrics.chainStart = SystemClock.uptimeMillis();
        List<Interceptor2> interceptors = new LinkedList<>();
        // Build interceptor chain.
        interceptors.addAll(serviceMethod.interceptors);
        // The RealCall goes last, so it performs the request after all service interceptors have
        // run; the chain starts at index 0.
        interceptors.add(rawCall);
        metrics.appLevelRequestStart = requestStartTime;
        metrics.beforeAllInterceptors = System.currentTimeMillis();

        // Requires rawRequest to be built; enqueue and execute both build it before calling here.
        this.rawRequest.attachMetrics(metrics);
        Interceptor2.Chain chain = new InterceptorChain(interceptors, 0, this.rawRequest, this, metrics);
        RetrofitResponse<T> retrofitResponse = (RetrofitResponse<T>) (chain.proceed(this.rawRequest));
        retrofitResponse.setRetrofitMetrics(metrics);
        MethodCollector.o(65071);
        return retrofitResponse;
    }

    @Override
    public RetrofitResponse<T> execute() throws Exception {
        MethodCollector.i(65064);
        RequestMetrics callMetrics = serviceMethod.newRequestMetrics();
        requestMetrics = callMetrics;
        callMetrics.executeStart = SystemClock.uptimeMillis();
        requestStartTime = System.currentTimeMillis();
        callMetrics.rawRequestStart = SystemClock.uptimeMillis();
        // Passes a null callback, since a synchronous call has no ExtendedCallback.
        rawRequest = serviceMethod.toRequest(null, args);
        callMetrics.rawRequestEnd = SystemClock.uptimeMillis();
        // The delay blocks the calling thread, and an InterruptedException from sleep propagates
        // to the caller of execute.
        if (sDelayPolicy != null && (rawRequest != null && !TextUtils.isEmpty(rawRequest.getPath())) && sDelayPolicy.shouldDelay(rawRequest.getPath())) {
            int delay = sDelayPolicy.getDelayMillis(rawRequest.getPath());
            Thread.sleep(delay);
        }
        RetrofitResponse<T> response = executeChain();
        MethodCollector.o(65064);
        return response;
    }

    @Override
    public Call2<T> copy() {
        MethodCollector.i(65073);
        RetrofitCall<T> call = copyCall();
        MethodCollector.o(65073);
        return call;
    }

    @Override
    public void cancel() {
        MethodCollector.i(65066);
        // Cancellation is delegated to this call's own RealCall, so copies, which have their own,
        // are unaffected.
        if (rawCall != null) {
            rawCall.cancel();
        }
        MethodCollector.o(65066);
    }

    @Override
    public boolean isCanceled() {
        MethodCollector.i(65067);
        boolean canceled = rawCall != null && rawCall.isCanceled();
        MethodCollector.o(65067);
        return canceled;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MethodCollector.i(65072);
        RetrofitCall<T> call = copyCall();
        MethodCollector.o(65072);
        return call;
    }

    @Override
    public void doCollect() {
        MethodCollector.i(65069);
        if (rawCall != null) {
            rawCall.doCollect();
        }
        MethodCollector.o(65069);
    }

    @Override
    public Object getRequestInfo() {
        MethodCollector.i(65070);
        Object requestInfo = rawCall == null ? null : rawCall.getRequestInfo();
        MethodCollector.o(65070);
        return requestInfo;
    }

    /**
     * Chooses delays by request path; shouldDelayAsync makes enqueue build the request in a
     * separate task first.
     */
    public interface DelayPolicy {

        boolean shouldDelay(String requestPath);

        int getDelayMillis(String requestPath);

        boolean shouldDelayAsync();
    }

}
