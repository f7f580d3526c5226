/*
 * Kotlin Function2 that casts its two arguments to View and MotionEvent and forwards them, after
 * the captured fragment, to a static FragmentDecorateVideo method, returning that method's result.
 */
package com.draletro.beauty.decorate;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class _$$Lambda$FragmentDecorateVideo$oIj_OwHMEsMd9iidJ6QOBZOMCbY implements Function2 {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$oIj_OwHMEsMd9iidJ6QOBZOMCbY(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final Object invoke(Object view, Object event) {
        // Wrongly typed arguments fail with ClassCastException before the target is called.
        return FragmentDecorateVideo._lambda$oIj_OwHMEsMd9iidJ6QOBZOMCbY(this.fragment, (View) view, (MotionEvent) event);
    }
}
