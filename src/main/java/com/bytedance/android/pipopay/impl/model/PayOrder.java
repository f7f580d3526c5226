package com.bytedance.android.pipopay.impl.model;

import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.impl.monitor.PayStateRecord;

/**
 * One pay as it goes through its states: the app's request, the order the pay server made, the
 * store's purchase and product, and how far it got (executing, queried, consumed, finished).
 */
public class PayOrder {
    private final PayRequest request;
    private final PayType payType;
    private final long createTime;
    private String productId;
    private String orderId;
    private String userId;
    private String host;
    private String payUrl;
    private PayPurchase purchase;
    private PaySkuDetails skuDetails;
    private PayStateRecord stateRecord;
    private boolean fromPurchaseUpdate;
    private boolean executing;
    private boolean canceled;
    private boolean queried;
    private boolean consumed;
    private boolean finished;
    private boolean restored;

    public PayOrder(PayRequest request, PayType payType) {
        this.request = request;
        this.payType = payType;
        this.createTime = System.currentTimeMillis();
        if (request != null) {
            this.productId = request.getProductId();
            this.userId = request.getUid();
        }
    }

    public PayRequest getRequest() {
        return request;
    }

    public PayRequest getPayRequest() {
        return request;
    }

    public PayType getPayType() {
        return payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getProductId() {
        return productId;
    }

    public PayOrder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayOrder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public PayOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getHost() {
        return host;
    }

    public PayOrder setHost(String host) {
        this.host = host;
        return this;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public PayOrder setPayUrl(String payUrl) {
        this.payUrl = payUrl;
        return this;
    }

    public PayPurchase getPurchase() {
        return purchase;
    }

    public PayOrder setPurchase(PayPurchase purchase) {
        this.purchase = purchase;
        return this;
    }

    public PaySkuDetails getSkuDetails() {
        return skuDetails;
    }

    public PayOrder setSkuDetails(PaySkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }

    public PayStateRecord getStateRecord() {
        return stateRecord;
    }

    public PayOrder setStateRecord(PayStateRecord stateRecord) {
        this.stateRecord = stateRecord;
        return this;
    }

    /** Where the states report their results: the state record, when there is one. */
    public Reporter getReporter() {
        return new Reporter();
    }

    public boolean isFromPurchaseUpdate() {
        return fromPurchaseUpdate;
    }

    public PayOrder setFromPurchaseUpdate(boolean fromPurchaseUpdate) {
        this.fromPurchaseUpdate = fromPurchaseUpdate;
        return this;
    }

    /** The app-facing view of this order. */
    public PurchaseOrder getPurchaseOrder() {
        PurchaseOrder order = new PurchaseOrder().setProductId(productId).setOrderId(orderId).setUserId(userId);
        if (request != null) {
            order.setExtraPayload(request.getExtraPayload());
        }
        return order;
    }

    public PayOrder execute() {
        executing = true;
        return this;
    }

    public boolean isExecuting() {
        return executing;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void markQueried() {
        queried = true;
    }

    /** A queried order is one the pay server confirmed. */
    public boolean isSuccess() {
        return queried;
    }

    public void markConsumed() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void markFinished() {
        finished = true;
    }

    public void finish() {
        finished = true;
        executing = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markRestored() {
        restored = true;
    }

    public boolean isRestored() {
        return restored;
    }

    public class Reporter {
        public void report(PipoResult result, StateType stateType) {
            if (stateRecord != null) {
                stateRecord.report(result, stateType);
            }
        }
    }
}
