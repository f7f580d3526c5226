/*
 * Holds a behavior record; clone builds a new children list by calling clone on each item, reusing
 * the other fields.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

class Behavior(
    var uuid: String,
    var children: MutableList<TriggerItem>,
    var type: String = "behavior",
    var driver: String? = null,
) {
    fun clone(): Behavior {
        val newChildren = children.map { it.clone() }.toMutableList()
        return Behavior(uuid, newChildren, type, driver)
    }
}
