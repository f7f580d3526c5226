/*
 * Passes activity and fragment registration callbacks to Dagger's Android injection. Activities
 * and support fragments that implement Injectable get their members injected, and all others are
 * skipped without error.
 */
package com.draletro.beauty.mc.preview.di

import android.app.Activity
import com.ss.android.ugc.inject.android.register.ActivityFragRegister
import com.ss.android.ugc.inject.android.register.Injectable
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

class ActivityFragmentInjector : ActivityFragRegister {

    override fun injectActivity(activity: Activity) {
        if (activity is Injectable) {
            AndroidInjection.inject(activity)
        }
    }

    override fun injectSupportFragment(fragment: androidx.fragment.app.Fragment) {
        if (fragment is Injectable) {
            AndroidSupportInjection.inject(fragment)
        }
    }

    /**
     * Platform fragments are never injected, because this callback is left empty.
     */
    override fun injectFragment(fragment: android.app.Fragment) {
        //默认不实现
    }
}
