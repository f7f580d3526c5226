package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.util.IdGenerator
import foundation.common.task.Task

/**
 * A task with a fresh id; [onPreExecute] runs on the submitting thread before the task is run.
 */
abstract class BaseTask<T> : Task {

    override val id: String = IdGenerator.nextId()

    open fun onPreExecute() {
    }
}
