/*
 * Reads the ELF header fields from their fixed offsets through ElfReader, in the file's byte
 * order. It then creates section, entry and string-table objects that share this reader and
 * header.
 */
package pl.droidsonroids.nativelib.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ElfHeader extends ElfParser.Header {
    private final ElfReader reader;

    public ElfHeader(final boolean bigEndian, final ElfReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // A single 4-byte buffer serves every read. Its byte order is set once so that multi-byte
        // fields decode with the file's endianness.
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // header fields are read from fixed offsets
        final int typeOffset = 16;
        type = reader.readShort(buffer, typeOffset);
        // In the 32-bit ELF layout, offset 28 holds the program header table offset and offset 32
        // holds the section header table offset.
        final int headersOffset = 28;
        programHeaderOffset = reader.readInt(buffer, headersOffset);
        sectionHeaderOffset = reader.readInt(buffer, headersOffset + 4);
        // 28 + 14 = 42 is the program header entry size. The following two-byte fields come at 44,
        // 46, 48 and 50, ending with the section name string table index.
        final int sectionsOffset = headersOffset + 14;
        programHeaderEntrySize = reader.readShort(buffer, sectionsOffset);
        programHeaderCount = reader.readShort(buffer, sectionsOffset + 2);
        sectionHeaderEntrySize = reader.readShort(buffer, sectionsOffset + 4);
        sectionHeaderCount = reader.readShort(buffer, sectionsOffset + 6);
        sectionNameIndex = reader.readShort(buffer, sectionsOffset + 8);
    }

    @Override
    public final ElfParser.Record getSection(final long address, final int type) throws IOException {
        return new Section(reader, this, address, type);
    }

    @Override
    public final ElfParser.Entry getEntry(final long index) throws IOException {
        return new ElfSectionEntry(reader, this, index);
    }

    @Override
    public final ElfParser.Table getTable() throws IOException {
        return new ElfStringTable(reader, this);
    }
}
