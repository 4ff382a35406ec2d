/*
 * Plays a generated one-second silent WAV on channel 1 of the native player and checks length,
 * volume, play, pause and stop. Channel 2 is left unloaded to show that state is kept per channel.
 */
package com.solvato.model.pn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.FloatBuffer;
import java.nio.LongBuffer;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.BufferFactory;

class PlayerNativeNewTest {

    @Test
    void playPauseStopKeepStateVolumeAndPositionPerChannel(@TempDir Path dir) throws Exception {
        File wav = dir.resolve("one-second.wav").toFile();
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        // 8000 frames of 16-bit mono take 16000 bytes, which is one second at 8000 Hz.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), format, 8000),
                AudioFileFormat.Type.WAVE, wav);
        LongBuffer time = BufferFactory.allocate(8).asLongBuffer();
        FloatBuffer position = BufferFactory.allocateFloat(1);

        assertEquals(1, PlayerNativeNew.setDebugOff());
        assertEquals(0, PlayerNativeNew.LoadFile(1, wav.getPath()));
        PlayerNativeNew.GetLength(1, time);
        assertEquals(1000, time.get(0));
        PlayerNativeNew.SetVolume(1, 0.5);
        assertEquals(0.5, PlayerNativeNew.GetVolume(1));
        // Channel 2 keeps the default volume of 1.0, even though channel 1 was set to 0.5.
        assertEquals(1.0, PlayerNativeNew.GetVolume(2));

        assertEquals(0, PlayerNativeNew.play(1));
        assertTrue(PlayerNativeNew.IsPlaying(1));
        Thread.sleep(200);
        PlayerNativeNew.pause(1, true);
        assertTrue(PlayerNativeNew.IsPausing(1));
        PlayerNativeNew.GetTime(1, time);
        long paused = time.get(0);
        Thread.sleep(100);
        PlayerNativeNew.GetTime(1, time);
        PlayerNativeNew.GetPosition(1, position);
        // After 200 ms of play, the paused time lies between 200 ms and the 1000 ms length; the
        // message shows the value on failure.
        assertTrue(paused >= 200 && paused < 1000, "" + paused);
        assertEquals(paused, time.get(0));
        // Position is the time in seconds, so 250 ms, for example, gives 0.25.
        assertEquals(paused / 1000f, position.get(0), 0.001f);

        PlayerNativeNew.stop(1);
        PlayerNativeNew.GetTime(1, time);
        assertFalse(PlayerNativeNew.IsPlaying(1));
        assertEquals(0, time.get(0));
        // Channel 2 has no file loaded, so play reports -1.
        assertEquals(-1, PlayerNativeNew.play(2));
    }
}
