/*
 * Implements PushListener with an empty body, overriding no members.
 */
package com.lm.components.core.push2

import com.lm.components.push.api.PushListener

class NoOpPushListener : PushListener {
}
