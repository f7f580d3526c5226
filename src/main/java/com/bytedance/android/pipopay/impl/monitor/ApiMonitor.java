package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.util.JsonUtils2;

import org.json.JSONObject;

/**
 * Times one call of the pay server's API and reports whether it succeeded.
 */
public class ApiMonitor {
    protected final String name;
    protected final String orderId;
    protected final String productId;
    private long startTime;

    public ApiMonitor(String name, String orderId, String productId) {
        this.name = name;
        this.orderId = orderId;
        this.productId = productId;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void end(boolean success, PipoResult result) {
        JSONObject category = new JSONObject();
        JsonUtils2.putString(category, "order_id", orderId);
        JsonUtils2.putString(category, "product_id", productId);
        JsonUtils2.put(category, "result", success ? 0 : 1);
        if (result != null) {
            JsonUtils2.put(category, "result_code", result.getCode());
            JsonUtils2.put(category, "result_detail_code", result.getDetailCode());
            JsonUtils2.putString(category, "result_message", result.getMessage());
        }
        JSONObject metric = new JSONObject();
        JsonUtils2.put(metric, "duration", System.currentTimeMillis() - startTime);
        MonitorRegistry.monitor("pipo_" + name, category, metric);
    }
}
