/*
 * Holds the current bottom navigation type, which starts at 0 and changes only when a different
 * value arrives.
 */
package com.draletro.beauty.mc.preview.page.main.scene

import androidx.fragment.app.FragmentManager

class BottomNavigationManager(fragmentManager: FragmentManager) {

    var navigationType = 0
        private set

    /**
     * SOURCE retention means allowed values are not checked at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NavigationType

    fun updateNavigationType(@NavigationType type: Int, args: Map<String, String>) {
        if (navigationType == type)
            return

        navigationType = type
    }
}
