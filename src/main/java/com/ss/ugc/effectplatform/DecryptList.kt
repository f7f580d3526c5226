/*
 * Decrypts every list item with one shared key; a null list yields null, and results that fail or
 * are blank are dropped.
 */
package com.ss.ugc.effectplatform

fun Cryptor.decryptList(list: List<String>?, cryptKey: String = "760.0.0.145"): List<String>? {
  return list?.asSequence()?.map {
    // A null from decrypt becomes an empty string, which the blank filter below then removes.
    decrypt(it, cryptKey) ?: ""
  }?.filter {
    it.isNotBlank()
  }?.toList()
}
