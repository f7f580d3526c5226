/*
 * Runnable that holds an OtherSettingPresenter and passes it to a static method on
 * OtherSettingPresenter when run.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

public final class DelegateRunnable implements Runnable {
    private final OtherSettingPresenter presenter;

    public DelegateRunnable(OtherSettingPresenter otherSettingPresenter) {
        this.presenter = otherSettingPresenter;
    }

    @Override
    public final void run() {
        OtherSettingPresenter._lambda$EeEL2QujUjhVfCOSx51T1TDjGmo(this.presenter);
    }
}
