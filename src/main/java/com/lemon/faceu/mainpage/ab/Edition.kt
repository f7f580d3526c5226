/*
 * Declares an empty annotation with source retention, so compiled code never carries it.
 */
package com.lemon.faceu.mainpage.ab

@Retention(AnnotationRetention.SOURCE)
annotation class Edition(
)
