/*
 * Read-only set of face and hand action names, where membership is an exact, case-sensitive string
 * match.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.panel

object ActionNames {
    val actionNames = setOf(
        "blink",
        "openMouth",
        "duckFace",
        "shake",
        "nod",
        "raiseEyebrow",
        "tap",
        "handAppear",
        "bothHandAppear",
        "heart",
        "ok",
        "thumbUp",
        "victory"
    )
}
