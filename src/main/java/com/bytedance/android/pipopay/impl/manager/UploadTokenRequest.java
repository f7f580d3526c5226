/*
 * Uploads one purchase token to the backend and records the result in the shared token store held
 * by PipoManager. uploadToken stores the caller's callback and calls doUpload, which runs an
 * UploadTokenApi whose result comes back through internalCallback. On success the token is marked
 * uploaded; on failure a main-looper handler schedules doUpload again with a growing delay until
 * the retry limit, after which the token is marked as failed. The empty protected hooks let
 * subclasses act before each attempt, after success and on each failure.
 */
package com.bytedance.android.pipopay.impl.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.PipoManager;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.android.pipopay.impl.model.TokenInfo;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.api.UploadTokenApi;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;

public class UploadTokenRequest extends RequestManager {
    private UploadTokenApi uploadTask;

    public TokenInfo tokenInfo;
    private String token;
    private String mHost;
    private int mRetryCount;
    private int maxRetryCount;
    private UploadRetryHandler retryHandler;
    /**
     * Only the callback from the latest uploadToken call is notified.
     */
    public PipoCallback<ResponseEntity> callback;

    PipoCallback<ResponseEntity> internalCallback = new PipoCallback<ResponseEntity>() {

        public void handleEntity(ResponseEntity entity) {
            // The store is keyed by the token inside tokenInfo, not by the separate token field
            // passed to the constructor.
            String token = tokenInfo.getToken();
            PipoManager.getInstance().getTokenStore().markUploaded(token);
            onUploadSuccess();
            PipoCallback<ResponseEntity> internalCallback = callback;
            if (internalCallback != null) {
                internalCallback.onSuccess(entity);
            }
        }

        @Override
        public void onSuccess(ResponseEntity entity) {
            handleEntity(entity);
        }

        @Override
        public void onFailure(PipoResult r) {
            // The subclass hook runs on every failed attempt, before the retry decision.
            onUploadError(r);
            handleUploadFailure(r);
        }
    };

    public UploadTokenRequest(String token, String userId, String host, TokenInfo info) {
        super(userId);
        this.token = token;
        this.tokenInfo = info;
        mHost = host;
        retryHandler = new UploadRetryHandler(this);
        maxRetryCount = 8;
    }

    // Retry delay in seconds, clamped to the range 1..5.
    private long computeRetryDelay(int retryCount) {
        // With the limit of 8, retries wait 1, 2, 3, 4, 5, 5, 5, 5 seconds.
        return Math.min(Math.max((long) retryCount, 1L), 5L);
    }

    public void uploadToken(PipoCallback<ResponseEntity> callback) {
        PipoLog.i("{PritaRex}", "UploadTokenManager: start upload token");
        this.callback = callback;
        doUpload();
    }

    protected void onUploadError(PipoResult r) {

    }

    public void handleUploadFailure(PipoResult r) {
        PipoCallback<ResponseEntity> internalCallback = callback;
        // The count is checked before it is incremented, so with a limit of 8 there are nine
        // attempts in all and the ninth failure is the one reported.
        if (mRetryCount >= maxRetryCount) {
            PipoLog.e("{PritaRex}", "UploadTokenManager: upload token retry count is to maxRetryCount.");
            String token = tokenInfo.getToken();
            // Recorded before the caller hears of the failure, so the store is already updated
            // when the callback runs.
            PipoManager.getInstance().getTokenStore().markUploadFailed(token);
            if (internalCallback != null) {
                internalCallback.onFailure(r);
            }
            return;
        }

        mRetryCount++;
        long delay = computeRetryDelay(mRetryCount);
        PipoLog.i("{PritaRex}", "UploadTokenManager: prepare delay " + delay + "s retry upload token.");
        retryHandler.sendEmptyMessageDelayed(1, delay * 1000);
    }

    @Override
    String getTaskName() {
        return "Upload token";
    }

    @Override
    int getErrorCode() {
        return 205;
    }

    protected void onBeforeUpload() {

    }

    protected void onUploadSuccess() {

    }

    public void doUpload() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
        PipoLog.i("{PritaRex}", "UploadTokenManager: begin upload token, retry count:" + mRetryCount);

        onBeforeUpload();

        // Removes any queued retry so an explicit call does not trigger a second upload.
        retryHandler.removeMessages(1);

        PipoResult result = checkRequestState();
        // A failed request check goes straight to the callback without marking the token as failed
        // and without a retry.
        if (!result.isSuccess()) {

            if (callback != null) {
                callback.onFailure(result);
            }
            return;
        }

        // A new api object is built for each attempt with the same token, info and host.
        uploadTask = new UploadTokenApi(token, tokenInfo, mHost, internalCallback);
        uploadTask.execute();
    }

    private static class UploadRetryHandler extends Handler {
        private UploadTokenRequest manager;

        public UploadRetryHandler(UploadTokenRequest manager) {
            super(Looper.getMainLooper());
            this.manager = manager;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message code 1 is the retry code posted by handleUploadFailure; any other code does
            // nothing.
            if (msg.what == 1) {
                manager.doUpload();
            }
        }
    }
}
