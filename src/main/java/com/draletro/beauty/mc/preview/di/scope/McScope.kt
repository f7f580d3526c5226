/*
 * Custom javax.inject scope annotation, kept at runtime, for scoping injected instances.
 */
package com.draletro.beauty.mc.preview.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class McScope
