package com.huawei.hms.wireless;

import com.huawei.hmf.tasks.Task;

/**
 * The network quality (QoE) client: asks for the intent of the QoE service.
 */
public interface NetworkQoeClient {
    Task<WirelessResult> getNetworkQoeServiceIntent();
}
