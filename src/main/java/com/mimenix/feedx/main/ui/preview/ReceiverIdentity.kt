/*
 * Initializer that ignores the bundle and returns its receiver unchanged.
 */
package com.mimenix.feedx.main.ui.preview

import android.os.Bundle
import com.bytedance.jedi.arch.p

object ReceiverIdentity : (p, Bundle?) -> p {
    override fun invoke(receiver: p, bundle: Bundle?): p {
        return receiver
    }
}
