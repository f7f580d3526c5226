/*
 * Start and stop hook that CpuDetectManager drives from updateConfig, passing the accepted config
 * on start.
 */
package com.bytedance.cpu.detect;

import com.bytedance.apm.cpu.config.CpuExceptionConfig;

public interface CpuStateListener {

    // 开始采集
    void start(CpuExceptionConfig config);

    // 停止
    void stop();
}
