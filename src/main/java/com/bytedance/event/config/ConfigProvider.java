/*
 * Supplies the common event config with sampled services and log types.
 */
package com.bytedance.event.config;

public interface ConfigProvider {

    CommonEventConfig getCommonEventConfig();
}
