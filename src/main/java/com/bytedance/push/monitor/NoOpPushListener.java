/*
 * PushListener whose every callback does nothing, for use where a listener is required but no
 * reporting or setup should happen.
 */
package com.bytedance.push.monitor;

import com.bytedance.push.listener.PushListener;

public class NoOpPushListener implements PushListener {

    /**
     * Unlike PushEventBridge, this neither calls PushService.init here nor PushService.start in
     * onStart, so push setup is skipped.
     */
    @Override
    public void init() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onTypeFlags(int typeFlags) {

    }

    @Override
    public void onTimedResult(boolean success, String useTime) {

    }

    @Override
    public void onHttpSuccess() {

    }

    @Override
    public void onHttpError(int errorCode, int httpCode, String httpPath, String message) {

    }

    @Override
    public void onRequestSuccess(int requestType) {

    }

    @Override
    public void onRequestError(int requestType, int errorCode, String requestPath, String message) {

    }

    @Override
    public void onPushEvent() {

    }

    @Override
    public void onProcessTime(int processType, String useTime) {

    }

    @Override
    public void onProcessMessage(int processType, int messageType) {

    }

    /**
     * Tokens passed here are dropped rather than reported.
     */
    @Override
    public void onToken(String requestId, String token) {

    }
}
