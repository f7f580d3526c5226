package com.bytedance.common.utility.task;

/**
 * Background task helpers; a PendingTask is a task handed out that has not run yet.
 */
public class TaskHelper {
    public interface PendingTask {
    }
}
