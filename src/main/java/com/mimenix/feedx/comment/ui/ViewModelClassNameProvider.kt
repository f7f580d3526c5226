/*
 * Gives the fully qualified JVM name of the class it holds each time it is invoked.
 */
package com.mimenix.feedx.comment.ui

import kotlin.reflect.KClass

class ViewModelClassNameProvider(private val viewModelClass: KClass<*>) : () -> String {

    /* invoke */
    override operator fun invoke(): String {

        return viewModelClass.java.name
    }
}
