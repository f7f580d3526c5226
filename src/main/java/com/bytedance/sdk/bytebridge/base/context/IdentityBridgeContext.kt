/*
 * Stateless BridgeIdentity whose instances all compare equal and share one hash code.
 */
package com.bytedance.sdk.bytebridge.base.context

class IdentityBridgeContext : BridgeIdentity {

    override fun equals(other: Any?): Boolean {
        return other != null && other is IdentityBridgeContext
    }

    override fun hashCode(): Int {
        return 1
    }
}
