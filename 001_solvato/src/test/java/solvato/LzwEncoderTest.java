/*
 * Writes a complete GIF89a stream by hand from the project's header classes and LzwEncoder, then
 * decodes it with ImageIO and compares every pixel. The grey palette lets a pixel's palette index
 * be read back from the colour.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class LzwEncoderTest {

    @Test
    void gifWrittenFromTheHeadersAndLzwDataReadsBack() throws Exception {
        int w = 40, h = 30;
        byte[] pixels = new byte[w * h];
        // The first pixel is 255, which is -1 as a byte.
        for (int i = 0; i < pixels.length; i++) {
            // Values shift across the image, so the encoder meets repeats as well as changes.
            pixels[i] = (byte) (255 - (i / 7 + i % 5) % 256);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write("GIF89a".getBytes("US-ASCII"));
        // The 256 passed here matches the 256-entry colour table that follows.
        new ChunkHeader((short) w, (short) h, 256).write(os);
        // Entry i is the grey (i, i, i), so the blue byte of a decoded pixel equals its palette
        // index.
        for (int i = 0; i < 256; i++) {
            os.write(i);
            os.write(i);
            os.write(i);
        }
        new RecordHeader((short) w, (short) h, ',').writeTo(os);
        // An LZW minimum code size of 8 fits 8-bit pixels.
        os.write(8);
        LzwEncoder.encode(os, 8, pixels);
        // A zero-length block ends the image data, and ";" ends the file.
        os.write(0);
        os.write(';');

        BufferedImage image = ImageIO.read(new ByteArrayInputStream(os.toByteArray()));
        assertEquals(w, image.getWidth());
        assertEquals(h, image.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            assertEquals(pixels[i] & 0xff, image.getRGB(i % w, i / w) & 0xff, "pixel " + i);
        }
    }
}
