/*
 * Fills a program header object from one 64-bit ELF program header entry. It reads a 4-byte type
 * at offset 0 and 8-byte offset, virtual address and memory size at 8, 16 and 40, in the file's
 * byte order.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a 64-bit program header entry at the given index.
 */
public class Elf64Header extends Elf.ProgramHeader {
    public Elf64Header(ElfParser channel, Elf.Header info, long offset) throws IOException {
        MethodCollector.i(33245);
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // offset is an entry index scaled by the entry size, as in the 32-bit reader.
        long elfOffset = info.programHeaderOffset + offset * info.programHeaderEntrySize;

        channel.read(buf, elfOffset, 4);
        this.type = ((long) buf.getInt()) & 0xFFFFFFFFL;

        channel.read(buf, elfOffset + 8, 8);
        // 64-bit fields are kept as signed long, so values above Long.MAX_VALUE appear negative.
        this.offset = buf.getLong();

        channel.read(buf, elfOffset + 16, 8);
        this.virtualAddress = buf.getLong();

        channel.read(buf, elfOffset + 40, 8);
        this.memorySize = buf.getLong();
        MethodCollector.o(33245);
    }
}
