package com.huawei.hms.wireless;

/**
 * The network slice client that WirelessClient.getSliceClient hands out.
 */
public interface c_2 {
}
