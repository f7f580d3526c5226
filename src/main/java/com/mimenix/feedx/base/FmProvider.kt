package com.mimenix.feedx.base

import androidx.fragment.app.FragmentManager

/**
 * Whoever hosts the feed's content fragments: hands out the fragment manager they are shown in
 * and the page that is current.
 */
interface FmProvider {
    fun provideFragmentManager(): FragmentManager?

    fun getCurrentPosition(): Int = 0
}
