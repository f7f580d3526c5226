package com.huawei.hms.wireless.wifi;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.wireless.WirelessResult;

/**
 * The Wi-Fi enhancement client: asks for the intent of the Wi-Fi enhance service.
 */
public interface WifiEnhanceClient {
    Task<WirelessResult> getWifiEnhanceServiceIntent();
}
