package com.bytedance.android.pipopay.impl.model;

/**
 * The steps of a pay: create the order, upload the store's token, query the order, consume the
 * purchase, and the same steps for purchases finished outside a pay (extra) or preregistered.
 */
public enum StateType {
    CreateOrder,
    PerformPay,
    UploadToken,
    QueryOrder,
    Consume,
    ExtraUploadToken,
    ExtraQueryOrder,
    ExtraConsume,
    PreregisterCreateOrder,
    PreregisterUploadToken,
    PreregisterQueryOrder,
    PreregisterConsume
}
