/*
 * Top-level jsonHelper whose getter always returns null, so callers must handle its absence.
 */
package com.ss.ugc.effectplatform.adapter.json

val jsonHelper: JsonHelper?
  get() {
    return null
  }
