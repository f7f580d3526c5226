/*
 * Wraps a given throwable as its cause in a distinct exception type.
 */
package com.lemon.media.recorder

class AudioRecorderException(cause: Throwable) : Exception(cause) {

}
