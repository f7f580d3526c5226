/*
 * Abstract Fragment base whose onDestroyView override only defers to the superclass.
 */
package com.bytedance.calidge.floating.functionpanel

import androidx.fragment.app.Fragment

abstract class CalidgeFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
