/*
 * Reads the info field of the first section header from a 32-bit ELF file, in the header's byte
 * order, through a four-byte buffer.
 */
package pl.droidsonroids.nativelib.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ELF32 first section header; sh_info sits 28 bytes in.
 */
public final class ElfStringTable extends ElfParser.Table {
    public ElfStringTable(final ElfReader reader, final ElfParser.Header header) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        info = reader.readInt(buffer, header.sectionHeaderOffset + 28);
    }
}
