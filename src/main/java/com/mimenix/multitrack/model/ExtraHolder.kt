/*
 * Base giving subclasses a transient Bundle of extras that serialization skips.
 */
package com.mimenix.multitrack.model

import android.os.Bundle

open class ExtraHolder {
    @Transient
    private var extras: Bundle = Bundle()
}
