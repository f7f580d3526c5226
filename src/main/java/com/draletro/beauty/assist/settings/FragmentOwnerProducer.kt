/*
 * Returns the wrapped fragment as ViewModelStoreProducer's owner source.
 */
package com.draletro.beauty.assist.settings

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
       return fragment
    }
}
