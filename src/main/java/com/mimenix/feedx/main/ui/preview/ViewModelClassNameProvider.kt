/*
 * Supplies the JVM binary name of the class, for example Outer$Inner for a nested class.
 */
package com.mimenix.feedx.main.ui.preview

import kotlin.reflect.KClass

class ViewModelClassNameProvider(
    private val viewModelClass: KClass<*>
) : () -> String {
    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
