/*
 * Hands out increasing sequence numbers and keeps the last one in a per-process file, so the count
 * carries over between runs. The first call maps the file, and the mapping stays usable after the
 * file is closed. If setup fails, numbers come from an in-memory counter that starts at 0, and
 * mapping is tried again on the next call.
 */
package com.bytedance.storage.seq;

import com.bytedance.apm.common.config.ApmConfig;
import com.lm.components.log.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Sequence number kept in an 8-byte memory-mapped file; falls back to an
 * in-memory counter when the file cannot be mapped.
 */
public class SeqNumberGenerator {


    private static class Holder {
        public static final SeqNumberGenerator INSTANCE = new SeqNumberGenerator();
    }

    private MappedByteBuffer seqBuffer;
    private long seqNum;

    public static SeqNumberGenerator getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized long nextSeqNum() {
        if (seqBuffer == null) {
            try {
                // Dots become underscores and colons become hyphens, so com.app:push gives
                // com_app-push_seq_num.txt.
                String name = ApmConfig.getProcessName().replace(".", "_").replace(":", "-") + "_seq_num.txt";
                File file = new File(StorageDirs.getStorageDir(), name);
                boolean exist = file.exists();
                if (!exist) {
                    file.createNewFile();
                }
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                try {
                    seqBuffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, 8);
                } finally {
                    raf.close();
                }
                // A newly created file stores 0 and returns 0 without incrementing. Later calls
                // return the stored value plus one.
                if (!exist) {
                    seqBuffer.putLong(0, 0);
                    return 0;
                }
            } catch (Throwable e) {
                Logger.e(StorageConstants.TAG, "prepare seq_number fail.", e);
            }
        }
        // The method is synchronized, so concurrent callers each receive a distinct number.
        if (seqBuffer != null) {
            seqNum = seqBuffer.getLong(0) + 1;
            seqBuffer.putLong(0, seqNum);
            return seqNum;
        } else {
            return seqNum++;
        }
    }
}
