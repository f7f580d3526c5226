/*
 * Handler.Callback that passes each Message to a static method on OtherSettingPresenter and
 * returns its boolean. A true result tells the Android Handler the message was handled.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

import android.os.Handler;
import android.os.Message;

public final class DelegateHandlerCallback implements Handler.Callback {
    private final OtherSettingPresenter presenter;

    public DelegateHandlerCallback(OtherSettingPresenter otherSettingPresenter) {
        this.presenter = otherSettingPresenter;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return OtherSettingPresenter._lambda$QDmOPSpChOxpdr3u4Dxb2NiYHm4(this.presenter, message);
    }
}
