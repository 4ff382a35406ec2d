/*
 * Runs IconGenerator as the main class of a new headless JVM, twice in a temporary working folder.
 * The first run, before res/pics exists, must write no icon. After the folder is made, the second
 * run must write a 14×14 icon-close.png whose pixels are all fully transparent.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IconGeneratorTest {

    /** Runs IconGenerator in its own JVM, as its relative output path needs dir as working folder. */
    private static void run(File dir) throws Exception {
        // The java binary and class path of the running JVM are reused, so the child sees the same
        // classes.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                "solvato.IconGenerator").directory(dir).inheritIO().start().waitFor();
    }

    @Test
    void writesATransparentIconWhereTheToolkitHasNoNamedImage(@TempDir Path dir) throws Exception {
        run(dir.toFile());
        File icon = dir.resolve("res/pics/icon-close.png").toFile();
        // res/pics does not exist yet, so no icon may have been written.
        assertFalse(icon.exists(), "res/pics is not made");

        icon.getParentFile().mkdirs();
        run(dir.toFile());
        BufferedImage image = ImageIO.read(icon);
        assertEquals(14, image.getWidth());
        assertEquals(14, image.getHeight());
        // Each of the 14×14 = 196 pixels must have alpha 0.
        for (int y = 0; y < 14; y++) {
            for (int x = 0; x < 14; x++) {
                assertEquals(0, image.getRGB(x, y) >>> 24);
            }
        }
    }
}
