package ms.bd.net;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads an ELF file: the header readers ask for a number of bytes at an offset into their buffer.
 */
public class ElfParser implements Closeable {
    private final FileInputStream input;
    private final FileChannel channel;

    public ElfParser(File file) throws IOException {
        input = new FileInputStream(file);
        channel = input.getChannel();
    }

    /** Fills the buffer from its start with length bytes at offset, ready to be read. */
    public void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.clear();
        buffer.limit(length);
        long position = offset;
        while (buffer.hasRemaining()) {
            int read = channel.read(buffer, position);
            if (read < 0) {
                throw new EOFException("ELF file ends before " + (offset + length));
            }
            position += read;
        }
        buffer.flip();
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
