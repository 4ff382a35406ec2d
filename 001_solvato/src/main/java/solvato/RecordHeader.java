package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Written as the type byte, then timeValue, counter, offset and size, then the flag byte, in that
 * order.
 */
class RecordHeader {

    public byte type;

    public short timeValue;

    public short counter;

    public short offset;

    public short size;

    /**
     * Bits 0-2 hold rank, bits 3-4 mode, and bits 5, 6 and 7 single flags.
     */
    private byte flagBits;

    public RecordHeader(short start, short size, char type) {
        // Only the low 8 bits of type are kept.
        this.type = (byte) type;
        this.timeValue = 0;
        this.counter = 0;
        this.offset = start;
        this.size = size;
        setRank((byte) 0);
        setMode((byte) 0);
        setFlag5((byte) 0);
        setFlag6((byte) 0);
        setFlag7((byte) 0);
    }

    public void writeTo(OutputStream os)
            throws IOException {
        os.write(type);
        BinaryUtil.writeShort(os, timeValue);
        BinaryUtil.writeShort(os, counter);
        BinaryUtil.writeShort(os, offset);
        BinaryUtil.writeShort(os, size);
        os.write(flagBits);
    }

    public void setRank(byte val) {
        // Setters only OR bits in and never clear them: setRank(5) followed by setMode(2) gives
        // 0x05 | 0x10 = 0x15.
        flagBits |= 0x7 & val;
    }

    public void setMode(byte val) {
        flagBits |= (0x3 & val) << 3;
    }

    public void setFlag5(byte val) {
        flagBits |= (0x1 & val) << 5;
    }

    public void setFlag6(byte val) {
        flagBits |= (0x1 & val) << 6;
    }

    public void setFlag7(byte val) {
        flagBits |= (0x1 & val) << 7;
    }

}
