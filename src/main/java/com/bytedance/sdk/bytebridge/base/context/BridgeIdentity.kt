/*
 * Declares no members, so it only tags implementing types such as IdentityBridgeContext.
 */
package com.bytedance.sdk.bytebridge.base.context

interface BridgeIdentity
