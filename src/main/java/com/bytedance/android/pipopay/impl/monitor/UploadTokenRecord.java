package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;

/**
 * Times the upload token step of a pay and reports how it ended.
 */
public class UploadTokenRecord extends ApiMonitor {

    public UploadTokenRecord(String productId, String orderId, boolean isSubscription, PayType payType) {
        super("upload_token", orderId, productId);
    }

    public UploadTokenRecord(String productId, String orderId, String token, PayType payType) {
        super("upload_token", orderId, productId);
    }

    public void finish(boolean success, PipoResult result) {
        end(success, result);
    }

    public void complete(boolean success, PipoResult result) {
        end(success, result);
    }
}
