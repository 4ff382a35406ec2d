/*
 * Checks NativePlayer against a generated silent WAV: engine start-up, length, play, pause, seek,
 * stop and the error for a missing file. It also checks that a filter call on a player with
 * nothing loaded returns, and that XmlSerializer round-trips MixdownFormats.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NativePlayerTest {

    /** A silent mono WAV of the given length. */
    static File wav(Path dir, int ms) throws Exception {
        // At 8000 Hz, one millisecond is 8 frames of 2 bytes each, so 2000 ms is 16000 frames and
        // 32000 bytes.
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        byte[] data = new byte[8 * ms * 2];
        File file = dir.resolve("song.wav").toFile();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, 8 * ms),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }

    @Test
    void loadsPlaysPausesAndStopsAWavFile(@TempDir Path dir) throws Exception {
        String path = wav(dir, 2000).getAbsolutePath();
        // A return of 1 means the engine started; the tests below depend on it.
        assertEquals(1, NativePlayer.initAudioEngine(DeviceType.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL,
                TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE, SampleFrequency.FREQUENCY_44100, 0, 20, 60));
        assertEquals(2000, NativePlayer.calcSongLength(path));

        NativePlayer player = new NativePlayer(NativePlayer.PLAYER_1, path);
        assertEquals(path, player.getFilePath());
        assertEquals(2000, player.getSongLength());
        assertEquals(1, player.play());
        Thread.sleep(300);
        assertTrue(player.isPlaying());
        player.setPaused(true);
        long paused = player.getPosition();
        // After about 300 ms of play, the paused position should lie past 250 ms and before the
        // end.
        assertTrue(paused >= 250 && paused < 2000, "position " + paused);
        Thread.sleep(100);
        assertFalse(player.isPlaying());
        // While paused, the position must not move.
        assertEquals(paused, player.getPosition());
        player.setTimeMs(1500);
        // 1500 ms of a 2000 ms song is 75 percent.
        assertEquals(75f, player.getPositionPercent());
        player.stop();
        assertEquals(0, player.getPosition());

        // Loading a missing file returns -3 and clears the path and length of the file loaded
        // before.
        assertEquals(-3, player.loadFile(dir.resolve("missing.wav").toString()));
        assertNull(player.getFilePath());
        assertEquals(0, player.getSongLength());
    }

    @Test
    void filterOnAPlayerTheEngineRefusesEndsInsteadOfRecursing() {
        NativePlayer player = new NativePlayer(NativePlayer.PLAYER_6); // nothing loaded: the engine refuses
        player.setFilter(true, 2000);
        // Reaching this line at all shows that the call returned; the enabled flag is set even
        // though the engine refused.
        assertTrue(player.isFilterEnabled());
    }

    @Test
    void xmlSerializerReadsBackTheMixdownFormats() {
        MixdownFormats formats = new MixdownFormats();
        // Reading the constructor by the assertions below: name "mp3" and bitrates 128 and 320.
        formats.setMixdownFormats(new MixdownFormat[]{new MixdownFormat(2, "mp3", new Integer[]{128, 320}, 128)});
        MixdownFormats back = (MixdownFormats) XmlSerializer.fromXml(XmlSerializer.toXml(formats));
        assertEquals(320, back.getMixdownFormats()[0].getBitrates()[1]);
        assertEquals("mp3", back.getMixdownFormats()[0].getName());
    }
}
