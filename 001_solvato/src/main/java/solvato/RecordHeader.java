package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Written as the type byte, then left, top, width and height, then the flag byte, in that
 * order.
 */
class RecordHeader {

    public byte type;

    public short left;

    public short top;

    public short width;

    public short height;

    /**
     * Bits 0-2 hold the colour table size, bits 3-4 are reserved, bit 5 is the sort flag, bit 6 the
     * interlace flag and bit 7 the colour table flag.
     */
    private byte flagBits;

    public RecordHeader(short width, short height, char type) {
        // Only the low 8 bits of type are kept.
        this.type = (byte) type;
        this.left = 0;
        this.top = 0;
        this.width = width;
        this.height = height;
        setColorTableSize((byte) 0);
        setReserved((byte) 0);
        setSortFlag((byte) 0);
        setInterlaceFlag((byte) 0);
        setColorTableFlag((byte) 0);
    }

    public void writeTo(OutputStream os)
            throws IOException {
        os.write(type);
        BinaryUtil.writeShort(os, left);
        BinaryUtil.writeShort(os, top);
        BinaryUtil.writeShort(os, width);
        BinaryUtil.writeShort(os, height);
        os.write(flagBits);
    }

    public void setColorTableSize(byte val) {
        // Setters only OR bits in and never clear them: setColorTableSize(5) followed by
        // setReserved(2) gives 0x05 | 0x10 = 0x15.
        flagBits |= 0x7 & val;
    }

    public void setReserved(byte val) {
        flagBits |= (0x3 & val) << 3;
    }

    public void setSortFlag(byte val) {
        flagBits |= (0x1 & val) << 5;
    }

    public void setInterlaceFlag(byte val) {
        flagBits |= (0x1 & val) << 6;
    }

    public void setColorTableFlag(byte val) {
        flagBits |= (0x1 & val) << 7;
    }

}
