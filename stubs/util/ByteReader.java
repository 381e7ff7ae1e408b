package util;

/** Stand-in name (R8-merged) for media3's ParsableByteArray: the reads HevcConfig makes, big-endian. */
public final class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    /**
     * Unchecked here; media3 throws for positions outside zero to limit.
     */
    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
