/*
 * Bundles a scanner, a UI attribute parser and a cleaner under one id, and forwards each interface
 * call to the matching delegate.
 */
package com.lm.components.disk.dm

import com.lm.components.disk.dm.api.Cleaner
import com.lm.components.disk.dm.api.Scanner
import com.lm.components.disk.dm.api.UiAttrsParser

class PolicyDelegate(
    val id: String, private val scanner: Scanner,
    private val uiAttrsParser: UiAttrsParser, private val cleaner: Cleaner
) : Cleaner by cleaner, Scanner by scanner, UiAttrsParser by uiAttrsParser
