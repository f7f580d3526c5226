/*
 * Contract for loading a native library by name through a pluggable loader.
 */
package com.lm.components.disk

interface ILibLoader {

    fun loadLibrary(name: String)
}
