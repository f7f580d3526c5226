/*
 * Declares no members at all.
 */
package com.bytedance.sdk.account.information.method.can_modify;

public interface Target {
}
