/*
 * Declares an empty interface with no methods for push listeners.
 */
package com.lm.components.push.api;

public interface PushListener {
}
