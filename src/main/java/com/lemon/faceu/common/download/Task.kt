/*
 * Declares a Task type with no members, plus a factory whose wrap stores a lambda in a BlockTask.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

interface Task {

    companion object TaskFactory {
        /**
         * The block is kept in a private field, and creating a BlockTask does not run it.
         */
        class BlockTask(private val block: () -> Unit) : Task

        /**
         * Adapts a plain lambda into a Task.
         */
        fun wrap(block: () -> Unit): Task {
            MethodCollector.i(77546);
            val task = BlockTask(block);
            MethodCollector.o(77546);
            return task;
        }
    }
}
