/*
 * Runnable that holds an OtherSettingPresenter and an int, both fixed at construction, and passes
 * them to a static presenter method when run.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

public final class DelegateIntRunnable implements Runnable {
    private final OtherSettingPresenter presenter;
    private final int value;

    public DelegateIntRunnable(OtherSettingPresenter otherSettingPresenter, int value) {
        this.presenter = otherSettingPresenter;
        this.value = value;
    }

    @Override
    public final void run() {
        OtherSettingPresenter._lambda$ktBZJKq6R9EBTUQLQxSeAOm0Y4U(this.presenter, this.value);
    }
}
