/*
 * Checks Id3TagManager on two files. On a generated MP3, tags written with AudioFile are read into
 * an AudioTrack, and writing a changed title back must keep the untouched artist, composer and
 * lyrics fields. An untagged WAV takes its title and artist from the file name, and
 * WaveTrack.exists follows the file on disk.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Id3TagManagerTest {

	@TempDir
	File dir;

	/** 40 silent MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz. */
	static File mp3(File file) throws IOException {
		// Only the first three header bytes are set, and the rest of each 417-byte frame stays
		// zero; 40 frames make 16,680 bytes.
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		try (FileOutputStream out = new FileOutputStream(file)) {
			for (int i = 0; i < 40; i++) out.write(frame);
		}
		return file;
	}

	@Test
	void readsMp3TagsAndWritesChangedTitleBackKeepingOtherFields() throws Exception {
		File file = mp3(new File(dir, "track.mp3"));
		AudioFile tags = new AudioFile(file.getPath());
		tags.setArtist("Band");
		tags.setTitle("Song");
		tags.setGenre("Rumba");
		tags.setComposer("Writer");
		tags.setLyrics("La la la");
		// These setters must leave an existing file behind, so the tag reader below has a file to
		// open.
		assertTrue(tags.exists());

		AudioTrack track = new AudioTrack(file, false);
		Id3TagManager.getInstance().loadTags(track);
		assertEquals("Band", track.getArtist());
		assertEquals("Song", track.getTitle());
		assertEquals("Rumba", track.getGenre());

		track.setTitle("Other Song");
		// Only the title changes; the artist, composer and lyrics read back from the file must be
		// unchanged.
		assertTrue(Id3TagManager.getInstance().writeTags(track));
		assertEquals("Other Song", new AudioFile(file.getPath()).getTitle());
		Tag written = new AudioFile(file.getPath()).getAudioFile().getTag();
		assertEquals("Band", written.getFirst(FieldKey.ARTIST));
		assertEquals("Writer", written.getFirst(FieldKey.COMPOSER));
		assertEquals("La la la", written.getFirst(FieldKey.LYRICS));
	}

	@Test
	void untaggedWavTakesTitleAndArtistFromName() throws Exception {
		// The part before " - " becomes the title and the part after it the artist, as asserted
		// below.
		File file = new File(dir, "Intro - Mr. Big.wav");
		AudioFormat format = new AudioFormat(8000, 8, 1, false, false);
		// 8000 one-byte mono samples at 8000 Hz make one second of silence.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8000]), format, 8000),
				AudioFileFormat.Type.WAVE, file);

		AudioTrack track = new AudioTrack(file, false);
		Id3TagManager.getInstance().loadTags(track);
		assertEquals("Intro", track.getTitle());
		assertEquals("Mr. Big", track.getArtist());

		WaveTrack wave = new WaveTrack(file);
		assertTrue(wave.exists());
		// Once the file is deleted, exists() must return false, so it checks the disk each time.
		assertTrue(file.delete());
		assertFalse(wave.exists());
	}
}
