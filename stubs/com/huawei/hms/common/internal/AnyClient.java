/*
 * Stand-in for the HMS core SDK's connection to a kit's service.
 */
package com.huawei.hms.common.internal;

public interface AnyClient {
}
