/*
 * Marks fields, and RUNTIME retention keeps the mark readable through reflection while the app
 * runs, unlike a source-only annotation.
 */
package com.mimenix.draft.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
@MustBeDocumented
annotation class NeedHandleDraftPathField
