package ms.bd.net;

/**
 * The parts of an ELF file (a native library) its readers fill: the file header's byte order and
 * header table places, a program header's type, file offset, address and size in memory, and a
 * section header's info.
 */
public class Elf {
    public static class Header {
        public boolean bigEndian;
        public long programHeaderOffset;
        public int programHeaderEntrySize;
        public long sectionHeaderOffset;
        public int sectionHeaderEntrySize;
    }

    public abstract static class ProgramHeader {
        public long type;
        public long offset;
        public long virtualAddress;
        public long memorySize;
    }

    public abstract static class SectionHeader {
        public long info;
    }
}
