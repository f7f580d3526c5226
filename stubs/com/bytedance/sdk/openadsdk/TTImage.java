// Stand-in for the Pangle ad SDK's ad image (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
