package solvato;

import java.io.IOException;
import java.io.OutputStream;

/** Helpers for binary image headers; numbers are written little-endian. */
class BinaryUtil
{
    /** The number of bits needed for n entries, at least 1: 256 gives 8, 2 gives 1. */
    static int byteLength(int n)
    {
        int bits = 1;
        while ((1 << bits) < n)
        {
            bits++;
        }
        return bits;
    }

    static void writeShort(OutputStream os, short value) throws IOException
    {
        os.write(value & 0xff);
        os.write((value >> 8) & 0xff);
    }
}
