/*
 * Carries no payload; every create call builds a fresh instance.
 */
package com.draletro.beauty.assist.command

class SwitchCameraCommand private constructor() : Command(
    10,
    1
) {
    companion object {
        fun create(): SwitchCameraCommand = SwitchCameraCommand()
    }
}
