/*
 * Keeps style music sources in a thread-safe deque used as a stack. push adds to the front, and
 * peekMusic returns the newest entry without removing it, or null when the stack is empty.
 */
package com.draletro.beauty.mc.preview.panel.module.style.anchor

import java.util.concurrent.ConcurrentLinkedDeque

object StyleMusicManager {

    private val stack = ConcurrentLinkedDeque<StyleMusicSource>()

    fun push(anchorBackMusic: StyleMusicSource) {
        stack.push(anchorBackMusic)
    }

    fun peekMusic(): StyleMusicSource? {
        return stack.peek()
    }
}
