package ms.bd.net;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the info field of a 32-bit section header entry at the given index.
 */
public class Elf32Segment extends Elf.SectionHeader {
    public Elf32Segment(ElfParser channel, Elf.Header info, int index) throws IOException {
        MethodCollector.i(33248);
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        channel.read(buf, info.sectionHeaderOffset + index * info.sectionHeaderEntrySize + 0x1c, 4);
        this.info = ((long) buf.getInt()) & 0xFFFFFFFFL;
        MethodCollector.o(33248);
    }
}
