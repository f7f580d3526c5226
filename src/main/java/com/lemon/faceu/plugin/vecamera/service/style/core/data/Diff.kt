/*
 * Wraps a mutable list of trigger items in one diff field.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class Diff(
    var diff: MutableList<TriggerItem>
)
