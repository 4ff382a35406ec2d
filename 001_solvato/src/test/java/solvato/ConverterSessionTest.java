/*
 * Installs the converter as an empty jar whose manifest points at the test class path and launches
 * it in a child JVM. The child gets a temporary user.home holding a logged exception and a
 * preference that asks for the error-report offer, plus a folder of two WAV files as its argument.
 * ConverterSession runs there and writes its OK/FAILED lines to out.txt; afterwards the test
 * checks the exit code, one reported step and the preferences file left after Quit.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConverterSessionTest {

    /** Installs the converter as lib/MediaTypeConverter.jar (classes and libraries on its Class-Path) and runs it. */
    @Test
    void offersLastErrorStartsAsDemoConvertsSelectedTracksUsesMacMenuAndQuitSaves(@TempDir Path dir) throws Exception {
        StringBuilder classPath = new StringBuilder();
        // Surefire's class-path property is used when set, since under a forked Maven run
        // java.class.path may name only a launcher jar; each entry becomes a file URI,
        // space-separated, because the Class-Path attribute takes URLs.
        for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
            classPath.append(new File(entry).toURI()).append(' ');
        }
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "solvato.ConverterSession");
        manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath.toString().trim());
        File jar = Files.createDirectories(dir.resolve("app/lib")).resolve("MediaTypeConverter.jar").toFile();
        // The jar holds only the manifest, so MAIN_CLASS and CLASS_PATH supply everything, and it
        // sits in app/lib as the installed copy would.
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
        // the last session logged an exception, and the preferences ask to offer it
        Path logs = Files.createDirectories(dir.resolve(".mediatypeconverter/logs"));
        // A warning line followed by an exception line gives the start-up an exception from the
        // last session to offer.
        Files.writeString(logs.resolve("log.txt"), "WARNING: conversion\njava.lang.IllegalStateException: broken\n");
        Files.writeString(logs.resolveSibling("preferences.properties"), "g.show_error_report_dialog=true\n");

        File music = Files.createDirectories(dir.resolve("music")).toFile();
        for (String name : new String[]{"a.wav", "b.wav"}) {
            // 44100 frames of 16-bit stereo take 4 bytes each, so 44100 * 4 zero bytes are one
            // second of silence per file.
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[44100 * 4]), new AudioFormat(44100f, 16, 2, true, false), 44100),
                    AudioFileFormat.Type.WAVE, new File(music, name));
        }

        // java.library.path is passed on so native libraries load the same way in the child;
        // output and errors share one file, read after exit.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Duser.home=" + dir, "-jar", jar.getPath(), music.getPath())
                .redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
        // Two minutes bound the child's run, so a dialog left open fails here instead of blocking
        // the build.
        assertTrue(p.waitFor(120, TimeUnit.SECONDS));
        String out = Files.readString(dir.resolve("out.txt"));
        assertEquals(0, p.exitValue(), out);
        // Exit status 0 alone could also come from a quit before the checks; requiring the OK
        // about line shows the session reached the menu hooks.
        assertTrue(out.contains("OK about"), out);

        Properties prefs = new Properties();
        try (FileInputStream in = new FileInputStream(dir.resolve(".mediatypeconverter/preferences.properties").toFile())) {
            prefs.load(in);
        }
        // 1 is the index the session chose in the status bar, so quitting wrote the preferences
        // back to disk.
        assertEquals("1", prefs.getProperty("output_format"));
        assertEquals("-1", prefs.getProperty("pid"));
    }
}
