// Stand-in for the Pangle ad SDK's feed ad (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
