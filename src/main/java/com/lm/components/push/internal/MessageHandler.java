package com.lm.components.push.internal;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.push.PushSdk;
import com.ss.android.newmedia.message.MessageReceiverService;

/**
 * Push message receiver service; a failure while creating the parent service is logged instead of thrown.
 */
public class MessageHandler extends MessageReceiverService {

    private static final String TAG = "yxcore-yxpush";

    /**
     * Creation never fails outward: anything the parent service throws, including errors, is
     * logged as a warning and the service keeps running.
     */
    @Override
    public void onCreate() {
        // The MethodCollector.i/o pair with the same id brackets the method, so every exit path
        // must call o with the matching id.
        MethodCollector.i(3129);
        PushSdk.log.i(TAG, "MessageHandler# onCreate super.MessageReceiverService.onCreate getIMessageDepend");
        try {
            super.onCreate();
        } catch (Throwable throwable) {
            PushSdk.log.w(TAG, "MessageHandler# onCreate, throwable msg=" + throwable.getMessage());
        }
        MethodCollector.o(3129);
    }
}
