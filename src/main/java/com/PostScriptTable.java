package com;

public class PostScriptTable extends TtfTable {

    private int type;

    private int length;

    private short flags;

    private short entryCount;

    private short rowCount;

    private int checksum;

    private int offset;

    private int capacity;

    private int limit;

    /** Table that holds the data following the header; replaced in {@link #load} depending on the type. */
    private GlyphNameMap table = new GlyphNameMap(this);

    /** Prefix of the message printed for an unrecognised type. */
    private static final String logPrefix = "".intern();

    /** Header with the tag "post". */
    protected PostScriptTable() {
        super(0x706F7374);
    }

    /**
     * Looks up the given name in the table.
     * @param tableName The name to look up.
     * @return the index the table returns for the name.
     */
    public short findIndex(final String tableName) {
        return table.getShort(tableName);
    }

    /**
     * Writes the header fields followed by the table data.
     */
    @Override
    public java.nio.ByteBuffer serialize() {
        final java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(computeSize());
        buf.putInt(getType());
        buf.putInt(getLength());
        buf.putShort(getFlags());
        buf.putShort(getEntryCount());
        buf.putShort(getRowCount());
        buf.putShort((short) 0); // reserved
        buf.putInt(getChecksum());
        buf.putInt(getOffset());
        buf.putInt(getCapacity());
        buf.putInt(getLimit());
        buf.put(table.createBuffer());
        buf.flip();
        return buf;
    }

    /**
     * Reads the header fields, picks the table for the type and lets it read the rest.
     * @param buf The data to read from.
     */
    @Override
    public void load(final java.nio.ByteBuffer buf) {
        setType(buf.getInt());
        setLength(buf.getInt());
        setFlags(buf.getShort());
        setEntryCount(buf.getShort());
        setRowCount(buf.getShort());
        buf.getShort();
        setChecksum(buf.getInt());
        setOffset(buf.getInt());
        setCapacity(buf.getInt());
        setLimit(buf.getInt());
        if (!strict) {
            switch (type) {
            case 0x00010000: table = new GlyphNameTable(this); break;
            case 0x00020000: table = new ExtendedGlyphNameTable(this); break;
            case 0x00030000: table = new GlyphNameMap(this); break;
            default:
                // unrecognised type
                table = new GlyphNameMap(this);
                System.out.println(PostScriptTable.logPrefix + Integer.toHexString(type));
                break;
            }
        }
        else {
            table = new GlyphNameMap(this);
            System.out.println(PostScriptTable.logPrefix + Integer.toHexString(type));
        }

        table.flush(buf);
    }

    /**
     * Size of the header plus the size of the table data.
     */
    public int computeSize() {
        int size = 32;
        if (table != null) size += table.getInt();
        return size;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(final short flags) {
        this.flags = flags;
    }

    public short getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(final short entryCount) {
        this.entryCount = entryCount;
    }

    public short getRowCount() {
        return rowCount;
    }

    public void setRowCount(final short rowCount) {
        this.rowCount = rowCount;
    }

    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(final int checksum) {
        this.checksum = checksum;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(final int offset) {
        this.offset = offset;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(final int capacity) {
        this.capacity = capacity;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(final int limit) {
        this.limit = limit;
    }

}
