/*
 * Abstract base that combines view attach-state callbacks with a lifecycle owner. Its registry is
 * created lazily on first use.
 */
package com.mimenix.infrastructure.vm

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class ViewLifecycle : View.OnAttachStateChangeListener, LifecycleOwner {
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
}
