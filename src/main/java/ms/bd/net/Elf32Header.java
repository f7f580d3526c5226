/*
 * Fills a program header object from one 32-bit ELF program header entry. It reads the type, file
 * offset, virtual address and memory size at byte offsets 0, 4, 8 and 20 of the entry, in the
 * file's byte order.
 */
package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a 32-bit program header entry at the given index.
 */
public class Elf32Header extends Elf.ProgramHeader {
    public Elf32Header(ElfParser channel, Elf.Header info, long offset) throws IOException {
        MethodCollector.i(33237);
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // offset counts entries, not bytes: a table at 52 with 32-byte entries puts entry 2 at 52
        // + 2 * 32 = 116.
        long elfOffset = info.programHeaderOffset + offset * info.programHeaderEntrySize;

        channel.read(buf, elfOffset, 4);
        // Masking with 0xFFFFFFFF keeps each 32-bit field unsigned, so 0xFFFFFFFF reads as
        // 4294967295 rather than -1.
        this.type = ((long) buf.getInt()) & 0xFFFFFFFFL;

        channel.read(buf, elfOffset + 4, 4);
        this.offset = ((long) buf.getInt()) & 0xFFFFFFFFL;

        channel.read(buf, elfOffset + 8, 4);
        this.virtualAddress = ((long) buf.getInt()) & 0xFFFFFFFFL;

        channel.read(buf, elfOffset + 20, 4);
        this.memorySize = ((long) buf.getInt()) & 0xFFFFFFFFL;
        MethodCollector.o(33237);
    }
}
