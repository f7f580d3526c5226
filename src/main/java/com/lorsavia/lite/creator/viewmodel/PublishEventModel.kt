/*
 * Pairs an event name with a payload of any type; both fields can be reassigned.
 */
package com.lorsavia.lite.creator.viewmodel

data class PublishEventModel(
    var eventName: String,
    var data: Any
)
