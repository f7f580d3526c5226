/*
 * Declares an empty interface with no members; types opt in only by implementing it.
 */
package com.bytedance.upc

abstract interface UpcCallback
