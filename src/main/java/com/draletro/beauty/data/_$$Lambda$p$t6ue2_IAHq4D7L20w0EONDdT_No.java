/*
 * Shared stateless SmartBeautyProvider; showSmartBeauty returns the matching static AppInitializer
 * method's answer, asked again on every call because it keeps no state.
 */
package com.draletro.beauty.data;

import com.draletro.beauty.splash.SmartBeautyProvider;

public final class _$$Lambda$p$t6ue2_IAHq4D7L20w0EONDdT_No implements SmartBeautyProvider {
    public static final _$$Lambda$p$t6ue2_IAHq4D7L20w0EONDdT_No INSTANCE = new _$$Lambda$p$t6ue2_IAHq4D7L20w0EONDdT_No();

    private _$$Lambda$p$t6ue2_IAHq4D7L20w0EONDdT_No() {
    }

    @Override // com.draletro.beauty.splash.SmartBeautyProvider
    public final boolean showSmartBeauty() {
        return AppInitializer._lambda$t6ue2_IAHq4D7L20w0EONDdT_No();
    }
}
