/*
 * Process-wide mutable slot for a Cryptor; it stays null until code assigns one.
 */
package com.ss.ugc.effectplatform

object CryptorHolder {

  var cryptor: Cryptor? = null
}
