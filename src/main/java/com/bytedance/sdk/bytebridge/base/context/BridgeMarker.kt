/*
 * Declares no members, so it acts purely as a type tag.
 */
package com.bytedance.sdk.bytebridge.base.context

interface BridgeMarker
