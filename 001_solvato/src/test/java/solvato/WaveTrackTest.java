package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

class WaveTrackTest {

	@Test
	void artistWithDotIsKeptWhole() {
		WaveTrack track = new WaveTrack(new File("Intro - Mr. Big.wav"));
		assertEquals("Intro", track.getTitle());
		assertEquals("Mr. Big", track.getArtist());
	}
}
