/*
 * Wraps an OutputStream and tallies the bytes written, reporting both a running total and the
 * change since the previous count() call.
 */
package com.bytedance.crash.upload;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    public long mCount;
    public long lastCount;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * 调用该方法后会重置 count() 的统计数，重新从 0 开始计算
     * @return Bytes written
     */
    public long count() {
        // Example: after writing 10 bytes and then 5 more, count() returns 10 and then 5, while
        // length() stays 15.
        long delta = mCount - lastCount;
        lastCount = mCount;
        return delta;
    }

    /**
     * 已写入的总字节数
     * @return Bytes written
     */
    public long length() {
        return mCount;
    }

    @Override
    public void write(int b) throws IOException {
        MethodCollector.i(15716);
        mCount++;
        out.write(b);
        MethodCollector.o(15716);
    }

    @Override
    public void write(byte[] buf, int off, int len) throws IOException {
        MethodCollector.i(15717);
        // The tally grows before delegating, so a write that throws still adds len.
        mCount += len;
        out.write(buf, off, len);
        MethodCollector.o(15717);
    }
}
