/*
 * Kotlin Function1 that casts its argument to Boolean and forwards it with the captured
 * FragmentDecoratePicture$2 owner to a static method, returning that method's result.
 */
package com.draletro.beauty.decorate;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$FragmentDecoratePicture$2$V0MdUKrRv54gSyr_nsX93yqxMaE implements Function1 {
    private final FragmentDecoratePicture$2 owner;

    public _$$Lambda$FragmentDecoratePicture$2$V0MdUKrRv54gSyr_nsX93yqxMaE(FragmentDecoratePicture$2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        return FragmentDecoratePicture$2._lambda$V0MdUKrRv54gSyr_nsX93yqxMaE(this.owner, (Boolean) obj);
    }
}
