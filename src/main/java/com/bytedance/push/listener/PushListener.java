package com.bytedance.push.listener;

/**
 * Told of the push SDK's steps: its start, the requests it makes and their results, the
 * messages it processes and the token it gets.
 */
public interface PushListener {
    void init();

    void onStart();

    void onTypeFlags(int typeFlags);

    void onTimedResult(boolean success, String useTime);

    void onHttpSuccess();

    void onHttpError(int errorCode, int httpCode, String httpPath, String message);

    void onRequestSuccess(int requestType);

    void onRequestError(int requestType, int errorCode, String requestPath, String message);

    void onPushEvent();

    void onProcessTime(int processType, String useTime);

    void onProcessMessage(int processType, int messageType);

    void onToken(String requestId, String token);
}
