/*
 * Declares LynxSingletons with an empty unnamed companion, reachable as LynxSingletons.Companion.
 */
package com.lorsavia.lite.consumer.lynx.settings

class LynxSingletons {

    companion object
}
