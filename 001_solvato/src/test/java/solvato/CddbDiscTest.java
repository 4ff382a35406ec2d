/*
 * Checks the track lengths computed from a CDDB query string.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CddbDiscTest {

    @Test
    void givesEachTrackItsLengthFromTheQuery() {
        CddbDisc disc = new CddbDisc();
        assertEquals(0, disc.getTrackLength(0));
        // Expected values match whole seconds at 75 frames each: (20000-150)/75 = 264, giving
        // 264000 ms; the last track is 600 - 40000/75 = 600 - 533 = 67.
        disc.setQuery("2a09d503 3 150 20000 40000 600");
        assertEquals(264000, disc.getTrackLength(0));
        assertEquals(266000, disc.getTrackLength(1));
        assertEquals(67000, disc.getTrackLength(2));
        assertEquals(-1, disc.getTrackLength(3));
        assertEquals(600, disc.getTotalLength());
    }

    @Test
    void theEngineReportsNoCd() {
        assertEquals(null, new NativePlayer(NativePlayer.PLAYER_2).readCdInfo("D:"));
    }
}
