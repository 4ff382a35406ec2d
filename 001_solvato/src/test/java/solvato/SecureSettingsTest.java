/*
 * Checks that SecureSettings encrypts and decrypts text with non-ASCII characters, rejects bad
 * ciphertext, and compares dotted version strings.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SecureSettingsTest {

    @Test
    void valueEncryptedAndDecrypted() {
        SecureSettings settings = SecureSettings.getInstance();
        String stored = settings.encrypt("2026-12-17 äöü");
        assertNotEquals("2026-12-17 äöü", stored);
        assertEquals("2026-12-17 äöü", settings.decrypt(stored));
        // Input that is not valid ciphertext raises SecurityException rather than returning
        // garbage.
        assertThrows(SecurityException.class, () -> settings.decrypt("AAAA"));
    }

    @Test
    void versionsCompared() {
        // Parts compare as numbers, so 2 is less than 10 and 1.2.3 sorts before 1.10.
        assertEquals(-1, SecureSettings.compareVersions("1.2.3", "1.10"));
        assertEquals(1, SecureSettings.compareVersions("2.0", "1.9.9"));
        // A part that is not a number compares like 0.
        assertEquals(0, SecureSettings.compareVersions("1.x", "1.0"));
        assertTrue(SecureSettings.isUpdateAvailable("1.4", "1.5"));
        assertFalse(SecureSettings.isUpdateAvailable("1.1", "1.2"));
        assertFalse(SecureSettings.isUpdateAvailable("2.0", "1.9"));
    }
}
