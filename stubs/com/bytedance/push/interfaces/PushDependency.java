/* Stand-in for the push SDK's host dependency (no members are called here). */
package com.bytedance.push.interfaces;

public interface PushDependency {
}
