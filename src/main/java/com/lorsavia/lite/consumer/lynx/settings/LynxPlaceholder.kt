/*
 * Declares LynxPlaceholder, a class with no state or behavior of its own.
 */
package com.lorsavia.lite.consumer.lynx.settings

class LynxPlaceholder {

}
