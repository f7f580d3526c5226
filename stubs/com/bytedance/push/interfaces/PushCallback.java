/* Stand-in for the push SDK's app callback (no members are called here). */
package com.bytedance.push.interfaces;

public interface PushCallback {
}
