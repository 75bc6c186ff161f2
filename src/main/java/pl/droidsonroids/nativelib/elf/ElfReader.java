/*
 * Random-access reader over one ELF file. Each read fills the caller's small buffer from an
 * absolute offset through the file channel, and the buffer's byte order then decides how the bytes
 * form a number. Positioned reads leave the channel's own position untouched.
 */
package pl.droidsonroids.nativelib.elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned ELF fields at absolute file offsets, in the byte order set on the buffer.
 */
public class ElfReader implements Closeable {
    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    /**
     * A 2-byte half word.
     */
    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // Masking turns the signed value into its unsigned form, so 0xFFFF, which reads as -1,
        // becomes 65535.
        return buffer.getShort() & 0xFFFF;
    }

    /**
     * A 4-byte word.
     */
    public long readInt(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long position = offset;
        while (buffer.remaining() > 0) {
            // A positioned read may return fewer bytes than asked for, so the loop carries on from
            // where it stopped until the limit is filled.
            int read = channel.read(buffer, position);
            if (read == -1) {
                throw new EOFException();
            }
            position += read;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
        stream.close();
    }
}
