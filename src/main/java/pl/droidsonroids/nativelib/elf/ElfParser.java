package pl.droidsonroids.nativelib.elf;

import java.io.IOException;

/**
 * The parts of an ELF file that the native loader reads.
 */
public final class ElfParser {

    private ElfParser() {
    }

    /**
     * The file header: byte order, file type and where the program and section headers are.
     */
    public abstract static class Header {
        public boolean bigEndian;
        public int type;
        public long programHeaderOffset;
        public long sectionHeaderOffset;
        public int programHeaderEntrySize;
        public int programHeaderCount;
        public int sectionHeaderEntrySize;
        public int sectionHeaderCount;
        public int sectionNameIndex;

        /**
         * Entry number index of the dynamic section that starts at address.
         */
        public abstract Record getSection(long address, int index) throws IOException;

        /**
         * Program header number index.
         */
        public abstract Entry getEntry(long index) throws IOException;

        /**
         * The first section header.
         */
        public abstract Table getTable() throws IOException;
    }

    /**
     * One dynamic section entry: tag and value.
     */
    public abstract static class Record {
        public long tag;
        public long value;
    }

    /**
     * One program header: segment type, file offset, virtual address and size in memory.
     */
    public abstract static class Entry {
        public long type;
        public long offset;
        public long address;
        public long size;
    }

    /**
     * A section header's info field (with 0xFFFF program headers, the real count).
     */
    public abstract static class Table {
        public long info;
    }
}
