/* Stand-in for the push SDK's registration listener (obfuscated name): told whether registering with a channel worked. */
package com.bytedance.push.e;

public interface m {
    void i(boolean successful, int idType);
}
