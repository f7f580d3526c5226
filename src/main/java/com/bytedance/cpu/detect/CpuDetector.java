/*
 * Contract for one CPU detection stage that the controller switches between, each able to report
 * its DetectState.
 */
package com.bytedance.cpu.detect;

import com.bytedance.apm.cpu.config.CpuExceptionConfig;

public interface CpuDetector {

    void applyConfig(CpuExceptionConfig config, boolean isBackground);  // 应用配置，并设置当前前后台

    void setForeground(boolean isForeground);   // 设置前后台状态

    DetectState getState();   // 获取当前的探测状态

    void stop();    // 停止探测 CPU 状态
}
