/*
 * Pluggable JSON serialization contract, converting objects to text and back by Java class.
 */
package com.ss.ugc.effectplatform.adapter.json

interface JsonConverter {

  fun <T> toJson(obj: T): String

  fun <T> fromJson(json: String?, cls: Class<T>): T
}
