/*
 * Exercises the conversion workers on WAV files written to a per-test temp folder. Before each
 * test the preferences ask for AIFF output next to the source, and MixdownConverter's static
 * counter is reset. FolderScanWorker's result list is handed to FileConverterWorker, while
 * MixdownConverter takes TrackEntry rows tagged with an AudioTrack. The tests cover output
 * location, extension handling, cancelling from the progress dialog, progress updates on the event
 * thread, and the demo edition's cut-off. Every worker is started with execute and then joined
 * with get, so the assertions see finished output.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;
import com.solvato.model.pn.mixdownformat.MixdownFormat;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConverterWorkersTest {

    @TempDir
    Path dir;

    private File wav(String name) throws Exception {
        File file = dir.resolve(name).toFile();
        // 44100 frames of 16-bit stereo take 4 bytes each, so these zero bytes are one second of
        // silence at 44100 Hz.
        byte[] data = new byte[44100 * 4];
        AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, 44100), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    private boolean isAiff(String path) throws Exception {
        File file = dir.resolve(path).toFile();
        // The written file's actual type is read through AudioSystem, so a file merely named .aif
        // does not pass.
        return file.isFile() && AudioSystem.getAudioFileFormat(file).getType() == AudioFileFormat.Type.AIFF;
    }

    @BeforeEach
    void aiffNextToTheSources() throws Exception {
        ConverterTestSupport.home();
        SystemPreferences.getInstance().setOutputFormatIndex(1);
        SystemPreferences.getInstance().setOutputLocation(OutputLocation.DIRECTORY_OF_ORIGINAL_FILE.getIndex());
        // The counter is static and shared by all converters, so without this reset the
        // conversions of earlier tests would carry into the next one.
        MixdownConverter.convertedCount = 0;
    }

    @Test
    void scannedFolderConvertedNextToSourcesThenIntoOutputFolder() throws Exception {
        wav("one.wav");
        // Upper-case extension: the scan is expected to pick up .WAV too, and the output keeps the
        // base name, Two.aif.
        wav("Two.WAV");
        FolderScanWorker scan = new FolderScanWorker(MainFrame2.getInstance(), dir.toFile(), true, false);
        scan.execute();
        ArrayList files = (ArrayList) scan.get();
        FileConverterWorker worker = new FileConverterWorker(null, files);
        worker.execute();
        assertEquals(0, ((ArrayList) worker.get()).size());
        assertTrue(isAiff("one.aif") && isAiff("Two.aif"));

        File out = Files.createDirectory(dir.resolve("out")).toFile();
        // A new worker is built after these preference changes, so it converts the same file list
        // into out.
        SystemPreferences.getInstance().setOutputLocation(OutputLocation.SPECIAL_DIRECTORY.getIndex());
        SystemPreferences.getInstance().setOutputDirectory(out);
        worker = new FileConverterWorker(null, files);
        worker.execute();
        worker.get();
        assertTrue(isAiff("out/one.aif") && isAiff("out/Two.aif"));
    }

    @Test
    void selectedTracksConvertedWhateverTheirExtension() throws Exception {
        ArrayList<TrackEntry> selected = new ArrayList<TrackEntry>();
        // noext has no extension at all and is still expected to convert, with .aif appended to
        // the bare name.
        for (String name : new String[]{"Loud.WAV", "noext"}) {
            TrackEntry track = new TrackEntry();
            track.setTag(new AudioTrack(wav(name)));
            selected.add(track);
        }
        MixdownConverter converter = new MixdownConverter(null, selected);
        converter.execute();
        assertEquals(0, ((ArrayList) converter.get()).size());
        assertTrue(isAiff("Loud.aif") && isAiff("noext.aif"));
    }

    @Test
    void cancelAfterTheFirstFileStopsTheRest() throws Exception {
        ArrayList files = new ArrayList(List.of(wav("a.wav"), wav("b.wav"), wav("c.wav")));
        // The override clicks the progress dialog's button each time a file's conversion returns,
        // so the first file completes and the cancel must keep b and c from being written.
        FileConverterWorker worker = new FileConverterWorker(null, files) {
            @Override
            public long convertFile(File file, JProgressBar bar, IntBuffer cancelFlag, MixdownFormat format) {
                long code = super.convertFile(file, bar, cancelFlag, format);
                try {
                    TestComponents.onEdt(() -> TestComponents.find(newestProgressDialog(), JButton.class).doClick());
                } catch (Exception e) {
                    // convertFile declares no checked exceptions, so a failed click is rethrown
                    // unchecked and fails the test.
                    throw new AssertionError(e);
                }
                return code;
            }
        };
        worker.execute();
        worker.get();
        assertTrue(isAiff("a.aif"));
        assertFalse(dir.resolve("b.aif").toFile().exists() || dir.resolve("c.aif").toFile().exists());
    }

    /**
     * Returns the last ConverterProgressDialog in Window.getWindows() order, or null when none
     * exists.
     */
    private static ConverterProgressDialog newestProgressDialog() {
        ConverterProgressDialog dialog = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ConverterProgressDialog) dialog = (ConverterProgressDialog) w;
        }
        return dialog;
    }

    /** Runs the worker just made; for each change of its progress dialog's label and bars, whether it came on the event thread. */
    private static List<Boolean> dialogChangesOnEdt(SwingWorker worker) throws Exception {
        // The dialog is looked up before execute, so the worker passed in must have made its
        // dialog on construction.
        ConverterProgressDialog dialog = newestProgressDialog();
        // A Vector because the listeners may fire on more than one thread and the list must take
        // concurrent adds.
        List<Boolean> onEdt = new Vector<Boolean>();
        TestComponents.find(dialog, JLabel.class).addPropertyChangeListener("text", e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
        for (JProgressBar bar : TestComponents.all(dialog, JProgressBar.class)) {
            bar.addChangeListener(e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
        }
        worker.execute();
        worker.get();
        // An empty event-thread task lets updates queued by the worker's last progress step run
        // before the list is returned.
        TestComponents.onEdt(() -> { });
        return onEdt;
    }

    @Test
    void progressDialogChangedOnTheEventThreadOnly() throws Exception {
        List<Boolean> changes = dialogChangesOnEdt(new FileConverterWorker(null, new ArrayList(List.of(wav("a.wav")))));
        TrackEntry track = new TrackEntry();
        track.setTag(new AudioTrack(wav("b.wav")));
        changes.addAll(dialogChangesOnEdt(new MixdownConverter(null, new ArrayList(List.of(track)))));
        // Without this check the test would pass when no change was seen at all; one false entry
        // means a label or bar was changed off the event thread.
        assertFalse(changes.isEmpty());
        assertFalse(changes.contains(false), changes.toString());
    }

    @Test
    void demoEditionStopsAfterTheFreeFiles() throws Exception {
        ArrayList files = new ArrayList();
        // Six files, and the assertions expect f4 converted and f5 not, which places the demo's
        // cut-off after the fourth file.
        for (int i = 1; i <= 6; i++) {
            files.add(wav("f" + i + ".wav"));
        }
        FileConverterWorker worker = new FileConverterWorker(null, files);
        worker.execute();
        // The notice shows while the worker is running, so it is answered here, between execute
        // and get.
        String notice = ConverterTestSupport.closeMessageBox();
        worker.get();
        // endsWith, because other text may come before the localised limitation message.
        assertTrue(notice.endsWith(ComponentStyler.getInstance().getText("general/dialogs/jdialog[@id='converter_limitation']/message")), notice);
        assertTrue(isAiff("f4.aif"));
        assertFalse(dir.resolve("f5.aif").toFile().exists());
    }
}
