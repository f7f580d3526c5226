/*
 * Declares PushContext as an interface that requires no members from implementers.
 */
package com.lorsavia.lite

interface PushContext {

}
