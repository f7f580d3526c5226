/*
 * Wraps a mutable list of behaviors in one diff field.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class DiffBehavior(
    var diff: MutableList<Behavior>
)
