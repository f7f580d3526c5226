/*
 * Contract for string encryption, and keyed decryption that may return null.
 */
package com.ss.ugc.effectplatform

interface Cryptor {
  fun encrypt(content: String): String
  fun decrypt(content: String, cryptKey: String): String?
}
