package com.mimenix.infrastructure.base

import android.app.Application
import com.mimenix.infrastructure.lazy.LazyDelegates

/**
 * application is set by the Application's onCreate (again by each Application created); appName
 * comes from a LazyDelegates.notNull delegate and must be set before use.
 */
open class AppHolder {

    lateinit var application: Application
    private val appName by LazyDelegates.notNull<String>()
}
