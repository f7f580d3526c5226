/*
 * Contract for binding to an owner of type T and receiving resume, pause and destroy calls.
 */
package com.draletro.beauty.assist.fragment2

import androidx.lifecycle.ViewModel

interface LifecycleModel<in T, out VM : ViewModel> {

    fun bind(t: T)

    fun resume()

    fun pause()

    fun destroy()
}
