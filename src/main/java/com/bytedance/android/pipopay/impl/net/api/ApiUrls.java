/*
 * Builds the payment backend's endpoint URLs by joining a fixed path onto a host. tradeUrl always
 * uses PipoConfig.HOST. The other four builders take a host from the caller and fall back to
 * PipoConfig.HOST when that host is null or empty.
 */
package com.bytedance.android.pipopay.impl.net.api;

import android.text.TextUtils;

import com.bytedance.android.pipopay.impl.net.PipoConfig;

/**
 * All Api Urls
 */

public interface ApiUrls {

    /**
     * @return 交易接口
     */
    static String tradeUrl() {
        return PipoConfig.HOST + "/pipo/trade/v1";
    }

    /**
     * @return 订阅模式用 change token 的接口
     */
    static String uploadTokenUrl(String host) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one selects the configured
        // default host. Any other value is put in front of the path exactly as given.
        if (TextUtils.isEmpty(host)) {
            return PipoConfig.HOST + "/pipo/inner/subscription/upload_token/v1";
        }
        return host + "/pipo/inner/subscription/upload_token/v1";
    }

    /**
     * @return 买断模式用 change token 的接口
     */
    static String receiptUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return PipoConfig.HOST + "/pipo/inner/receipt/v1";
        }
        return host + "/pipo/inner/receipt/v1";
    }

    /**
     * @return 买断/消耗 订单查询接口
     */
    static String orderQueryUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return PipoConfig.HOST + "/pipo/inner/order/query/v1";
        }
        return host + "/pipo/inner/order/query/v1";
    }

    /**
     * @return  订阅查询接口
     */
    static String subscriptionQueryUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return PipoConfig.HOST + "/pipo/inner/subscription/query/v1";
        }
        return host + "/pipo/inner/subscription/query/v1";
    }

}
