/*
 * DataOutputStream whose close() does nothing, so the wrapped stream stays open until
 * closeUnderlying() is called.
 */
package com.bytedance.crash.upload;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class NoCloseDataOutputStream extends DataOutputStream{

    public NoCloseDataOutputStream(OutputStream stream) {
        super(stream);
    }

    @Override
    public void close() {
    }

    public void closeUnderlying() throws IOException {
        MethodCollector.i(15814);
        // Bypasses the no-op override to run the normal close.
        super.close();
        MethodCollector.o(15814);
    }
}
