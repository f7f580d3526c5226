package com.draletro.beauty.mc.preview.panel.module.base;

/**
 * Runnable that forwards the captured task and task data to a static helper on
 * BaseFilterPanelManager.Task when run.
 */
public final class _$$Lambda$c$8$1xZA7wHLxniz8mXS8iK0q35rzLc implements Runnable {
    private final BaseFilterPanelManager.Task task;
    private final com.draletro.beauty.tasks.model.TaskData taskData;

    public _$$Lambda$c$8$1xZA7wHLxniz8mXS8iK0q35rzLc(BaseFilterPanelManager.Task task, com.draletro.beauty.tasks.model.TaskData data) {
        this.task = task;
        this.taskData = data;
    }

    @Override
    public final void run() {
        // Both captured values are passed through unchanged, in the order they were given to the
        // constructor.
        BaseFilterPanelManager.Task._lambda$1xZA7wHLxniz8mXS8iK0q35rzLc(this.task, this.taskData);
    }
}
