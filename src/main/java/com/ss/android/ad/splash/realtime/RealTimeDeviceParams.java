package com.ss.android.ad.splash.realtime;

/**
 * 实时请求所需的设备参数
 */
public class RealTimeDeviceParams {
}
