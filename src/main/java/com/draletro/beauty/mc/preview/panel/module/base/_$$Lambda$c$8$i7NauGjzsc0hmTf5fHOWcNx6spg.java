package com.draletro.beauty.mc.preview.panel.module.base;

/**
 * Runnable that forwards the captured task to a static helper on BaseFilterPanelManager.Task when run.
 */
public final class _$$Lambda$c$8$i7NauGjzsc0hmTf5fHOWcNx6spg implements Runnable {
    private final BaseFilterPanelManager.Task task;

    public _$$Lambda$c$8$i7NauGjzsc0hmTf5fHOWcNx6spg(BaseFilterPanelManager.Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        BaseFilterPanelManager.Task._lambda$i7NauGjzsc0hmTf5fHOWcNx6spg(this.task);
    }
}
