/*
 * Shared stateless SideBarProxy whose needShowSideBar answer comes entirely from the matching
 * static AppInitializer method, checked again on every call.
 */
package com.draletro.beauty.data;

import com.bytedance.corecamera.util.SideBarManager;

public final class _$$Lambda$p$52foy3kixV5PWfm7zWZC8ui7pOY implements SideBarManager.SideBarProxy {
    public static final _$$Lambda$p$52foy3kixV5PWfm7zWZC8ui7pOY INSTANCE = new _$$Lambda$p$52foy3kixV5PWfm7zWZC8ui7pOY();

    private _$$Lambda$p$52foy3kixV5PWfm7zWZC8ui7pOY() {
    }

    @Override // com.bytedance.corecamera.util.SideBarManager.SideBarProxy
    public final boolean needShowSideBar() {
        return AppInitializer._lambda$52foy3kixV5PWfm7zWZC8ui7pOY();
    }
}
