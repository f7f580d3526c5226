package com.bytedance.android.pipopay;

import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class PritaRex {

    /**
     * Created once in the static initializer; every call to getPritaRexService returns this same
     * instance.
     */
    private static PritaRexService sPritaRexService;

    static {
        MethodCollector.i(24575);
        sPritaRexService = new PritaRexManager();
        MethodCollector.o(24575);
    }
    /**
     * Never null once the class is loaded, because the static block assigns it before any call.
     */
    public static PritaRexService getPritaRexService() {
        return sPritaRexService;
    }
}
