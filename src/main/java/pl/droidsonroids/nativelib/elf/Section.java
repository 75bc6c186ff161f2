/*
 * Reads one dynamic entry of a 32-bit ELF file as two unsigned words.
 */
package pl.droidsonroids.nativelib.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ELF32 dynamic entry: d_tag and d_val, 8 bytes per entry.
 */
public final class Section extends ElfParser.Record {
    public Section(final ElfReader reader, final ElfParser.Header header, final long address, final int index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The long multiplier keeps the offset from overflowing int; for example, entry 3 at
        // address 0x1000 starts at 0x1018.
        final long entryOffset = address + index * 8L;
        tag = reader.readInt(buffer, entryOffset);
        value = reader.readInt(buffer, entryOffset + 4);
    }
}
