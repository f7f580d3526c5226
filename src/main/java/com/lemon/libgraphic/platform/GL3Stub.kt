/*
 * Holds a single JNI entry point whose implementation lives in native code.
 */
package com.lemon.libgraphic.platform

object GL3Stub {
    external fun nativeInitGL3Stub()
}
