/*
 * Carries no payload; create returns a new instance each call.
 */
package com.draletro.beauty.assist.command

class RejectCommand private constructor() : Command(
    3,
    1
) {
    companion object {
        fun create(): RejectCommand = RejectCommand()
    }
}
