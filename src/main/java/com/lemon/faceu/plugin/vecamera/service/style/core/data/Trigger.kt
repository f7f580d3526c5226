/*
 * Holds a list of behavior events plus a version that defaults to 1.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class Trigger (
    val events: MutableList<Behavior>,
    val version: Int = 1
)
