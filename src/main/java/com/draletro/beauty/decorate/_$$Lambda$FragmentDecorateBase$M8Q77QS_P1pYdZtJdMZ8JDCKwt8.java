/*
 * Supplies a no-argument Kotlin Function0 whose result is whatever a static method of
 * FragmentDecorateBase returns.
 */
package com.draletro.beauty.decorate;

import kotlin.jvm.functions.Function0;

public final class _$$Lambda$FragmentDecorateBase$M8Q77QS_P1pYdZtJdMZ8JDCKwt8 implements Function0 {
    /**
     * One shared instance is enough because nothing is captured, and the private constructor keeps
     * it the only one.
     */
    public static final _$$Lambda$FragmentDecorateBase$M8Q77QS_P1pYdZtJdMZ8JDCKwt8 INSTANCE = new _$$Lambda$FragmentDecorateBase$M8Q77QS_P1pYdZtJdMZ8JDCKwt8();

    private _$$Lambda$FragmentDecorateBase$M8Q77QS_P1pYdZtJdMZ8JDCKwt8() {
    }

    @Override
    public final Object invoke() {
        return FragmentDecorateBase._lambda$M8Q77QS_P1pYdZtJdMZ8JDCKwt8();
    }
}
