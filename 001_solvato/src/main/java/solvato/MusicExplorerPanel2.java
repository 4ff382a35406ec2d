package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jaudiotagger.audio.AudioFileIO;

/**
 * A quick test panel for the FileScanner class.
 */
public class MusicExplorerPanel2 extends JPanel implements ActionListener,
                                                           KeyListener, Observer {

    private static final int SEARCH_DELAY = 400; // ms
    FileScanner fileIndex;
    private Timer searchTimer;
    JTextField pathField;
    private JCheckBox pathOnlyBox;

    /**
     * Shows the tracks found by the search
     */
    private JTextArea resultArea;
    private JLabel statusLabel, locationLabel;
    private JProgressBar progressBar;

    public MusicExplorerPanel2() {
        super();

        // Turns off jaudiotagger logging before any scanning or tag reading starts.
        Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
        AudioFileIO.logger.setLevel(Level.OFF);

        int skf =
                NativePlayer.keyCheck(new File("solvato.uky").getAbsolutePath(), "344539845");
        System.out.println("skf = " + skf);
        // init audio engine
        NativePlayer.initAudioEngine(DeviceType.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL,
                                     TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE,
                                     SampleFrequency.FREQUENCY_44100, 0, 20, 60);

        // construct the gui
        JButton syncButton = new JButton("Synchronisieren");
        // Sync hands the raw text of the path field to the scanner.
        syncButton.addActionListener(new SyncButtonListener(this));
        pathField = new JTextField(System.getProperty("user.home"));
        pathField.addKeyListener(this);
        pathOnlyBox = new JCheckBox("Nur nach Pfad und Dateiname suchen");
        // Found tracks are listed here as text, one line per track.
        resultArea = new JTextArea(80, 50);
        statusLabel = new JLabel();
        locationLabel = new JLabel();
        progressBar = new JProgressBar();
        // Starts full so the bar looks idle until the scanner reports progress.
        progressBar.setValue(progressBar.getMaximum());
        progressBar.setString("");
        progressBar.setStringPainted(true);
        setLayout(new MigLayout("wrap 1", "[fill, grow]", ""));
        add(syncButton);
        add(pathField);
        add(pathOnlyBox);
        add(resultArea, "hmin 0, wmin 0");
        add(statusLabel);
        add(progressBar);
        add(locationLabel);
        // start up file indexer

        fileIndex = new FileScanner(new File("data\\index"));
        fileIndex.setExtensionArray(("mp3|mp2|mp1|ogg|wav|mo3|it|xm|s3m|mtm|mod|umx|" +
                                    "cda|wma|mid|flac|aiff|aif|m4a|aac").split("\\|"));
        // The scanner reports back through update().
        fileIndex.setWatching(true);
        fileIndex.setNotifyInterval(250);
        fileIndex.addObserver(this);
        JFrame demo = new JFrame();
        demo.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        demo.addWindowListener(new ExplorerWindowListener(this));
        demo.setSize(800, 400);
        demo.setTitle("Music Explorer");
        demo.add(this);
        demo.setVisible(true);
    }

    /**
     * This is called by the one-shot search timer, not by a button. A blank or whitespace-only
     * path field does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        String searchText = pathField.getText().trim();
        if (searchText.length() > 0) {
            // search for tracks
            ArrayList<AudioTrack> result;

            // With the box ticked, the text is treated as a folder to look in. Otherwise it is a
            // free search string.
            if (pathOnlyBox.isSelected())
                result = fileIndex.findTracksIn(new File(searchText), true, 10);
            else
                result = fileIndex.findTracks(searchText, 10);

            // fill result area with infos about the found tracks
            String resultText = "";

            for (AudioTrack track : result) {
                resultText += String.format(
                        "%s ‒ %s (%s)\n", track.getArtist(), track.getTitle(), track.getLength());
            }

            // Replaces the previous results. An empty result clears the area.
            resultArea.setText(resultText);
        }
    }

    /**
     * Invoked when a key has been typed.
     * See the class description for {@link KeyEvent} for a definition of
     * a key typed event.
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Invoked when a key has been pressed.
     * See the class description for {@link KeyEvent} for a definition of
     * a key pressed event.
     */
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Invoked when a key has been released.
     * See the class description for {@link KeyEvent} for a definition of
     * a key released event.
     */
    public void keyReleased(KeyEvent e) {
        // Restarts the delay on every key release, so the search runs 400 ms after the last key.
        if (searchTimer != null)
            searchTimer.stop();

        // no need to perform an annoying search on every keystroke
        searchTimer = new Timer(SEARCH_DELAY, this);
        // Fires once per restart. Without this the timer would search again every 400 ms.
        searchTimer.setRepeats(false);
        searchTimer.start();
    }

    /**
     * This method is called whenever the observed object is changed. An
     * application calls an <tt>Observable</tt> object's
     * <code>notifyObservers</code> method to have all the object's
     * observers notified of the change.
     *
     * @param o   the observable object.
     * @param arg an argument passed to the <code>notifyObservers</code>
     */
    public void update(Observable o, Object arg) {
        // Scan progress is 0..1. It is scaled to the bar and rounded half up: 0.4567 * 100 + 0.5 =
        // 46.17, which gives 46 on the default 0..100 bar.
        if (o instanceof ScanStatus) {
            ScanStatus si = (ScanStatus) o;
            int v = (int) (progressBar.getMaximum() * si.getProgress() + 0.5);

            // Only sets the bar when the value changes, so repeated notifications do not repaint
            // it.
            if (progressBar.getValue() != v)
                progressBar.setValue(v);

            // Percentage with one decimal: round(0.45678 * 1000) = 457, and 457 / 10 = 45.7.
            double p = Math.round(si.getProgress() * 1000) / 10.0;

            // The scanning states show a file count. The tag and length phases show a percentage.
            switch (si.getState()) {
                case NONE:
                    statusLabel.setText("No task in progress");
                    progressBar.setString(si.getTotal() + " files found");
                    break;

                case NEW:
                    statusLabel.setText("Scanning for files…");
                    progressBar.setString(si.getTotal() + " files found…");
                    break;

                case TAGS:
                    statusLabel.setText("Reading tags…");
                    progressBar.setString(p + "%");
                    break;

                case LENGTH:
                    statusLabel.setText("Calculating exact length…");
                    progressBar.setString(p + "%");
                    break;

                // Any other state is shown as watching for changes.
                default:
                    statusLabel.setText("Looking for changes…");
                    progressBar.setString(si.getTotal() + " files found");
                    break;
            }
        }

        // A null or non-File argument clears the location to "No location" on every notification.
        if (arg instanceof File)
            locationLabel.setText(FileUtils3.getTruncatedPath((File) arg, locationLabel));
        else
            locationLabel.setText("No location");
    }

    /**
     * Main method, creates and shows the GUI.
     */
    public static void main(String[] arg) {
        new MusicExplorerPanel2();
    }
}
