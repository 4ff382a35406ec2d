package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Header written as two shorts followed by a flags byte and two further bytes.
 */
class ChunkHeader
{
    public short major;

    public short minor;

    /**
     * Flags: bits 0-2 level, bit 3 marker, bits 4-6 mode, bit 7 final.
     */
    private byte flags;

    public byte padding;

    public byte reserved;

    public ChunkHeader(short major, short minor, int bytes)
    {
        this.major = major;
        this.minor = minor;

        setLevel((byte)(BinaryUtil.byteLength(bytes) - 1));
        setFinal((byte)1);
        setMarker((byte)0);
        // Setters only OR bits in and never clear them. For example, mode 7 plus final 1 set bits
        // 4-7, so flags become 0xF0 | level.
        setMode((byte)7);
        padding = 0;
        reserved = 0;
    }

    /**
     * Field order here is the wire order. OutputStream.write keeps only the low 8 bits of each
     * byte value.
     */
    public void write(OutputStream os) throws IOException
    {
        BinaryUtil.writeShort(os, major);
        BinaryUtil.writeShort(os, minor);
        os.write(flags);
        os.write(padding);
        os.write(reserved);
    }

    public void setLevel(byte level)
    {
        flags |= (level & 7);
    }

    public void setMarker(byte marker) {
        flags |= (marker & 1) << 3;
    }

    public void setMode(byte mode) {
        flags |= (mode & 7) << 4;
    }

    public void setFinal(byte last) {
        flags |= (last & 1) << 7;
    }
}
