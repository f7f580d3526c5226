/*
 * Shared stateless Function0 whose invoke returns whatever the matching static AppInitializer
 * method returns, worked out again on every call because it keeps no state.
 */
package com.draletro.beauty.data;

import kotlin.jvm.functions.Function0;

public final class _$$Lambda$p$Me4pqIuNEyzbVnU72f8FI2_nMig implements Function0 {
    public static final _$$Lambda$p$Me4pqIuNEyzbVnU72f8FI2_nMig INSTANCE = new _$$Lambda$p$Me4pqIuNEyzbVnU72f8FI2_nMig();

    private _$$Lambda$p$Me4pqIuNEyzbVnU72f8FI2_nMig() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AppInitializer._lambda$Me4pqIuNEyzbVnU72f8FI2_nMig();
    }
}
