/*
 * Tests TrackCopier's copy path on a fresh temp folder per test. FileScanner2 with TrackFilter
 * finds the tracks, and copy wires a ProgressDialog, a CopyProgressListener and a CancelCopyAction
 * to a CopyTask as TrackCopier does. Each test then waits for the dialog to close and checks the
 * copied files. The tests cover a full copy with progress and the headline link, a copy stopped
 * after its first file, and an empty source.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TrackCopier's run on temp folders: scan, dialog, engine start, CopyTask, progress listener. */
class TrackCopierTest {

    /**
     * An instance field, so JUnit gives each test method its own temp folder.
     */
    @TempDir
    File dir;

    /**
     * 44.1 kHz, 16-bit, stereo PCM is 4 bytes a frame, so 1 second is 176,400 bytes and the frame
     * count is data.length / 4. One non-zero byte in the middle means the byte-for-byte check
     * compares more than zeros.
     */
    static File wav(File file, int seconds) throws Exception {
        AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
        byte[] data = new byte[44100 * 4 * seconds];
        data[data.length / 2] = 7;
        file.getParentFile().mkdirs();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, data.length / 4),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /** Wires the copy as TrackCopier does, with source and destination given. */
    static ProgressDialog copy(File[] files, File dstFolder, CopyTask task) {
        ProgressDialog pd = new ProgressDialog();
        pd.setHeadline(String.format("Kopieren von %d Tracks nach \"<a href=\"cmd:headlineTask()\">%s</a>\"",
                files.length, dstFolder.getName()));
        pd.setCancelLabels("Kopieren stoppen", "Stopping...");
        task.addProgressListener(new CopyProgressListener(null, pd));
        pd.setCancelAction(new CancelCopyAction(null, task));
        pd.setVisible(true);
        new AudioEngineInit(false).initialize();
        task.start();
        return pd;
    }

    /**
     * Waits at most 200 × 50 ms, about 10 seconds.
     */
    static void waitClosed(ProgressDialog pd) throws Exception {
        for (int i = 0; i < 200 && pd.isDisplayable(); i++) Thread.sleep(50);
        assertFalse(pd.isDisplayable(), "dialog still open");
    }

    @Test
    void copiesTheFoundTracksWithProgressAndClosesTheDialog() throws Exception {
        File src = new File(dir, "src");
        wav(new File(src, "Queen - Bohemian Rhapsody.wav"), 2);
        wav(new File(src, "Live/Abba - Waterloo.wav"), 1);
        Files.write(new File(src, "cover.jpg").toPath(), new byte[10]);
        // Scanning recursively finds both WAVs, including the one in Live, and the filter leaves
        // out cover.jpg.
        ArrayList<File> found = FileScanner2.scan(src, new TrackFilter(null), true);
        assertEquals(2, found.size());

        File dst = new File(dir, "exported");
        // Five slots with only two filled, so the copy must step over the three null entries. The
        // headline still says 5.
        File[] array = new File[5];
        for (int i = 0; i < found.size(); i++) array[i] = found.get(i);
        ProgressDialog pd = copy(array, dst, new CopyTask(array, dst));
        boolean[] linkRun = new boolean[1];
        pd.setHeadlineAction(() -> linkRun[0] = true);
        JEditorPane headline = TestComponents.find(pd.getContentPane(), JEditorPane.class);
        // Fired on the event thread, as a click on the headline link would be, and it must run the
        // headline action.
        SwingUtilities.invokeAndWait(() -> headline.fireHyperlinkUpdate(
                new HyperlinkEvent(headline, HyperlinkEvent.EventType.ACTIVATED, null, "cmd:headlineTask()")));
        assertTrue(linkRun[0]);
        waitClosed(pd);

        for (File f : found)
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(dst, f.getName()).toPath()));
        assertEquals(2, dst.list().length);
        assertEquals(1000, TestComponents.find(pd.getContentPane(), JProgressBar.class).getValue());
        String status = TestComponents.find(pd.getContentPane(), JLabel.class).getText();
        // Either decimal separator is accepted, so the test passes in any locale. With 44-byte WAV
        // headers, the total is 352,844 + 176,444 = 529,288 bytes, and 529,288 / 1024 ≈ 516.9 KB.
        assertTrue(status.matches("516[.,]9 KB von 516[.,]9 KB  -  .+"), status);
    }

    @Test
    void stoppingInTheMiddleLeavesTheRestUncopied() throws Exception {
        File first = wav(new File(dir, "a.wav"), 1);
        File pipe = new File(dir, "b.wav");
        // A named pipe made with mkfifo: opening it for reading blocks until a writer opens it.
        // The copy therefore stalls on b.wav right after finishing a.wav, and the test needs a
        // system with mkfifo.
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        File last = wav(new File(dir, "c.wav"), 1);
        File dst = new File(dir, "out");
        File[] files = { first, pipe, last };
        CopyTask task = new CopyTask(files, dst);
        CountDownLatch firstDone = new CountDownLatch(1);
        // Counts down once the bytes done equal a.wav's length, that is, once the first file is
        // fully copied.
        task.addProgressListener(evt -> {
            if (evt.getNewValue() instanceof ProgressEvent
                    && ((ProgressEvent) evt.getNewValue()).getBytesDone() == first.length())
                firstDone.countDown();
        });
        ProgressDialog pd = copy(files, dst, task);
        assertTrue(firstDone.await(10, TimeUnit.SECONDS));
        JButton cancel = TestComponents.find(pd.getContentPane(), JButton.class, "Kopieren stoppen");
        SwingUtilities.invokeAndWait(cancel::doClick);
        // Clicking cancel swaps the button's label to the stopping text at once.
        assertEquals("Stopping...", cancel.getText());
        // Opening and closing the pipe for writing releases the blocked reader, which then sees
        // end of stream, and the cancelled task stops.
        new FileOutputStream(pipe).close(); // lets the copy open its second file
        waitClosed(pd);

        assertTrue(new File(dst, "a.wav").isFile());
        assertFalse(new File(dst, "b.wav").exists());
        // Neither the pipe nor the file after it was copied.
        assertFalse(new File(dst, "c.wav").exists());
    }

    @Test
    void anEmptySourceFolderCopiesNothing() throws Exception {
        File src = new File(dir, "empty");
        src.mkdirs();
        File dst = new File(dir, "exported");
        File[] array = new File[5];
        assertTrue(FileScanner2.scan(src, new TrackFilter(null), true).isEmpty());
        // dst.list() gives null for a missing folder, so this also requires the copy to create dst
        // even when it has nothing to copy.
        waitClosed(copy(array, dst, new CopyTask(array, dst)));
        assertEquals(0, dst.list().length);
    }
}
