/*
 * Kotlin-friendly wrapper over a JsonConverter that accepts KClass arguments instead of Java
 * classes.
 */
package com.ss.ugc.effectplatform.adapter.json

import kotlin.reflect.KClass

class JsonHelper(
    iJsonConverter: JsonConverter
) {

  val jsonConverter: JsonConverter = iJsonConverter

  fun <T : Any> fromJson(json: String, cls: KClass<T>): T {
    // Passes cls.java so the converter receives the Java class.
    return jsonConverter.fromJson(json, cls.java)
  }

  fun <T : Any> toJson(obj: T, cls: KClass<T>): String = jsonConverter.toJson(obj)
}
