/*
 * Marks classes, but SOURCE retention drops the mark at compile time, so neither bytecode nor
 * reflection can see it.
 */
package com.mimenix.draft.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class NeedHandleDraftPathObject
