/*
 * Declares a runtime-retained annotation with an empty companion object, readable through
 * reflection.
 */
package com.bytedance.jedi.ext.adapter.decorator

@Retention(AnnotationRetention.RUNTIME)
annotation class LoadMoreStrategy {
  companion object
}
