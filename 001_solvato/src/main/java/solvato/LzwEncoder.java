/*
 * Writes bytes as a variable-width LZW code stream through BitWriter, with LzwTable as the
 * dictionary.
 */
package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a byte array as an LZW compressed stream.
 *
 */
class LzwEncoder {

	public static void encode (OutputStream os, int minCodeSize, byte[] bytes)
			throws IOException {
		final short EOF_CODE=-1;
		short lastCode = EOF_CODE;
		BitWriter wr = new BitWriter(os);
		LzwTable dic = new LzwTable();
		int maxCode, clearCode, eofCode;
		int codeSize, codeNum = 0;
		byte k = 0;

		// With minCodeSize 8, the clear code is 256, the end code is 257, and codes start 9 bits
		// wide, widening once an added entry's value passes 511.
		clearCode = 1 << minCodeSize;
		eofCode = clearCode + 1;
		codeSize = minCodeSize+1;
		maxCode = (( 1 << codeSize) - 1 );

		dic.reset(minCodeSize);
		wr.writeBits(clearCode, codeSize);
		for (; codeNum < bytes.length; codeNum++) {
			k = bytes[codeNum];
			short code;
			if ((code = dic.find(lastCode, k)) != -1 ) {
				lastCode = code;
			} else {
				wr.writeBits(lastCode, codeSize);
				if (dic.add(lastCode, k) > maxCode) {
					codeSize++;
					// Past 12 bits, a clear code is written at the old 12-bit width and the
					// dictionary restarts.
					if (codeSize > 12) {
						wr.writeBits(clearCode, codeSize-1);
						dic.reset(minCodeSize);
						codeSize=minCodeSize+1;
					}
					maxCode = ((1 << codeSize) - 1);
				}
				lastCode = (short) ((short)k & 0xff);
			}
		}

		// For empty input, only the clear code and the end code are written.
		if (lastCode!=EOF_CODE) {
			wr.writeBits(lastCode, codeSize);
		}
		wr.writeBits(eofCode, codeSize);
		wr.flush();
	}
}
