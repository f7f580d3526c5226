/*
 * Reads five test flags of different types (a boolean, a double, two longs and a string) from the
 * measurement namespace and exposes each one through the kf accessors. All five bd handles are
 * built once in the static initializer. Each accessor then only calls get() on its handle and
 * unwraps the result. The MethodCollector i/o pairs bracket each body with a matching id.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class ke implements kf {
    private static final bd<Boolean> cKk;
    private static final bd<Double> cKl;
    private static final bd<Long> cKm;
    private static final bd<Long> cKn;
    private static final bd<String> cKo;

    static {
        MethodCollector.i(38364);
        // All test flags are read from the measurement namespace through one factory
        bk factory = new bk(be.oL("com.google.android.gms.measurement"));
        // Each key is paired with its own second argument: false, -3.0, -2, -1 and "---".
        cKk = factory.V("measurement.test.boolean_flag", false);
        cKl = factory.b("measurement.test.double_flag", -3.0d);
        // int_flag goes through the same long factory method as long_flag, so aIZ returns a long
        // and not an int.
        cKm = factory.z("measurement.test.int_flag", -2L);
        cKn = factory.z("measurement.test.long_flag", -1L);
        cKo = factory.gh("measurement.test.string_flag", "---");
        MethodCollector.o(38364);
    }

    @Override
    public final boolean aIX() {
        MethodCollector.i(38359);
        // Calling booleanValue() throws NullPointerException if get() yields null, and the two
        // numeric accessors below unbox the same way.
        boolean booleanValue = cKk.get().booleanValue();
        MethodCollector.o(38359);
        return booleanValue;
    }

    @Override
    public final double aIY() {
        MethodCollector.i(38360);
        double doubleValue = cKl.get().doubleValue();
        MethodCollector.o(38360);
        return doubleValue;
    }

    @Override
    public final long aIZ() {
        MethodCollector.i(38361);
        long longValue = cKm.get().longValue();
        MethodCollector.o(38361);
        return longValue;
    }

    @Override
    public final long aJa() {
        MethodCollector.i(38362);
        long longValue = cKn.get().longValue();
        MethodCollector.o(38362);
        return longValue;
    }

    @Override
    public final String aJb() {
        MethodCollector.i(38363);
        // The string is returned without unboxing, so a null from get() would reach the caller
        // unchanged.
        String str = cKo.get();
        MethodCollector.o(38363);
        return str;
    }
}
