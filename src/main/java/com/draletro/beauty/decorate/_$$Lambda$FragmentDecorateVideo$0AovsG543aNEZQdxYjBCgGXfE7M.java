/*
 * Kotlin Function0 that returns the result of a static FragmentDecorateVideo method called with
 * the fragment captured at construction.
 */
package com.draletro.beauty.decorate;

import kotlin.jvm.functions.Function0;

public final class _$$Lambda$FragmentDecorateVideo$0AovsG543aNEZQdxYjBCgGXfE7M implements Function0 {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$0AovsG543aNEZQdxYjBCgGXfE7M(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final Object invoke() {
        return FragmentDecorateVideo._lambda$0AovsG543aNEZQdxYjBCgGXfE7M(this.fragment);
    }
}
