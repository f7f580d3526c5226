/*
 * Shared stateless Function2 that casts its arguments to String and JSONObject and returns the
 * matching static AppInitializer method's result; arguments of any other type throw
 * ClassCastException.
 */
package com.draletro.beauty.data;

import org.json.JSONObject;

import kotlin.jvm.functions.Function2;

public final class _$$Lambda$p$4Bug3nFGfW4CCtE2FN7Y6_DNba0 implements Function2 {
    public static final _$$Lambda$p$4Bug3nFGfW4CCtE2FN7Y6_DNba0 INSTANCE = new _$$Lambda$p$4Bug3nFGfW4CCtE2FN7Y6_DNba0();

    private _$$Lambda$p$4Bug3nFGfW4CCtE2FN7Y6_DNba0() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AppInitializer._lambda$4Bug3nFGfW4CCtE2FN7Y6_DNba0((String) obj, (JSONObject) obj2);
    }
}
