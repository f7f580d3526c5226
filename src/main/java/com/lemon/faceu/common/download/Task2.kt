package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

interface Task2 {

    companion object TaskFactory {
        /**
         * Holds the block without running it; creating the task has no side effect.
         */
        class BlockTask(private val block: () -> Unit) : Task2

        /**
         * Adapts a plain lambda into a Task2.
         */
        fun wrap(block: () -> Unit): Task2 {
            MethodCollector.i(77546);
            val task = BlockTask(block);
            MethodCollector.o(77546);
            return task;
        }
    }
}
