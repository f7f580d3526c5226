package com.bytedance.sdk.xbridge.cn;

/**
 * Handles the calls of one bridge module; registered with {@link XBridge}.
 */
public class XBridgeMethodHandler {
}
