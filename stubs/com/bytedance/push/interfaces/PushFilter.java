/* Stand-in for the push SDK's message filter (no members are called here). */
package com.bytedance.push.interfaces;

public interface PushFilter {
}
