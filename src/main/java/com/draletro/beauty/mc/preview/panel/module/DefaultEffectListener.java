/*
 * Adapts FirstApplyEffectManager to IDefaultEffectListener: each onUpdate call forwards the
 * received list and SparseLongArray, with the stored manager, to a static method of
 * FirstApplyEffectManager.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.util.SparseLongArray;

import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;

import java.util.List;

public final class DefaultEffectListener implements IDefaultEffectListener {
    private final FirstApplyEffectManager manager;

    public DefaultEffectListener(FirstApplyEffectManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onUpdate(List list, SparseLongArray array) {
        // Nothing is buffered; list and array are handed on as received.
        FirstApplyEffectManager._lambda$vPybmMrjO_zO7JOGSVF1fYizbNA(
                manager,
                list,
                array
        );
    }
}
