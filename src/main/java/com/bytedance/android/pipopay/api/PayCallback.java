package com.bytedance.android.pipopay.api;

import java.util.List;

/**
 * Only onPayResult and onPurchase must be implemented; the other callbacks default to doing
 * nothing.
 */
public interface PayCallback {
    /**
     * 消耗结果回调
     *
     * @param purchaseInfo 消耗的订单参数信息
     * @param result       消耗结果
     */
    default void onConsumeResult(PipoResult result, PurchaseOrder purchaseInfo) {
    }

    /**
     * 支付结果回调，需要接入方实现
     *
     * @param result
     * @param purchaseInfo
     */

    void onPayResult(PipoResult result, PurchaseOrder purchaseInfo);

    /**
     * 购买回调，需要接入方实现
     *
     * @param purchaseInfo 订单参数信息
     */
    void onPurchase(PurchaseOrder purchaseInfo);

    /**
     * 支付流程相关服务间接口的报错
     *
     * @param result
     */
    default void onError(PipoResult result) {
    }

    default void onQueryResult(PipoResult result, List<SkuDetails2> purchases) {
    }

    default void onDetailsResult(PipoResult result, List<ProductDetails> productDetailList) {
    }

    default void onProductDetails(PipoResult result, boolean startOfMonth, List<ProductDetails> productDetailList){

    }

    /**
     * 恢复交易的回调
     *
     * @param result,
     * @param purchaseInfo
     */
    default void onRestoreResult(PipoResult result, PurchaseOrder purchaseInfo) {

    }


}
