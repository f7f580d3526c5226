/*
 * Parses a sequential log format from a file or byte buffer into its start id, declared record
 * count, declared byte total and the list of LogEntry records. parseFile reads the whole file,
 * hands the bytes to parseBuffer, and records the source file only when parsing succeeds. Both
 * return null instead of throwing on any failure.
 */
package com.bytedance.log.storage.seq.file;

import com.bytedance.storage.seq.LogConstants;
import com.bytedance.utils.FileUtils;
import com.lm.components.log.Logger;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 从文件或缓冲区中解析出的LogEntry列表。
 */
public class LogFile {
    private long startId;
    private int totalCount;
    private int totalBytes;

    private List<LogEntry> logList;

    private File source;

    public LogFile(long startId, int count, int bytes, List<LogEntry> logList) {
        this.startId = startId;
        this.totalCount = count;
        this.totalBytes = bytes;
        this.logList = logList;
    }

    public static LogFile parseFile(File file) {
        LogFile logFile = null;
        try {
            byte[] data = FileUtils.readBytes(file);
            if (data != null) {
                logFile = parseBuffer(ByteBuffer.wrap(data));
                if (logFile != null) {
                    // Only file-parsed instances get a source; parseBuffer results keep it null.
                    logFile.source = file;
                } else {
                    Logger.e(LogConstants.TAG, "fromMemory bytes is null");
                }
            } else {
                Logger.e(LogConstants.TAG, "fromFile bytes is null");
            }
        } catch (Throwable throwable) {
            Logger.e(LogConstants.TAG, "fromFile", throwable);
        }
        return logFile;
    }

    public static LogFile parseBuffer(ByteBuffer buffer) {
        try {
            // 文件头标识
            short magic = buffer.getShort();
            // Any other header value means the data is not in this format.
            if (magic != 2082) {
                return null;
            }

            long startId = buffer.getLong();
            int count = buffer.getInt();
            int bytes = buffer.getInt();

            List<LogEntry> logList = new ArrayList<LogEntry>();
            int offset = 0;
            for (int i = 0; i < count; i++) {
                int size = buffer.getInt();
                // offset sums record payload sizes only, not their 4-byte size prefixes; with
                // bytes=100 and sizes 60 then 50, offset reaches 110 and parsing returns null.
                offset += size;
                if (offset > bytes) {
                    return null;
                }
                byte[] data = new byte[size];
                // A negative size or a truncated buffer throws here or above, and the catch turns
                // it into null.
                buffer.get(data);
                LogEntry LogEntry = new LogEntry(data);
                logList.add(LogEntry);
            }

            return new LogFile(startId, count, bytes, logList);

        } catch (Throwable throwable) {
            return null;
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "LogFile{" +
            "startID=" + startId +
            ", totalCount=" + totalCount +
            ", totalBytes=" + totalBytes +
            ", source=" + source +
            ", logList=" + logList +
            '}';
    }

    public long getStartId() {
        return startId;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public List<LogEntry> getLogList() {
        return logList;
    }

    public File getSource() {
        return source;
    }
}
