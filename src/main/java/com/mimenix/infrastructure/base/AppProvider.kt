/*
 * Exposes a single shared AppHolder instance for application-wide access.
 */
package com.mimenix.infrastructure.base

object AppProvider : AppHolder()
