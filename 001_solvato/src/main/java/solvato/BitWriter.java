/*
 * Packs values bit by bit into bytes and writes them to the stream as blocks. Each block is a
 * length byte followed by at most 255 data bytes. Bits fill each byte from the least significant
 * end, and a value that does not fit spills its higher bits into the next byte. Callers make any
 * number of writeBits calls, then call flush to emit the final partial block. `bufferCount`
 * indexes the byte being filled, and `bitsLeft` counts its free bits.
 */
package solvato;

import java.io.IOException;
import java.io.OutputStream;

class BitWriter {
    OutputStream out;
    byte[] buffer;
    int bufferCount;
    int bitsLeft;

    public BitWriter(OutputStream out) {
        this.out = out;
        buffer = new byte[256];
        bufferCount = 0;
        bitsLeft = 8;
    }

    public void flush() throws IOException {
        // A partly filled byte counts as a whole byte; for example bufferCount 3 with bitsLeft 5
        // gives 4 bytes to write.
        int byteCount = bufferCount + (bitsLeft == 8 ? 0 : 1);

        if (byteCount > 0) {
            out.write(byteCount);
            out.write(buffer, 0, byteCount);
            // Bits are OR-ed into the buffer, so the first byte of the next block must start at
            // zero.
            buffer[0] = 0;
            bufferCount = 0;
            bitsLeft = 8;
        }
    }

    public void writeBits(int bits, int bitCount) throws IOException {
        int bitsWritten = 0;
        int blockSize = 255;

        while (true) {
            // full block: write it out with its length prefix
            if ((bufferCount == 254 && bitsLeft == 0) || bufferCount > 254) 
            {
                out.write(blockSize);
                out.write(buffer, 0, blockSize);
                buffer[0] = 0;
                bufferCount = 0;
                bitsLeft = 8;
            }
            if (bitCount <= bitsLeft) {
                // Masks the low bitCount bits and shifts them above the bits already used; with 3
                // bits used (bitsLeft 5), the value 3 in 2 bits ORs in 0x18.
                buffer[bufferCount] |= (bits & (1 << bitCount) - 1)
                        << 8 - bitsLeft;
                bitsWritten += bitCount;
                bitsLeft -= bitCount;
                bitCount = 0;
            } else {
                buffer[bufferCount] |= (bits & (1 << bitsLeft) - 1)
                        << 8 - bitsLeft;
                bitsWritten += bitsLeft;
                bits >>= bitsLeft;
                bitCount -= bitsLeft;
                // The next byte is cleared before use because later writes OR into it.
                buffer[++bufferCount] = 0;
                bitsLeft = 8;
            }
            if (bitCount == 0) 
            {
                break;
            }
        }
    }
}
