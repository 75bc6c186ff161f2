/*
 * Reads one program header table entry: its type, file offset, virtual address and the 32-bit
 * memory size stored at byte 20.
 */
package pl.droidsonroids.nativelib.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfSectionEntry extends ElfParser.Entry {
    public ElfSectionEntry(final ElfReader reader, final ElfParser.Header header, final long index) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // entries follow each other at the header's entry size
        final long entryOffset = header.programHeaderOffset + index * header.programHeaderEntrySize;
        type = reader.readInt(buffer, entryOffset);
        offset = reader.readInt(buffer, entryOffset + 4);
        address = reader.readInt(buffer, entryOffset + 8);
        size = reader.readInt(buffer, entryOffset + 20);
    }
}
