/*
 * Wraps the native audio engine reached through PlayerNative: static methods cover engine-wide
 * work (engine setup, soundcard lists, file analysis, sample slots, mixdown, master EQ and licence
 * queries), and each instance drives one deck selected by its playerId. Nearly every method first
 * checks AbstractPlayer.modelOff and, when it is set, skips the native call and returns a fixed
 * fallback value. cleanupPlayer sets that flag, which switches all players off at once. Native
 * calls return 1 on success. Numeric results come back through direct buffers that the native side
 * fills and that are reused between calls, per class or per instance. initAudioEngine applies the
 * buffer sizes before the engine starts, and loadFile stores the path and song length that most
 * instance methods rely on afterwards.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;
import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Observer;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXB;

import model.PlayerNative;
import model.VideoFrameInfo;

public class NativePlayer extends AbstractPlayer {
    /**
     * Deck ids; an instance passes its own id to every per-player native call.
     */
    public final static int PLAYER_1 = 1;

    public final static int PLAYER_2 = 2;
    public final static int PLAYER_3 = 3;
    public final static int PLAYER_4 = 4;
    public final static int PLAYER_5 = 5;
    public final static int PLAYER_6 = 6;
    /**
     * Used by initAudioEngine when a caller passes -1 for the output latency.
     */
    public final static int DEFAULT_OUTPUT_LATENCY_MS = 20;
    /**
     * Used by initAudioEngine when a caller passes -1 for the input latency.
     */
    public final static int DEFAULT_INPUT_LATENCY_MS = 60;
    /**
     * Static, so it is shared by all instances; once cleanupPlayer has run, cleanup() on any
     * player no longer calls into the native side.
     */
    public static boolean cleanedUp = false; // Set once the native player has been cleaned up

    /**
     * One-slot result buffers shared by the static analysis calls; calcSongLength, calcReplayGain
     * and the bpm calls are static synchronized, so they lock on the class while they use these
     * buffers.
     */
    private static IntBuffer lengthBuffer = BufferFactory.allocateInt(1);
    private static FloatBuffer replayGainBuffer = BufferFactory.allocateFloat(1);
    /**
     * Allocated lazily by the first bpm calculation and reused afterwards.
     */
    private static FloatBuffer bpmBuffer = null;

    /**
     * Sent to the engine together with the output latency, and only before the engine is
     * initialized.
     */
    private static int bufferSizeMs = 10000;
    private static int outputLatencyMs = 20;
    private static int inputLatencyMs = 60;
    /**
     * Engine settings kept by initAudioEngine; null arguments there are replaced with these same
     * defaults.
     */
    private static MixerQuality mixerQuality = MixerQuality.MIXER_QUALITY_NORMAL;
    private static TimeStretchQuality timeStretchQuality = TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE;
    private static SampleFrequency sampleFrequency = SampleFrequency.FREQUENCY_44100;
    private static ScratchQuality scratchQuality = ScratchQuality.SCRATCHING_QUALITY_NORMAL;
    /**
     * Only updated by setReverse when the native call succeeds.
     */
    private boolean reversed = false;

    /**
     * Output device index last passed to initAudioEngine.
     */
    private static int deviceIndex = 0;

    /**
     * Centre frequencies in Hz of the 31 master EQ bands; initMasterEq walks indexes 0 to 30, so
     * the array length and that loop bound must stay in step.
     */
    private static int[] EQ_FREQUENCIES = {
            20, 25, 32, 40, 50,
            63, 80, 100, 125, 160,
            200, 250, 315, 400, 500,
            630, 800, 1000, 1250, 1600,
            2000, 2500, 3150, 4000, 5000,
            6300, 8000, 10000, 12500, 16000, 20000
    };


    /**
     * Returned by isAvailable; no shown code changes it.
     */
    private static boolean supported = true;

    /**
     * Only the two level buffers are allocated here; the sample position and length buffers start
     * as null and are created on first use.
     */
    private static IntBuffer samplePositionBuffer, sampleLengthBuffer, mixDownLevelsBuffer = BufferFactory.allocateInt(2), masterLevelsBuffer = BufferFactory.allocateInt(2);

    private Observer beatObserver = null;
    private String filePath;
    private int playerId;
    /**
     * Filled in place by each getVideoFrame call, so callers get the same object every time and
     * must read it before the next call.
     */
    private VideoFrameInfo videoFrameInfo; // Reused to avoid creating new VideoFrameInfos all the time

    private boolean tempoChangeEnabled = true;
    private boolean paused = false;
    private long pauseStartTime;

    /**
     * Last vt mode the engine accepted; 1 until setVirtualVtMode succeeds.
     */
    private double virtualVtMode = 1;
    /**
     * Pitch and tempo in percent, where 100 means unchanged; pitchUp and pitchDown step from the
     * stored pitch.
     */
    private double pitchPercent = 100;
    private double tempoPercent = 100;

    /**
     * Stored and forwarded to the engine only while the model is on.
     */
    private int frameSearchLength = 100;

    /**
     * Only set through setPlaybackOffset; seekToLastPosition and seekToCurrent write positions
     * into it, and unload resets it to 0.
     */
    private long playbackOffset = 0;
    /**
     * loadFile resets this index, and the input index below, to 0 when it is not below the known
     * soundcard count.
     */
    private int outputDeviceIndex = 1; // Ausgabegerät für den Spieler
    private int inputDeviceIndex = 1; // Eingabegerät für den Spieler


    private int recordChannel = 0;

    /**
     * Stored EQ levels; the kill switches send 0 to the engine but keep these values, so switching
     * a kill off restores the level set before.
     */
    private int eqHighValue = 5000;
    private int eqMidValue = 5000;
    private int eqLowValue = 5000;
    /**
     * Cached by loadFile and cleared by unload or a failed load; getSongLength reads this cache
     * instead of asking the engine.
     */
    private long songLengthMs;
    private boolean volumeDisabled = false;
    /**
     * Set by frameSearch and cleared only by stopFrameSearch.
     */
    private boolean frameSearching;
    private IntBuffer levelsBuffer;
    private FloatBuffer bpmFloatBuffer;
    private IntBuffer positionBuffer;
    private IntBuffer lengthResultBuffer;
    /**
     * Shared by getVolume and getVolumeMonitor, each of which reads it right after its own native
     * call.
     */
    private IntBuffer volumeBuffer = BufferFactory.allocateInt(1);
    /**
     * Position recorded after each frame search step; seekToLastPosition copies it into the
     * playback offset.
     */
    private long lastPosition;
    private boolean echoEnabled = true;
    private boolean flangerEnabled = false;
    private boolean filterEnabled = false;
    private boolean resonanceEnabled = false;
    /**
     * Filter and resonance settings; setCutoffLevel, setFilterAmount and the resonance setters
     * read them to decide which cutoff and resonance values to send.
     */
    private int cutoffAmount = 10000;
    private int resonanceAmount = 0;
    /**
     * Mirror the engine's pass states; enableHighPass and enableLowPass update them only when the
     * native call returns 1, and setFilterAmount branches on them.
     */
    private boolean highPassEnabled = false;
    private boolean lowPassEnabled = false;

    /**
     * -1 means not counted yet; loadFile fills it lazily, and each soundcard listing method
     * overwrites it with the count it parsed.
     */
    private static int soundcardCount = -1;
    //*******************************************************************************************
    private static DeviceType soundSystem = DeviceType.AUTODETECT;

    // BPM Options
    private static BpmMode bpmMode = BpmMode.BPM_STANDARD;
    /**
     * Holds the int value of a BpmRange rather than the enum, because that is what the native bpm
     * calls take.
     */
    private static int beatMode = BpmRange.MEDIUM.value;
    // BPM Options End

    //*******************************************************************************************************************************************


    @Override
    public boolean hasSong() {
        // A deck counts as having a song exactly when a load succeeded and no unload has cleared
        // the path since.
        return getFilePath() != null;
    }

    /* ************ Static methods for corresponding native functions ************ */

    public static int getBufferSizeMs() {
        return bufferSizeMs;
    }

    public static DeviceType getSoundSystem() {
        return soundSystem;
    }

    public static void setBufferSizeMs(int bufferSizeMs) {
        // Takes effect only on the next initAudioEngine call made before the engine is
        // initialized.
        NativePlayer.bufferSizeMs = bufferSizeMs;
    }

    public static int getOutputLatencyMs() {
        return outputLatencyMs;
    }

    public static int getInputLatencyMs() {
        return inputLatencyMs;
    }

    private static int[] getVolumeRange() {
        if (AbstractPlayer.modelOff)
            return new int[]{0, 100};
        // The engine answers with text of the form "min,max"; with the model off the range is a
        // fixed 0 to 100.
        String s = PlayerNative.Command("GetVolumeRange()");
        String[] vals = s.split(",");
        int[] range = new int[2];
        range[0] = Integer.parseInt(vals[0]);
        range[1] = Integer.parseInt(vals[1]);
        return range;
    }

    /**
     * @param mode  bpm mode, kept unchanged when null
     * @param range bpm range, kept unchanged when null
     * @return whether the options were successful applied
     */
    public static boolean applyBeatOptions(BpmMode mode, BpmRange range) {
        // With the model off nothing is stored and true is returned.
        if (AbstractPlayer.modelOff) return true;

        // The fields are updated before the native call, so the new mode and range stay in effect
        // for later bpm calculations and getBpm even when the engine rejects them.
        if (mode != null)
            bpmMode = mode;
        if (range != null)
            beatMode = range.value;

        try {
            long errorcode = PlayerNative.setupBeatOptions(beatMode, bpmMode.minBpm, bpmMode.maxBpm);
            if (errorcode == 1)
                return true;

            logger.warning("Can't set beat options -> ERROR-CODE: " + errorcode);
            return false;
        } catch (UnsatisfiedLinkError e) {
            logger.warning("PlayerNative without setupBeatOptions");
            return false;
        }
    }

    public static synchronized long calcSongLength(String url) {
        if (AbstractPlayer.modelOff) return 0;
        // The engine writes the length into the shared one-slot buffer; any code other than 1
        // gives 0.
        long errorCode = PlayerNative.CalcSongLength(url, lengthBuffer, 1);
        if (errorCode != 1) {
            logger.info("Couldn't calc song length for " + url + " -> ERROR-CODE: "
                    + errorCode);
            return 0;
        } else
            return lengthBuffer.get(0);
    }

    public static synchronized float calcReplayGain(String url, NativeSwingSetter setter, IntBuffer result) {
        if (AbstractPlayer.modelOff) return 0;

        logger.info("CalcReplayGain for " + url);
        // Cleared first so a stale gain from an earlier file is not what gets read back.
        replayGainBuffer.put(0, 0);

        long errorCode = PlayerNative.CalcReplayGainUnicode(url, replayGainBuffer, 1, setter, result);
        if (errorCode != 1) {
            logger.warning("Couldn't calc ReplayGain for " + url + " -> ERROR-CODE: "
                    + errorCode);
            return 0;
        } else {
            logger.fine("ReplayGain = " + replayGainBuffer.get(0));
            return replayGainBuffer.get(0);
        }
    }

    /**
     * Differs from calcBpmWithList in how failure is reported: this one throws BpmCalcException
     * carrying the error code, the other returns -1.
     */
    public static synchronized float calcBpm(String url, NativeSwingSetter swingSetter, IntBuffer result) throws BpmCalcException {
        if (AbstractPlayer.modelOff) return 0;
        logger.info("CalcBPM for " + url);
        if (bpmBuffer == null) {
            bpmBuffer = BufferFactory.allocateFloat(1);
        }

        // The bpm is computed for the range in beatMode; passing null as the last argument means
        // no silence list is handed to the engine.
        bpmBuffer.put(0, 0);
        long errorCode = PlayerNative.CalcBPMUnicode(url, bpmBuffer, 1, swingSetter, result, beatMode, null);
        if (errorCode != 1) {
            logger.warning("Couldn't calc bpm value for file " + url + " -> ERROR-CODE: " + errorCode);
            throw new BpmCalcException(errorCode);
        } else {
            return bpmBuffer.get(0);
        }
    }

    public static synchronized float calcBpmWithList(String url,
                                                     NativeSwingSetter swingSetter, IntBuffer result,
                                                     ArrayList arraysilence) {
        if (AbstractPlayer.modelOff) return 0;
        logger.info("CalcBPM for " + url);
        if (bpmBuffer == null) {
            bpmBuffer = BufferFactory.allocateFloat(1);
        }
        bpmBuffer.put(0, 0);
        long errorCode = PlayerNative.CalcBPMUnicode(url, bpmBuffer, 1, swingSetter, result,
                beatMode, arraysilence);
        if (errorCode != 1) {
            logger.warning("Couldn't calc bpm value for file " + url + " -> ERROR-CODE: "
                    + errorCode);
            return -1;
        } else {
            return bpmBuffer.get(0);
        }
    }

    public static synchronized IntBuffer calcSilence(String url, float silence) {
        // Two slots; with the model off both stay at 0, otherwise both start at -1.
        IntBuffer result = BufferFactory.allocateInt(2);
        if (AbstractPlayer.modelOff) return result;
        logger.info("CalcSilence for " + url);
        result.put(0, -1);
        result.put(1, -1);
        // Execute command
        String calcResult = PlayerNative.Command("CalcSilence(" + url + "," + silence + ")");
        try {
            // Parse result
            result.put(0, Integer.valueOf(calcResult));
        } catch (NumberFormatException e) {
            logger.log(Level.WARNING, "Couldn't calc silence. silence=" + calcResult + " - file=" + url, e);
        }
        return result;
    }

    public static AbstractSet getAllSupportedFiles() {
        // Both sets are TreeSets, so the union is sorted and an extension present in both, such as
        // lnk, appears once.
        AbstractSet supportedFiles = getSupportedAudioFiles();
        supportedFiles.addAll(getSupportedVideoFiles());
        return supportedFiles;
    }

    public static AbstractSet getSupportedAudioFiles() {
        AbstractSet<String> files = new TreeSet<String>();
        if (!AbstractPlayer.modelOff) {
            String extensions = PlayerNative.GetSupportedAudioFiles();
            if (extensions != null && extensions.length() > 0) {
                // The engine lists extensions separated by '|', e.g. "mp3|wav" gives mp3 and wav.
                // The extra entries are added only when that list is non-empty.
                files.addAll(Arrays.asList(extensions.split("\\|")));
                files.add("lnk");
                files.add("m3u");
            }
        }
        return files;
    }

    public static AbstractSet getSupportedVideoFiles() {
        AbstractSet<String> files = new TreeSet<String>();
        if (!AbstractPlayer.modelOff) {
            String extensions = PlayerNative.GetSupportedVideoFiles();
            if (extensions != null && extensions.length() > 0) {
                // Same parsing as the audio list; only lnk is added here.
                files.addAll(Arrays.asList(extensions.split("\\|")));
                files.add("lnk");
            }
        }
        return files;
    }

    /** The engine names no file types to ignore, so the set is empty. */
    public static AbstractSet getIgnoredNames() {
        return new TreeSet<String>();
    }

    public static boolean setDebug(boolean enabled) {
        // With the model off the native side is not called and false is returned.
        return !AbstractPlayer.modelOff && (PlayerNative.SetDebug(enabled) == 1);
    }

    public static String command(String cmd) {
        // With the model off the command is not sent and the fixed text "MODEL OFF!" is returned.
        return !AbstractPlayer.modelOff ? PlayerNative.Command(cmd) : "MODEL OFF!";
    }

    /**
     * Copies strlen bytes starting at offset past the current position and decodes them with the
     * platform charset. The buffer ends at its old position, so callers can read the same buffer
     * again from the same place.
     */
    public static String readString(ByteBuffer buffer, int offset, int strlen) {
        byte[] strBuf = new byte[strlen];
        int posBefore = buffer.position();
        buffer.position(posBefore + offset);
        buffer.get(strBuf, 0, strlen);
        // rewind also drops any mark on the buffer before the old position is set back.
        buffer.rewind();
        buffer.position(posBefore);
        return new String(strBuf);
    }

    @Override
    @Deprecated
    public void releaseResources() {
    }

    public static Vector<CdDrive> getCdDrives() {
        Vector<CdDrive> result = new Vector<CdDrive>(2);
        // Unlike most static methods this one does not check modelOff; a null reply falls back to
        // the default drive list from AbstractPlayer.
        String drives = PlayerNative.Command("GetCDDrives()");
        if (drives == null) {
            return AbstractPlayer.getDefaultCdDrives();
        }
        String[] dev = drives.split(",");
        for (String d : dev) {
            // The reply is a comma-separated list; each name becomes a drive with an empty second
            // field.
            result.add(new CdDrive(d, ""));
        }
        return result;
    }

    /** @return the disc info with its tracks or null */
    @Override
    public CddbDisc readCdInfo(final String drive) {
        CddbDisc disc = new CddbDisc();
        IntBuffer trackCount = BufferFactory.allocateInt(1);
        int bufferSize = 256;
        // Both string buffers are 256 bytes and are read back in full, so the trim below strips
        // the NUL padding and whitespace around the text.
        ByteBuffer valueBuffer = BufferFactory.allocate(bufferSize);
        ByteBuffer queryBuffer = BufferFactory.allocate(bufferSize);
        // Any result other than 1 gives null, with no partial disc.
        if (PlayerNative.GetCDInfo(drive.getBytes(), trackCount, 1, valueBuffer, 1, queryBuffer, 1) != 1) {
            return null;
        } else {
            String cdId = readString(valueBuffer, 0, bufferSize).trim();
            String query = readString(queryBuffer, 0, bufferSize).trim();
            disc.setCdId(cdId);
            disc.setQuery(query);

            int trCount = trackCount.get(0);
            ArrayList<CdTrack> tracks = new ArrayList<CdTrack>();
            for (int i = 1; i <= trCount; i++) {
                CdTrack t = new CdTrack();
                t.setTrackNumber(i);
                t.setTrackCount(trCount);
                t.setTitle("Track " + i);
                t.setAlbum("Unknown CD");
                t.setLength(disc.getTrackLength(i - 1));
                t.setUrl("cd://" + drive + "/" + disc.getCdId() + "/" + i);
                tracks.add(t);
            }
            disc.setTracks(tracks);
            return disc;
        }
    }

    @Override
    public long loadFile(String filename) {
        // Starts at 1 so that a null or empty filename returns success without loading anything
        // and without touching the current path or length.
        long errorCode = 1;
        if (AbstractPlayer.modelOff) return errorCode;

        // Ausgabegerät auswählen
        if (soundcardCount == -1) {
            soundcardCount = getSoundcards().length;
        }

        // Indexes that point past the known devices fall back to device 0. For example, index 3
        // with two soundcards becomes 0.
        if (outputDeviceIndex >= soundcardCount) {
            outputDeviceIndex = 0;
        }
        if (inputDeviceIndex >= soundcardCount) {
            inputDeviceIndex = 0;
        }

        if (filename != null && filename.length() > 0) {
            logger.info(String.format("Loading file %s", filename));
            errorCode = PlayerNative.Load(playerId, filename, outputDeviceIndex, inputDeviceIndex);
            if (errorCode == 1) {
                filePath = filename;
                // The length is read from the engine once here and cached for getSongLength and
                // the percent-based seek and position methods.
                songLengthMs = readSongLength();
                logger.info("Player " + playerId + ": File " + filename + " loaded. Length=" + songLengthMs);
                if (System.getProperty("solvato.beatbuttons", "false").equals("true")) {
                }
            } else {
                // Code -3 marks a missing file and is logged at info level; every other failure is
                // logged as a warning. In both cases the deck ends with no song.
                if (errorCode == -3)
                    logger.info("Player " + playerId + ": File " + filename + " couldn't be loaded because it doesn't exist -> Error-Code: " + errorCode);
                else
                    logger.warning("Player " + playerId + ": File " + filename + " couldn't be loaded -> Error-Code: " + errorCode);
                filePath = null;
                songLengthMs = 0;
            }
        }
        return errorCode;
    }

    /** @return String[] with soundcard names */
    public String[] getSoundcardNames() {
        if (AbstractPlayer.modelOff)
            return new String[]{"AutoDetect - No Sound"};

        String soundcards = PlayerNative.GetSoundcards();
        logger.info("Soundcards " + soundcards);
        // Plain comma split, so a name that itself contains a comma is cut in two;
        // getSoundcardNamesParsed handles backslash-escaped commas.
        String[] soundcardArray = soundcards.split(",");
        soundcardCount = soundcardArray.length;
        return soundcardArray;
    }

    @Override
    public String[] getSoundcards() {
        if (AbstractPlayer.modelOff)
            return new String[]{"AutoDetect - No Sound"};
        String soundcards = PlayerNative.GetSoundcards();
        logger.info("Soundcards " + soundcards);
        String[] soundcardArray = soundcards.split(",");
        soundcardCount = soundcardArray.length;
        return soundcardArray;
    }

    public static String[] getAsioDrivers() {
        if (AbstractPlayer.modelOff)
            return new String[]{"AutoDetect - No ASIO Drivers"};
        String asios = PlayerNative.GetASIODrivers();
        logger.info("Soundcards " + asios);
        // With the model off a one-entry placeholder list is returned instead of the engine's
        // reply.
        return asios.split(",");
    }

    public static boolean isAsioSupported() {
        try {
            // Returns false when the native library lacks this entry point.
            return PlayerNative.IsASIOSupported();
        } catch (UnsatisfiedLinkError e) {
            logger.log(Level.WARNING, "", e);
        }
        return false;
    }

    public static void setPreferredAsioDriver(int selectedIndex) {
        try {
            PlayerNative.SetPreferredASIODriver(selectedIndex);
        } catch (UnsatisfiedLinkError e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public static String[] getSoundcardNamesParsed() {
        if (AbstractPlayer.modelOff)
            return new String[]{"AutoDetect - No Sound"};
        String soundcards = PlayerNative.GetSoundcards();
        logger.info("Soundcards " + soundcards);

        java.util.ArrayList<String> arr = new java.util.ArrayList<String>();
        // Matches runs of characters that are neither a comma nor a backslash, or a backslash
        // followed by any character, so a field ends only at an unescaped comma. The unescaper
        // then drops each backslash and keeps the character after it. For example "A\,B,C" yields
        // "A,B" and "C". Empty fields are skipped because each match needs at least one character.
        Pattern p = Pattern.compile("([^,\\\\]|\\\\.)+");
        Pattern unescaper = Pattern.compile("\\\\(.)");
        Matcher m = p.matcher(soundcards);
        while (m.find()) {
            arr.add(unescaper.matcher(m.group()).replaceAll("$1"));
        }
        String[] ret = new String[arr.size()];

        for (int i = 0, len = arr.size(); i < len; i++) {
            ret[i] = arr.get(i);
        }
        // Keeps the shared soundcard count in step with this parsed list.
        soundcardCount = ret.length;
        return ret;
    }

    public static HashMap getSoundcardIndexMap() {
        HashMap map = new HashMap();
        if (AbstractPlayer.modelOff) return map;
        // Expected reply: comma-separated "key|value" pairs of integers, e.g. "0|1,1|1,2|2" maps 0
        // to 1, 1 to 1 and 2 to 2.
        String res = PlayerNative.GetSoundcardsIndex();
        logger.info("Soundcards " + res);

        if (res == null || res.length() <= 0)
            return map;

        String[] indexes = res.split(",");

        for (String index : indexes) {
            int pos = index.indexOf("|");
            try {
                // An entry without '|' makes indexOf return -1, so substring throws
                // StringIndexOutOfBoundsException; that entry is logged and skipped. A non-numeric
                // key or value is likewise logged and skipped.
                String key = index.substring(0, pos);
                String value = index.substring(pos + 1);
                try {
                    map.put(Integer.valueOf(key), Integer.valueOf(value));
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            } catch (java.lang.StringIndexOutOfBoundsException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
        return map;
    }

    public static int[] getSoundcardIndexes() {
        if (AbstractPlayer.modelOff) return new int[]{0};
        HashMap map = getSoundcardIndexMap();
        // Sized for every key; the copy at the end trims it to the number of keys actually kept.
        int[] arr = new int[map.size()];
        int count = 0;
        int last = -1;
        for (Integer k : (Set<Integer>) map.keySet()) {
            // For the basic edition and basic demo, a key is kept only when its value differs from
            // the value of the key kept just before it in the map's iteration order. Keys that
            // follow each other with the same value collapse to the first one; other editions keep
            // every key.
            if (isBasicEdition() || isBasicDemo()) {
                if (last != ((Integer) map.get(k)).intValue()) {
                    arr[count++] = k;
                    last = (Integer) map.get(k);
                }

            } else {
                arr[count++] = k;
            }
        }

        // With the model off the result is the single index 0.
        return Arrays.copyOf(arr, count);
    }

    private long readSongLength() {
        if (AbstractPlayer.modelOff) return -1;
        long length = -1;
        // Gives -1 when the engine cannot report a length.
        if (PlayerNative.GetLength(playerId, lengthResultBuffer, 1) == 1) {
            length = lengthResultBuffer.get(0);
        }
        return length;
    }

    /** @return error code, 1 on success */
    @Override
    public long play() {
        long errorCode = 1;
        if (!AbstractPlayer.modelOff) {
            // The second argument is the play flag; setPaused passes false through the same call
            // to pause.
            errorCode = PlayerNative.Play(playerId, true);
            logger.info("Player " + playerId + ": Play. ERROR-CODE=" + errorCode);
        }

        if (errorCode == 1) {
            // The pause state and start time change only on success; with the model off the code
            // stays 1, so the deck is marked as playing anyway.
            paused = false;
            pauseStartTime = System.currentTimeMillis();
        }

        return errorCode;
    }

    @Override
    public void setPitch(double shift) {
        // Does nothing until the engine is initialized and a file is loaded.
        if (!AbstractPlayer.modelOff && PlayerNative.isInitialized() && filePath != null) {
            // Clamped to 0..200 percent, e.g. 250 becomes 200 and -5 becomes 0; pitchPercent takes
            // the clamped value only when the engine accepts it.
            double newPitch = Math.max(0.0, Math.min(200.0, shift));
            long errorCode = PlayerNative.SetFrequencyPitchEx(playerId, newPitch);
            if (errorCode == 1)
                pitchPercent = newPitch;
            else
                logger.warning("Player " + playerId + ": Couldn't pitch to " + newPitch
                        + "%, ERROR-CODE: " + errorCode);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (AbstractPlayer.modelOff) return;
        // While volumeDisabled is set the call is dropped.
        if (!volumeDisabled) {
            long errorCode = PlayerNative.SetVolume(playerId, volume);
            logger.fine("Player " + playerId + ": volume=" + volume + " ERROR-CODE=" + errorCode);
        }
    }

    @Override
    public void cleanup() {
        if (AbstractPlayer.modelOff) return;
        // cleanupPlayer is static, so the first player to clean up shuts down the shared engine
        // for all players.
        if (!cleanedUp)
            cleanupPlayer();
    }

    public static void cleanupPlayer() {
        try {
            // Runs even when the native entry point is missing; cleanedUp and modelOff are set
            // afterwards regardless.
            PlayerNative.cleanupPlayer();
        } catch (UnsatisfiedLinkError e) {
            logger.log(Level.WARNING, "", e);
        }
        cleanedUp = true;
        AbstractPlayer.modelOff = true; // Disable the rest

    }

    public static Properties getPlayerProperties() {
        try {
            // The engine returns key=value pairs separated by ';'; each ';' becomes a line break
            // so Properties.load can read them, e.g. "a=1;b=2" gives a=1 and b=2.
            String playerProps = PlayerNative.GD();
            playerProps = playerProps.replaceAll(";", "\n");
            ByteArrayInputStream bais = null;
            try {
                // Encoded as windows-1252 bytes; if that charset is not available the platform
                // default is used instead.
                bais = new ByteArrayInputStream(playerProps.getBytes("windows-1252"));
            } catch (UnsupportedEncodingException e) {
                logger.log(Level.WARNING, "", e);
                bais = new ByteArrayInputStream(playerProps.getBytes());
            }
            Properties properties = new Properties();
            try {
                properties.load(bais);
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
            return properties;
        } catch (UnsatisfiedLinkError e) {
            logger.log(Level.WARNING, "", e);
        }
        // Null only when the native entry point is missing; a load error still returns the
        // properties read so far.
        return null;
    }

    public static String getEditionName() {
        // Checked in this order and the first match wins; each check is a separate native call. A
        // result matching none of them gives "?".
        return isBasicEdition() ?
                "SolvaTo Basic" : isBasicDemo() ? "SolvaTo Basic Demo" :
                isProfessional() ? "SolvaTo Professional" :
                        isProVj() ? "SolvaTo Pro VJ" :
                                isEdition4() || isEdition8() ?
                                        isFeatureAvailable(31) ? "SolvaTo Pro VJ Demo" : "SolvaTo Pro Demo" :
                                        isHome() ? "SolvaTo Home" :
                                                isHomeDemo() ? "SolvaTo Home Demo" :
                                                        isFree() ? "SolvaTo Free" : "?";
    }

    /**
     * Licence check
     */

    public static boolean isBasicEdition() {
        return checkJava("1.3", 1);
    }

    public static boolean isBasicDemo() {
        return checkJava("1.3", 9);
    }

    public static boolean checkJava(String jVersion, int licenceId) {
        // True exactly when the native answer for this version string equals the given licence id.
        return PlayerNative.SetJava(jVersion) == licenceId;
    }

    public static boolean isProfessional() {
        return checkJava("1.3", 2);
    }

    public static boolean isProVj() {
        return checkJava("1.3", 7);
    }

    public static boolean isEdition8() {
        return checkJava("1.3", 8);
    }

    public static boolean isEdition4() {
        return checkJava("1.3", 4);
    }

    public static boolean isHome() {
        return checkJava("1.3", 5);
    }

    public static boolean isHomeDemo() {
        return checkJava("1.3", 10);
    }

    public static boolean isFree() {
        // Compares the native answer with 3 directly instead of going through checkJava.
        return PlayerNative.SetJava("1.3") == 3;
    }

    public static long setMasterEq(int band, int value, boolean enabled) {
        long result = 1;
        if (AbstractPlayer.modelOff) return result;
        // The band index, value and enabled flag are passed through unchanged; a failure is logged
        // and its code returned.
        result = PlayerNative.SetMasterEq(band, value, enabled);
        if (result != 1) {
            logger.warning("Couldn't set master gain to " + value
                    + ". error-code=" + result);
        }
        return result;
    }

    public static void setMasterVolume(int value) {
        if (AbstractPlayer.modelOff) return;
        long result = PlayerNative.SetMasterVolume(value);
        if (result != 1) {
            logger.warning("Couldn't set master gain to " + value
                    + ". error-code=" + result);
        }
    }

    public static void setMasterGain(int value) {
        if (AbstractPlayer.modelOff) return;
        long result = PlayerNative.SetMasterGain(value);
        if (result != 1) {
            logger.warning("Couldn't set master gain to " + value
                    + ". error-code=" + result);
        }
    }

    public static boolean isAvailable() {
        return supported;
    }

    /*
     * Initializes the master EQ when feature 11 is available
     */
    public static long getMasterEqFactor() {
        // Gives 1 with the model off or when feature 11 is unavailable; otherwise it sets up the
        // master EQ through initMasterEq and returns that result.
        final long result = 1L;
        if (AbstractPlayer.modelOff) {
            return result;
        }
        return result * (!isFeatureAvailable(11) ? 1L : initMasterEq());
    }

    public static boolean isFeatureAvailable(int featureId) {
        // Feature 18 is answered without asking the engine.
        if (featureId == 18) {
            return true;
        }
        try {
            // A missing native entry point counts as the feature not being available.
            return PlayerNative.ISFA(featureId);
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public static long initMasterEq() {
        long result = 1;
        if (AbstractPlayer.modelOff)
            return result;
        // Adds one band per entry of EQ_FREQUENCIES, then sets band i to 5000 with the band
        // disabled. The return codes are multiplied into the running result, so when every call
        // returns 1 the result stays 1; any other code is logged with its frequency or band.
        for (int i = 0; i < 31; i++) {
            long partialResult = result * PlayerNative.AddMasterEq(EQ_FREQUENCIES[i], 0.15f);
            if (partialResult != 1) {
                logger.warning("Couldn't add master eq. freq=" + EQ_FREQUENCIES[i] + ". error-code=" + partialResult);
            }
            result = partialResult * PlayerNative.SetMasterEq(i, 5000, false);
            if (result != 1) {
                logger.warning("Couldn't set master eq. band " + i + ". error-code=" + result);
            }
        }
        return result;
    }

    public static void openAsioControlPanel() {
        if (AbstractPlayer.modelOff)
            return;
        // Only a code other than 1 is logged; nothing is returned to the caller.
        long partialResult = PlayerNative.ASIOControlPanel();
        if (partialResult != 1) {
            logger.warning("Error while opening ASIOControlPanel...errorCode=" + partialResult);
        }
    }

    public static synchronized IntBuffer calcSilenceDb(String filePath, double db) {
        IntBuffer result = BufferFactory.allocateInt(2);

        // Clamped before the model check; see clampDb for the range.
        db = clampDb(db);

        if (AbstractPlayer.modelOff) return result;
        logger.info("CalcSilence for " + filePath);
        result.put(0, -1);
        result.put(1, -1);
        // The engine fills both slots, start and end of the silence; on failure both are reset to
        // -1.
        long errorCode = PlayerNative.CalcSilenceDBUnicode(filePath, result, result.capacity(), (float) db);
        if (errorCode == 1) {
            logger.fine("SilencePoint start= " + result.get(0) + " end="
                    + result.get(1));
        } else {
            logger.warning("Couldn't calc silence of file " + filePath + " ERROR-CODE: "
                    + errorCode);
            result.put(0, -1);
            result.put(1, -1);
        }

        return result;
    }

    /**
     * Keeps the threshold within -95..-10 dB, e.g. -120 becomes -95 and 0 becomes -10.
     */
    public static double clampDb(double db) {
        if (db < -95) {
            db = -95;
        } else if (db > -10) {
            db = -10;
        }
        return db;
    }

    public static long setupSampler(int deviceId) {
        // Not guarded by modelOff, so this always calls the native side.
        long errorCode = PlayerNative.SetupSampler(deviceId);
        if (errorCode != 1) {
            logger.warning("Error while setting up sampler. Error-Code=" + errorCode);
        } else {
            logger.info("SetupSampler: deviceID=" + deviceId);
        }
        return errorCode;
    }

    public static long loadSample(int slotnr, String file) {
        if (AbstractPlayer.modelOff)
            return 1;
        long errorCode = PlayerNative.LoadSampleUnicode(slotnr, file);
        // Code -3 is logged the same way as success and -24 at info level; the raw code is
        // returned either way so callers can tell them apart.
        if (errorCode == 1 || errorCode == -3) {
            logger.info("slotNr=" + slotnr + " - file=" + file);
        } else if (errorCode == -24) {
            logger.info("Error while load sample. slotNr=" + slotnr + ", file=" + file + ". Error-Code=" + errorCode);
        } else {
            logger.warning("Error while load sample. slotNr=" + slotnr + ", file=" + file + ". Error-Code=" + errorCode);
        }
        return errorCode;
    }

    public static long loadSampleAdvanced(int slotnr, String file, boolean pitch) {
        if (AbstractPlayer.modelOff)
            return 1;

        long errorCode = PlayerNative.LoadSampleAdvanced(slotnr, file, pitch);
        if (errorCode == 1 || errorCode == -3) {
            logger.info("slotNr=" + slotnr + " - file=" + file);
        } else if (errorCode == -24) {
            logger.info("Error while load sample. slotNr=" + slotnr + ", file=" + file + ". Error-Code=" + errorCode);
        } else {
            logger.warning("Error while load sample. slotNr=" + slotnr + ", file=" + file + ". Error-Code=" + errorCode);
        }
        return errorCode;
    }

    public static long playSample(int slotnr, boolean pause) {
        // No modelOff guard; the call always goes to the native side.
        long errorCode = PlayerNative.PlaySample(slotnr, pause);
        if (errorCode != 1) {
            logger.warning("Error while playing sample. slotNr=" + slotnr + ", pause=" + pause + ". Error-Code=" + errorCode);
        } else {
            logger.info("slotNr=" + slotnr + " - pause=" + pause);
        }
        return errorCode;
    }

    public static long unloadSample(int slotnr) {
        if (AbstractPlayer.modelOff)
            return 1;
        long errorCode = PlayerNative.UnloadSample(slotnr);
        // Code -24 is logged as if the slot unloaded normally.
        if (errorCode == 1 || errorCode == -24) {
            logger.info("slotNr=" + slotnr);
        } else {
            logger.warning("Error while unloading sample " + slotnr + ". error-code=" + errorCode);
        }
        return errorCode;
    }

    public static long setSampleVolume(int slotnr, int volume) {
        if (AbstractPlayer.modelOff)
            return 1;
        long errorCode = PlayerNative.SetSampleVolume(slotnr, volume);
        if (errorCode != 1) {
            logger.warning("Error while setting sample volume. slotNr=" + slotnr + ", volume=" + volume + ". error-code=" + errorCode);
        } else {
            logger.fine("slotNr=" + slotnr + ", volume=" + volume);
        }
        return errorCode;
    }

    public static long setSamplePosition(int slotnr, int position) {
        if (AbstractPlayer.modelOff)
            return 1;
        long errorCode = PlayerNative.SetSamplePosition(slotnr, position);
        if (errorCode != 1) {
            logger.warning("Error while setting sample position. error-code=" + errorCode);
        } else {
            logger.info("slotNr=" + slotnr + ", position=" + position);
        }
        return errorCode;
    }

    public static long setSampleLoop(int slotnr, boolean loop) {
        if (AbstractPlayer.modelOff)
            return 1;
        long errorCode = PlayerNative.SetSampleMode(slotnr, loop);
        if (errorCode != 1) {
            logger.warning("Error while setting sample mode. error-code=" + errorCode);
        } else {
            logger.info("slotNr=" + slotnr + ", loop=" + loop);
        }
        return errorCode;
    }

    public static int getSamplePosition(int slotnr) {
        if (!AbstractPlayer.modelOff) {
            // The shared buffer is created on the first call; -1 is returned with the model off or
            // on failure.
            if (samplePositionBuffer == null) {
                samplePositionBuffer = BufferFactory.allocateInt(1);
            }
            long errorCode = PlayerNative.GetSamplePosition(slotnr, samplePositionBuffer, 1);
            if (errorCode == 1) {
                return samplePositionBuffer.get(0);
            }
            logger.warning("Error while getting sample position. error-code=" + errorCode);
        }
        return -1;

    }

    public static long getSampleLength(int slotnr) {
        if (!AbstractPlayer.modelOff) {
            if (sampleLengthBuffer == null) {
                sampleLengthBuffer = BufferFactory.allocateInt(1);
            }
            // Unlike getSamplePosition, no capacity argument is passed to the native call.
            long errorCode = PlayerNative.GetSampleLength(slotnr, sampleLengthBuffer);
            if (errorCode == 1) {
                return sampleLengthBuffer.get(0);
            }
            logger.warning("Error while getting sample length. error-code=" + errorCode);
        }
        return -1;

    }

    public static boolean isDemoEdition() {
        // True when any of the listed edition checks matches; each operand makes its own native
        // call.
        return isFree() || isHome() | isHomeDemo() || isBasicEdition()
                || isBasicDemo() || isProfessional() || isEdition4() || isProVj()
                || isEdition8();
    }

    //***********************DEMO MESSAGE FEATURE*******************************
    public static long setDemoPhase1(Runnable runnable) {
        // The runnable is handed to the native side before DDN is called with the fixed argument.
        PlayerNative.setDemoPhase1Runnable(runnable);
        return PlayerNative.DDN("fgj4i94p05");
    }

    public static long setDemoPhase2(Runnable runnable) {
        PlayerNative.setDemoPhase2Runnable(runnable);
        return PlayerNative.DDN("fgj4i94p05");
    }

    public static String getTone(int id) {
        return PlayerNative.GetTone(id);
    }

    /*
     * Mixdown functions
     */

    public static long mixDownSetup(int numBuffers, int maxFilesCount) {
        // Passed straight to the engine; none of the mixdown wrappers below check modelOff, except
        // the format query and the level readout.
        return PlayerNative.MixDownsetup(numBuffers, maxFilesCount);
    }

    public static MixdownFormats getMixdownFormats2() {
        // With the model off an empty root element is unmarshalled, giving a MixdownFormats object
        // without formats.
        String xml = AbstractPlayer.modelOff ?
                "<mixdownformats></mixdownformats>" :
                PlayerNative.MixDownqueryXMLDescription();
        return JAXB.unmarshal(new StringReader(xml), MixdownFormats.class);
    }

    public static long mixDownOpen(String url, int channels, int bitsPerSample,
                                   String codec, String codecOptions, int qualityLevel, int bitRate, String metaTitle,
                                   String metaArtist, String metaAlbum, String metaYear, boolean overwriteFile) {
        return PlayerNative.MixDownopenFileURL(url, channels, bitsPerSample, codec,
                codecOptions, qualityLevel, bitRate, metaTitle, metaArtist, metaAlbum,
                metaYear, overwriteFile);
    }

    public static long setMixDownGain(float left, float right) {
        return PlayerNative.MixDownsetGain(left, right);
    }

    public static long startMixDown() {
        return PlayerNative.MixDownstart();
    }

    public static long pauseMixDown() {
        return PlayerNative.MixDownpause();
    }

    public static long closeMixDown() {
        return PlayerNative.MixDownclose();
    }

    /**
     * Returns the same static buffer each time, so a later call overwrites what an earlier caller
     * holds. Both channels read 0 when the model is off or the engine fails.
     */
    public static IntBuffer getMixDownLevels() {
        if (AbstractPlayer.modelOff) {
            mixDownLevelsBuffer.put(0, 0);
            mixDownLevelsBuffer.put(1, 0);
            return mixDownLevelsBuffer;
        }
        long errorCode = PlayerNative.MixDowngetLevels(mixDownLevelsBuffer, 2);
        if (errorCode != 1) {
            mixDownLevelsBuffer.put(0, 0);
            mixDownLevelsBuffer.put(1, 0);
        }

        return mixDownLevelsBuffer;
    }

    @Override
    public boolean openPlayerMixDown(String filename, int numChannels, int bytesPerSample) {
        // Converts the engine's code into a boolean; only 1 counts as success. The start and close
        // methods below follow the same rule.
        if (PlayerNative.PlayerMixDownopenFile(playerId, filename, numChannels, bytesPerSample) == 1)
            return true;
        return false;
    }

    @Override
    public boolean startPlayerMixDown() {
        if (PlayerNative.PlayerMixDownstart(playerId) == 1)
            return true;
        return false;
    }

    @Override
    public boolean closePlayerMixDown() {
        if (PlayerNative.PlayerMixDownclose(playerId) == 1)
            return true;
        return false;
    }

    public static BpmRange[] getBpmRanges() {
        return BpmRange.getAll();
    }

    /*
     * AutoEnhancer
     */

    public static long openFile(String url) {
        // Returns the engine's handle for the file; getSongLength, calcWaveForm and closeFile take
        // that handle.
        return PlayerNative.OpenFileUnicode(url);
    }

    public static long closeFile(long fileHandle) {
        return PlayerNative.CloseFile(fileHandle);
    }

    public static long getSongLength(long fileHandle) {
        if (AbstractPlayer.modelOff)
            return 0;

        // Shares lengthBuffer with calcSongLength; returns 0 with the model off or on failure.
        long errorCode = PlayerNative.GetSongLength(fileHandle, lengthBuffer);
        if (errorCode == 1)
            return lengthBuffer.get(0);
        return 0;
    }

    public static long calcWaveForm(long fileHandle, long channel, ByteBuffer result,
                                    int height, double quality) {
        if (AbstractPlayer.modelOff)
            return 1;
        return PlayerNative.CalcWaveForm(fileHandle, channel, result, height, quality);
    }

    public static long analyzeData(NativeSwingSetter nativeSwingSetter,
                                   IntBuffer tempBuffer, long settingsIndex, WaveAnalyzerOptions settings,
                                   WaveAnalyzerResult result, boolean calcGain) {
        if (AbstractPlayer.modelOff)
            return 1;
        // The options, the result object and the temp buffer are handed straight to the engine;
        // with the model off 1 is returned without analysing.
        return PlayerNative.AnalyzeData(nativeSwingSetter, tempBuffer, settingsIndex, settings, result, calcGain);
    }

    public static boolean enableNormalizer(boolean enabled) {
        // The normalizer methods do not check modelOff; each logs its arguments on failure and
        // reports whether the code was 1.
        long errorCode = PlayerNative.EnableNormalizer(enabled);
        if (errorCode != 1)
            logger.warning("Failed enabling normalizer. error-code:" + errorCode);
        return errorCode == 1;
    }

    public static boolean setNormalizerCompressor(float attack, float release, float threshold, float gainMakeup) {
        long errorCode = PlayerNative.SetNormalizerCompressor(attack, release, threshold, gainMakeup);
        if (errorCode != 1)
            logger.warning("Failed setting normalizer compressor. error-code:"
                    + errorCode + " => attack:" + attack + " - release:"
                    + release + " - threshold:" + threshold + " - gainMakeup:"
                    + gainMakeup);
        return errorCode == 1;
    }

    public static boolean setNormalizer(float fadeTime, float threshold, float limitThreshold) {
        long errorCode = PlayerNative.SetNormalizer(fadeTime, threshold, limitThreshold);
        if (errorCode != 1)
            logger.warning("Failed setting normalizer. error-code:" + errorCode
                    + " => fadeTime:" + fadeTime + " - threshold:" + threshold
                    + " - maxamp:" + limitThreshold);
        return errorCode == 1;
    }

    public static boolean setNormalizerGain(float gain) {
        long errorCode = PlayerNative.SetNormalizerGain(gain);
        if (errorCode != 1)
            logger.warning("Failed setting normalizer gain. error-code:" + errorCode
                    + " => target:" + gain);
        return errorCode == 1;
    }

    public static IntBuffer getMasterLevels() {
        if (!AbstractPlayer.modelOff)
            PlayerNative.GetMasterLevels(masterLevelsBuffer, 2);
        return masterLevelsBuffer;
    }

    public NativePlayer(int playerId) {
        this.playerId = playerId;
        logger.info("Creating new player " + playerId);

        // prepareDevice has an empty body, so this call has no effect.
        if (!AbstractPlayer.modelOff)
            prepareDevice();
        // Per-instance result buffers, allocated whether or not the model is on, so the getters
        // can fill them later.
        levelsBuffer = BufferFactory.allocateInt(2); // Stereo 2 Channels
        lengthResultBuffer = BufferFactory.allocateInt(1);
        positionBuffer = BufferFactory.allocateInt(1);
        bpmFloatBuffer = BufferFactory.allocateFloat(1);
    }

    private void prepareDevice() {
    }

    public NativePlayer(int playerId, String filename) {
        this(playerId);
        // The instance is fully built before the load; a null or empty filename leaves it without
        // a song.
        loadFile(filename);
    }

    @Override
    public long getPlaybackOffset() {
        return this.playbackOffset;
    }

    public int getOutputDeviceIndex() {
        return outputDeviceIndex;
    }

    @Override
    public int getPlayerId() {
        return playerId;
    }

    public int getRecordChannel() {
        return recordChannel;
    }

    @Override
    public void setRecordChannel(int recordChannel) {
        this.recordChannel = recordChannel;
    }

    @Override
    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    @Override
    public boolean isResonanceEnabled() {
        return resonanceEnabled;
    }

    // ************* Video **********************************************
    @Override
    public VideoFrameInfo getVideoFrame() {
        if (videoFrameInfo == null) {
            videoFrameInfo = new VideoFrameInfo();
        }

        // Any code other than 1 marks the reused frame info as having no video.
        long errorCode = PlayerNative.getVideoFrame(playerId, videoFrameInfo);
        if (errorCode != 1)
            videoFrameInfo.setNoVideo();
        return videoFrameInfo;

    }

    @Override
    public long setImageBuffer(int index, ByteBuffer bb) {
        return PlayerNative.setImageBuffer(playerId, index, bb);
    }

    @Override
    public void enterVideoFrame() {
        PlayerNative.enterVideoFrame(playerId);
    }

    @Override
    public void leaveVideoFrame() {
        PlayerNative.leaveVideoFrame(playerId);
    }

    //**********************************************************************************

    @Override
    public void setPitchPercent(double pitchPercent) {
        this.pitchPercent = pitchPercent;
    }

    public void setBeatObserver(Observer beatObserver) {
        this.beatObserver = beatObserver;
    }

    public void notifyBeat() {
        System.out.println("Beat detected on channel " + playerId);
        // Needs setBeatObserver to have been called first; the deck id is passed as the update
        // argument.
        beatObserver.update(this, playerId);

    }

    public int getSongLengthRaw() {
        if (AbstractPlayer.modelOff) return 0;

        // Allocates a fresh buffer on each call; 0 is returned with the model off or on failure.
        IntBuffer buffer = BufferFactory.allocateInt(1);
        long errorCode = PlayerNative.CalcSongLengthRaw(playerId, buffer, 1);
        if (errorCode == 1) { // no Error
            return buffer.get(0);
        }

        return 0;
    }

    @Override
    public void stepBackward(boolean finegrain) {
        // Coarse steps are 100 ms and fine steps 10 ms; negative values step backward.
        frameSearch(finegrain ? -10 : -100);
    }

    @Override
    public void stepForward(boolean finegrain) {
        frameSearch(finegrain ? 10 : 100);
    }

    /** @param stepSize Stepsize in ms < 0 = rewind */
    @Override
    public void frameSearch(int stepSize) {
        // Ignored when no song is loaded; otherwise the deck is started first if it is idle, and
        // frameSearching stays true until stopFrameSearch.
        if (!hasSong()) return;

        frameSearching = true;
        if (!isPlaying()) {
            play();
        }

        long errorCode;

        if (stepSize < 0) {
            // The engine takes a positive length for each direction, so a step of -100 becomes a
            // backward search of 100 ms.
            errorCode = PlayerNative.FrameSearchBackward(playerId, -stepSize);
        } else {
            errorCode = PlayerNative.FrameSearchForward(playerId, stepSize);
        }

        if (errorCode != 1) {
            logger.warning("Error while doing frame search. playerID=" + playerId + ", stepsize=" + stepSize);
        }
        // The new position is kept so that seekToLastPosition can copy it into the playback offset
        // later.
        lastPosition = (int) getPosition();
    }

    @Override
    public boolean isFrameSearching() {
        return frameSearching;
    }

    @Override
    public boolean isPlaying() {
        return !AbstractPlayer.modelOff && PlayerNative.IsPlaying(playerId);
    }

    @Override
    public long getPosition() {
        if (!AbstractPlayer.modelOff) {
            PlayerNative.GetPosition(playerId, positionBuffer, 1);
            // The native result code is not checked, so on failure this returns whatever the
            // buffer last held; with the model off it is -1.
            return positionBuffer.get(0);
        } else {
            return -1;
        }
    }

    @Override
    public long getElapsedTime() {
        // Measures time since the last play or unpause, based on pauseStartTime; a paused or
        // stopped deck reports 0.
        if (paused)
            return 0;
        return System.currentTimeMillis() - pauseStartTime;
    }

    @Override
    public boolean enableVirtualVinyl(boolean enabled) {
        return !AbstractPlayer.modelOff && PlayerNative.enableVirtualVinyl(playerId, enabled) == 1;
    }

    @Override
    public boolean setVirtualVelocity(long measuredInterval, double calculatedSpeed) {
        if (AbstractPlayer.modelOff)
            return false;
        try {
            // A missing native entry point is reported as failure instead of being thrown.
            if (PlayerNative.setVirtualVelocity(playerId, measuredInterval, calculatedSpeed) != 1)
                return false;
            return true;
        } catch (UnsatisfiedLinkError e) {
            logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }

    @Override
    public double getVirtualVtMode() {
        return virtualVtMode;
    }

    @Override
    public boolean setVirtualVtMode(double vtMode) {
        if (AbstractPlayer.modelOff)
            return false;
        try {
            // The cached mode changes only when the engine accepts the new one.
            if (PlayerNative.setVirtualVTMode(playerId, vtMode) != 1)
                return false;
            this.virtualVtMode = vtMode;
            return true;
        } catch (UnsatisfiedLinkError e) {
            logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }

    public boolean setVirtualVtInertia(double vtInertia) {
        if (AbstractPlayer.modelOff)
            return false;
        try {
            if (PlayerNative.setVirtualVTIntertia(playerId, vtInertia) != 1)
                return false;
            return true;
        } catch (UnsatisfiedLinkError e) {
            logger.warning("PlayerNative without setVirtualVelocity");
            return false;
        }
    }

    @Override
    public boolean setLoopPoints(long start, long end) {
        // Not guarded by modelOff. The inherited loopStart and loopEnd fields change only on
        // success.
        long errorCode = PlayerNative.SetLoopPoints(playerId, start, end);
        if (errorCode != 1) {
            logger.warning("Player " + playerId + ": Couldn't set loop points to " + start + "-" + end + " -> Error-Code=" + errorCode);
            return false;
        } else {
            this.loopStart = start;
            this.loopEnd = end;
            return true;
        }
    }

    @Override
    public void setTimeMs(long pos) {
        if (!AbstractPlayer.modelOff) {
            // The position is cast to int for the native call.
            long errorCode = PlayerNative.SetPosition(playerId, (int) pos);
            if (errorCode != 1) {
                logger.warning("Player " + playerId + ": Couldn't set time to " + pos + "ms -> Error-Code=" + errorCode);
            }
        }
    }

    @Override
    public boolean setLoop(boolean loop, boolean auto) {
        // A loopEnd of 0 counts as no end set, so the loop runs from loopStart to the cached song
        // length.
        if (loop && this.loopEnd == 0) {
            setLoopPoints(this.loopStart, getSongLength());
        }
        return applyLoop(loop, auto);
    }

    public boolean applyLoop(boolean loop, boolean auto) {
        // auto is passed straight to the engine; setLooping always passes true.
        long errorCode = PlayerNative.SetLoop(playerId, loop, auto);
        if (errorCode != 1) {
            logger.warning("Player " + playerId + ": Couldn't switch loop to " + loop + " -> ERROR_CODE=" + errorCode);
            return false;
        }
        return true;
    }

    @Override
    public long getSongLength() {
        // With the model off this reports 0 even when a length is cached.
        return !AbstractPlayer.modelOff ? songLengthMs : 0;
    }

    @Override
    public void stopFrameSearch() {
        frameSearching = false;
    }

    @Override
    public File getFile() {
        if (filePath != null)
            return new File(filePath);
        else
            return null;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public IntBuffer getLevels() {
        if (!AbstractPlayer.modelOff) {
            // The result code is ignored; the same instance buffer is returned every time, holding
            // the last levels read.
            PlayerNative.GetLevels(playerId, levelsBuffer, 2);
        }
        return levelsBuffer;
    }

    @Override
    public int getVolume() {
        if (AbstractPlayer.modelOff)
            return -1;
        // Returns -1 with the model off or on failure, otherwise the volume the engine reports.
        long errorCode = PlayerNative.GetVolume(playerId, volumeBuffer, 1);
        if (errorCode == 1) {
            return volumeBuffer.get(0);
        } else {
            return -1;
        }
    }

    @Override
    public int getVolumeMonitor() {
        if (AbstractPlayer.modelOff)
            return -1;
        long errorCode = PlayerNative.GetVolumeMonitor(playerId, volumeBuffer, 1);
        if (errorCode == 1) {
            return volumeBuffer.get(0);
        } else {
            return -1;
        }
    }

    @Override
    public double getPitchValue() {
        return (AbstractPlayer.modelOff ? 0.0 : pitchPercent);
    }

    @Override
    public float getPositionPercent() {
        if (!AbstractPlayer.modelOff) {
            if (PlayerNative.GetPosition(playerId, positionBuffer, 1) == 1)
                return getSongLength() > 0 ? positionBuffer.get(0) * 100F / getSongLength() : 0;
            else
                return -1;
        } else {
            return -1;
        }
    }

    public static String[] getRecorderDevices() {
        // Sent as a text command; the comma-separated reply is split into device names.
        return !AbstractPlayer.modelOff ? PlayerNative.Command("GetRecorderDevices").split(",") : new String[0];
    }

    @Override
    public double getTempoValue() {
        return (AbstractPlayer.modelOff ? 0.0 : tempoPercent);
    }

    @Override
    public String getVersionString() {
        return getVersionText();
    }

    public static String getVersionText() {
        return AbstractPlayer.modelOff ? "Model off" : "PN " + PlayerNative.GetVersion();
    }

    @Override
    public boolean supportsRecording() {
        return false;
    }

    @Override
    public boolean isLooping() {
        return !AbstractPlayer.modelOff && PlayerNative.IsLooping(playerId);
    }

    /**
     * Switch high equalizer band to Kill
     */
    @Override
    public void setEqHighKill(boolean enabled) {
        if (AbstractPlayer.modelOff) return;
        this.eqHighKill = enabled;
        // Killing sends 0 to the band but leaves eqHighValue unchanged, so turning the kill off
        // resends the stored level.
        if (enabled) {
            setEqHigh(0);
        } else {
            setEqHighValue(eqHighValue);
        }
    }

    private boolean setEqHigh(int level) {
        return (PlayerNative.SetEqHigh(playerId, level) == 1);
    }

    @Override
    public void setEqHighValue(int eqHigh) {
        if (AbstractPlayer.modelOff) return;
        this.eqHighValue = eqHigh;
        // While the band is killed the new level is only stored; the kill switch sends it once the
        // kill is turned off.
        if (!eqHighKill) {
            setEqHigh(eqHigh);
        }
    }

    /**
     * Switch low equalizer band to Kill
     */
    @Override
    public void setEqLowKill(boolean enabled) {
        if (AbstractPlayer.modelOff) return;
        this.eqLowKill = enabled;
        if (enabled) {
            setEqLow(0);
        } else {
            setEqLowValue(eqLowValue);
        }
    }

    private boolean setEqLow(int level) {
        return (PlayerNative.SetEqLow(playerId, level) == 1);
    }

    @Override
    public void setEqLowValue(int eqLow) {
        if (AbstractPlayer.modelOff) return;
        this.eqLowValue = eqLow;
        if (!eqLowKill) {
            setEqLow(eqLow);
        }
    }

    /**
     * Switch mid equalizer band to Kill
     */
    @Override
    public void setEqMidKill(boolean enabled) {
        if (AbstractPlayer.modelOff) return;
        this.eqMidKill = enabled;
        if (enabled) {
            setEqMid(0);
        } else {
            setEqMidValue(eqMidValue);
        }
    }

    private boolean setEqMid(int level) {
        return PlayerNative.SetEqMid(playerId, level) == 1;
    }

    @Override
    public void setEqMidValue(int eqMid) {
        if (AbstractPlayer.modelOff) return;
        this.eqMidValue = eqMid;
        if (!eqMidKill) {
            setEqMid(eqMid);
        }
    }

    @Override
    public long loadFileObject(File fileToLoad) {
        // A null file is passed on as a null path, which loadFile treats as nothing to load and
        // reports as success.
        return loadFile(fileToLoad != null ? fileToLoad.getAbsolutePath() : null);
    }

    @Override
    public void setMute(boolean mute) {
        if (!AbstractPlayer.modelOff) {
            long err = PlayerNative.SetMute(playerId, mute);
            if (err != 1) {
                logger.warning("Error while muting player " + playerId + " - ERROR-CODE:" + err);
            }
        }
    }

    @Override
    public void setMuteMonitor(boolean mute) {
        if (AbstractPlayer.modelOff) return;
        long err = PlayerNative.SetMuteMonitor(playerId, mute);
        // Only a successful call is logged; a failure is silent.
        if (err == 1) {
            logger.info("Player " + playerId + ": muteMonitor: " + mute + " -> = " + err);
        }
    }

    @Override
    public void togglePause() {
        if (!AbstractPlayer.modelOff) {
            // Flips the stored flag rather than asking the engine whether it is playing.
            setPaused(!isPaused());
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    public void setReverse(boolean reverse) {
        // reversed changes only when the engine accepts the change; with the model off
        // setReverseEnabled returns true, so the flag still follows.
        if (setReverseEnabled(reverse))
            this.reversed = reverse;
    }

    @Override
    public void setPaused(boolean state) {
        if (!AbstractPlayer.modelOff) {
            // Pausing sends the play flag false and resuming sends true.
            long errorCode = PlayerNative.Play(playerId, !state);
            if (errorCode != 1) {
                logger.warning("Error whiling pausing(" + state + ") player " + playerId + ". Error-Code=" + errorCode);
            }
        }

        // The flag and timer change even when the native call fails. Resuming restarts the
        // elapsed-time clock and pausing zeroes it.
        paused = state;
        pauseStartTime = state ? 0 : System.currentTimeMillis();
    }

    @Override
    public void pitchDown(double percent) {
        // While tempo changes are disabled pitchUp and pitchDown do nothing; setPitch then clamps
        // the stepped value to 0..200.
        if (!AbstractPlayer.modelOff && tempoChangeEnabled)
            this.setPitch(pitchPercent - percent);
    }

    @Override
    public void pitchUp(double percent) {
        if (!AbstractPlayer.modelOff && tempoChangeEnabled)
            this.setPitch(pitchPercent + percent);
    }

    @Override
    @Deprecated
    public void setPitchExact(double percent) {
        if (!AbstractPlayer.modelOff) {
            if (PlayerNative.isInitialized() && filePath != null) {
                // Unlike setPitch, the percentage is passed without clamping.
                long errorCode = PlayerNative.SetFrequencyPitchEx(playerId, percent);
                if (errorCode == 1)
                    pitchPercent = percent;
                else
                    logger.warning("Player " + playerId + ": Couldn't pitchex to " + percent
                            + "% (" + pitchPercent + ") -> ERROR-CODE: " + errorCode);
            }
        }
    }

    @Override
    public boolean setReverseEnabled(boolean enabled) {
        if (!AbstractPlayer.modelOff) {
            long result = PlayerNative.SetReverse(playerId, enabled);
            if (result != 1) {
                logger.warning("Player " + playerId + ": Play reverse " + enabled
                        + " -> " + result);
                return false;
            }
        }
        return true;
    }

    @Override
    public void reloadAtCurrentPosition() {
        // Position and play state are captured before stop, because stop and the reload both
        // change them.
        long position = getPosition();
        boolean playing = isPlaying();
        stop();
        logger.info("Player " + playerId + ": Actual Time = " + position);
        // Reloads the same path; if the path is null nothing is loaded and the position is still
        // set.
        loadFile(filePath);
        this.setTimeMs(position);

        if (playing) {
            this.play();
        }
    }

    @Override
    public void stop() {
        if (!AbstractPlayer.modelOff) {
            long errorCode = PlayerNative.Stop(playerId);
            logger.info("Player " + playerId + ": stop. ERROR-CODE=" + errorCode);
        }
        // A stopped deck is treated as paused, so getElapsedTime reports 0 until play is called.
        paused = true;
        pauseStartTime = 0;
    }

    public void setCompressorCustom(boolean enabled, float gain,
                                    double attack, int release, int threshold, int ratio, int knee) {
        if (!AbstractPlayer.modelOff) {
            // Builds a text command, e.g. SetCompressor(1,true,0.5,10.0,200,-20,4,2), with
            // arguments in the order enabled, gain, attack, release, threshold, ratio, knee.
            String command = "SetCompressor(" + playerId + ",";
            command += enabled + ",";
            command += gain + ",";
            command += attack + ",";
            command += release + ",";
            command += threshold + ",";
            command += ratio + ",";
            command += knee + ")";
            PlayerNative.Command(command);
        }

    }

    @Override
    public void setCompressor(boolean enabled, float ratio, float gainMakeUp,
                              float attack, float release, float threshold, float knee) {
        if (!AbstractPlayer.modelOff) {
            // Sends the same command name with the arguments in the order enabled, ratio,
            // gainMakeUp, attack, release, threshold, knee.
            StringBuffer command = new StringBuffer();
            command.append("SetCompressor(");
            command.append(playerId);
            command.append(",");
            command.append(enabled);
            command.append(",");
            command.append(ratio);
            command.append(",");
            command.append(gainMakeUp);
            command.append(",");
            command.append(attack);
            command.append(",");
            command.append(release);
            command.append(",");
            command.append(threshold);
            command.append(",");
            command.append(knee);
            command.append(")");
            PlayerNative.Command(command.toString());
        }
    }

    @Override
    @Deprecated
    public void clearEffects() {
        if (!AbstractPlayer.modelOff) {
        }
    }

    @Override
    public void seekToLastPosition() {
        this.setPlaybackOffset(this.lastPosition);
    }

    public void seekToCurrent() {
        // Reads the live position; with the model off that is -1, which becomes the offset.
        this.setPlaybackOffset(this.getPosition());
    }

    public void startRecording(boolean play) {
        if (AbstractPlayer.modelOff) return;
        loadFile("record://" + getRecordChannel());
        if (play) {
            play();
        }
    }

    public void stopRecording() {
        if (AbstractPlayer.modelOff) return;
        // Stop comes before unload, and unload clears the path, length and offset.
        stop();
        unload();
    }

    @Override
    public void setPlaybackOffset(long offsetInMs) {
        playbackOffset = offsetInMs;
    }

    public void setCutoffLevel(int cutoff) {
        if (AbstractPlayer.modelOff) return;
        this.cutoffAmount = cutoff;
        if (filterEnabled) {
            // The level is inverted before it is sent, e.g. a cutoff of 3000 sends 7000. With the
            // filter off the cutoff comes from the resonance amount instead, or is fully open at
            // 10000 when resonance is off too.
            setCutOff(10000 - cutoff);
            if (resonanceEnabled) {
                setResonance(resonanceAmount);
            } else {
                setResonance(0);
            }
        } else {
            if (resonanceEnabled) {
                setResonance(resonanceAmount);
                setCutOff(10000 - resonanceAmount);
            } else {
                setResonance(0);
                setCutOff(10000);
            }
        }
    }

    private void setResonance(int resonance) {
        if (AbstractPlayer.modelOff) return;
        long errorCode = PlayerNative.SetResonance(playerId, resonance);
        logger.fine("setResonance=" + resonance + ". ERROR-CODE:" + errorCode);
    }

    private void setCutOff(int cutoff) {
        if (AbstractPlayer.modelOff) return;
        long errorCode = PlayerNative.SetCutOff(playerId, cutoff);
        logger.fine("cut off =" + cutoff + ". ERROR-CODE:" + errorCode);
    }

    @Override
    public void setFilter(boolean enabled, int level) {
        // Stored before the pass calls so that setFilterAmount, which returns early while the
        // filter is off, sees the new state.
        filterEnabled = enabled;
        if (!filterEnabled) {
            enableHighPass(false);
            enableLowPass(false);
        } else {
            enableHighPass(true);
            enableLowPass(true);
            setFilterAmount(level);
        }
    }

    @Override
    public long enableHighPass(boolean enabled) {
        long errorCode = PlayerNative.EnableHighPass(playerId, enabled);
        if (errorCode != 1) {
            logger.warning("Couldn't enable high pass! error-code=" + errorCode);
        } else {
            // The mirror flag changes only on success, so setFilterAmount keeps trying to switch
            // the pass on while the engine refuses.
            highPassEnabled = enabled;
        }
        return errorCode;
    }

    @Override
    public long enableLowPass(boolean enabled) {
        long errorCode = PlayerNative.EnableLowPass(playerId, enabled);
        if (errorCode != 1) {
            logger.warning("Couldn't enable low pass! error-code=" + errorCode);
        } else {
            lowPassEnabled = enabled;
        }
        return errorCode;
    }

    @Override
    public void setFilterAmount(int level) {
        if (AbstractPlayer.modelOff) return;
        if (!filterEnabled) return;

        // With resonance off, both the low-pass and the high-pass resonance are zeroed before the
        // cutoff changes.
        if (!resonanceEnabled) {
            setResonance(0);
            setHighPassResonance(0);
        }
        cutoffAmount = level;
        // The 0..10000 level maps to 0..200. For realLevel 100, i.e. levels 5000 to 5049, both
        // passes are switched off, which leaves the signal unfiltered.
        int realLevel = level / 50;
        if (realLevel == 100) {
            enableHighPass(false);
            enableLowPass(false);
        } else {
            // Passes are switched on first and the method then calls itself once, when both are
            // on. The second call takes the branch that sends the cutoff value.
            if (!highPassEnabled || !lowPassEnabled) { // at least one is not enabled
                if (!highPassEnabled) {
                    enableHighPass(true);
                }
                if (!lowPassEnabled) {
                    enableLowPass(true);
                }
                // Reset cutoff values after enabling

                if (highPassEnabled && lowPassEnabled) setFilterAmount(level);
            } else {   // Change cutoff value
                // Check if high or low pass
                if (realLevel < 100) { // Lowpass
                    // Low-pass side: the cutoff is the square of realLevel, e.g. level 2500 gives
                    // realLevel 50 and cutoff 2500.
                    int cutoffLevel = (int) Math.pow(realLevel, 2);
                    PlayerNative.SetCutOff(getPlayerId(), cutoffLevel);
                } else { // Highpass
                    // High-pass side: (200 - realLevel - 100) squared, halved. Level 7500 gives
                    // realLevel 150, (-50)² × 0.5 = 1250; level 10000 gives realLevel 200, (-100)²
                    // × 0.5 = 5000.
                    int cutoffLevel = (int) (Math.pow((200 - realLevel) - 100, 2) * 0.5);
                    PlayerNative.SetHighPassCutOff(getPlayerId(), cutoffLevel);
                }
            }
        }

    }

    private void setHighPassResonance(int resonance) {
        if (AbstractPlayer.modelOff) return;
        long errorCode = PlayerNative.SetHighPassResonance(playerId, resonance);
        logger.fine("setHighPassResonance=" + resonance + ". ERROR-CODE:" + errorCode);
    }

    @Override
    public void setEchoAmount(int level) {
        if (AbstractPlayer.modelOff) return;
        applyEcho(echoEnabled, level);
    }

    private void applyEcho(boolean enabled, int level) {
        if (AbstractPlayer.modelOff) return;
        float feedback = 0.5f;
        float wetMix = 0.5f;
        // Integer arithmetic before the float conversion: level 5000 gives a delay of 5000 × 300 /
        // 10000 = 150, and any level below 34 gives 0.
        float delay = level * 300 / 10000;
        int errorCode = PlayerNative.SetEcho(playerId, enabled, delay, 0.5f, feedback, wetMix);
        if (errorCode != 1) {
            logger.warning("Couldn't set delay. ERROR-CODE=" + errorCode);
        } else {
            logger.fine("delayValue-value =" + level + ". ERROR-CODE:" + errorCode);
        }
    }

    @Override
    public void setEchoParams(boolean enabled, double delay, double feedback,
                              double gain) {
        if (!AbstractPlayer.modelOff) {
            // The dry level is the complement of gain, e.g. gain 0.3 passes 0.7 as the last
            // argument.
            PlayerNative.SetEcho(playerId, enabled, delay, feedback, gain, 1 - gain);
        }

    }

    @Override
    public void setFlangerEnabled(boolean enabled, int level) {
        // The flag is stored first because setFlangerAmount sends the current flag together with
        // the level.
        flangerEnabled = enabled;
        setFlangerAmount(level);
    }

    @Override
    public void setFlangerAmount(int level) {
        if (AbstractPlayer.modelOff) return;
        applyFlanger(flangerEnabled, level);
    }

    private void applyFlanger(boolean enabled, int level) {
        if (AbstractPlayer.modelOff) return;
        float range = 1;
        // The level is scaled to a fraction, e.g. 5000 becomes 0.5; the other flanger parameters
        // are fixed.
        long errorCode = PlayerNative.SetFlanger(playerId, enabled, range, level / 10000f, 0.91f, 0.44f);
        logger.fine("flanger-value =" + level + ". ERROR-CODE:" + errorCode);
    }

    public int getFrameSearchLength() {
        return frameSearchLength;
    }

    public void setFrameSearchLength(int length) {
        if (!AbstractPlayer.modelOff) {
            // With the model off the length is not stored either, so getFrameSearchLength keeps
            // the old value.
            frameSearchLength = length;
            PlayerNative.SetFrameSearchLength(playerId, frameSearchLength);
        }
    }

    @Override
    public void setGain(int gain) {
        if (!AbstractPlayer.modelOff) {
            long errorCode = PlayerNative.SetGain(playerId, gain);
            if (errorCode == 1) {
                logger.info("Player " + playerId + ": set gain =" + gain + " -> " + errorCode);
            } else {
                logger.warning("Player " + playerId + ": Couldn't set gain =" + gain + " -> Error-Code=" + errorCode);
            }
        }
    }

    @Override
    public long setHighPassCutOff(int cutoff) {
        // Not guarded by modelOff; failures are logged and the code is returned.
        long errorCode = PlayerNative.SetHighPassCutOff(playerId, cutoff);
        if (errorCode != 1) {
            logger.warning("Couldn't set high pass cut off! error-code=" + errorCode);
        }
        return errorCode;
    }

    @Override
    public long setHighPassResonanceValue(int amount) {
        long errorCode = PlayerNative.SetHighPassResonance(playerId, amount);
        if (errorCode != 1) {
            logger.warning("Couldn't set high pass resonance! error-code=" + errorCode);
        }
        return errorCode;
    }

    @Deprecated
    public boolean setLooping(boolean loop) {
        return applyLoop(loop, true);
    }

    /** @param currentVolume in Percent */
    @Override
    public void setVolumePercent(int currentVolume) {
        if (AbstractPlayer.modelOff || !hasLoadedFile())
            return;
        // Percent is scaled to the engine's 0..127 volume with integer division, e.g. 50 gives 50
        // × 127 / 100 = 63.
        int vol = currentVolume * 127 / 100;
        setVolume(vol);
    }

    public boolean hasLoadedFile() {
        // Also checks that the file still exists on disk, so a deck whose file was removed ignores
        // setVolumePercent.
        return !AbstractPlayer.modelOff && filePath != null && new File(filePath).exists();
    }

    @Override
    public void setPan(int pan) {
        if (AbstractPlayer.modelOff) return;
        long errorCode = PlayerNative.SetPan(playerId, pan);
        if (errorCode == 1) {
            logger.info("Player " + playerId + ": set pan =" + pan);
        } else {
            logger.warning("Player " + playerId + ": Couldn't set pan =" + pan + " -> Error-Code=" + errorCode);
        }
    }

    @Override
    public void setTempoEnabled(boolean enabled) {
        if (!AbstractPlayer.modelOff) {
            // With the model off the flag is left as it is.
            tempoChangeEnabled = enabled;
        }
    }

    @Override
    public void setPitchShift(double percentage) {
        if (AbstractPlayer.modelOff) return;

        float shiftFactor;
        // At or above 100 percent the factor is percent / 100, e.g. 150 gives 1.5. Below 100 the
        // range is squeezed into 0.5..1.0, e.g. 50 gives 0.25 + 0.5 = 0.75 and 0 gives 0.5.
        if (percentage >= 100) {
            shiftFactor = (float) (percentage) / 100f;
        } else {
            shiftFactor = (float) ((percentage / 2) / 100) + 0.5f;
        }

        long errorCode = PlayerNative.SetPitchShifter(playerId, shiftFactor);
        if (errorCode == 1) {
            logger.finest("Player " + playerId + ": shift pitch to  " + percentage + "% (" + shiftFactor + ")");
        } else {
            logger.warning("Player " + playerId + ": Couldn't shift pitch to " + percentage
                    + "% (" + shiftFactor + ") -> ERROR-CODE: " + errorCode);
        }
    }

    public void setPitchShifterRaw(int percentage) {
        // Tenths of a unit, e.g. 10 sends a factor of 1.0; no modelOff guard.
        PlayerNative.SetPitchShifter(playerId, percentage / 10f);
    }

    public void setResonanceAmount(int level) {
        if (AbstractPlayer.modelOff) return;
        this.resonanceAmount = level;
        if (!resonanceEnabled) return;
        // The 0..10000 level maps to 0..200, and up to 100 the low-pass path is used. For level
        // 2500, realLevel 50 gives 50² × 0.5 = 1250, doubled to 2500, so the resonance sent is
        // 10000 - 2500 = 7500.
        int realLevel = level / 50;

        if (realLevel <= 100) {
            int cutoffLevel = (int) (Math.pow(realLevel, 2) * 0.5);
            cutoffLevel *= 2;
            setResonance(10000 - cutoffLevel);
            // Enable low pass & disable high pass
            enableLowPass(true);
            enableHighPass(false);

            // With the filter on, the cutoff is the same computed value; with it off, the inverted
            // value is sent straight to the engine.
            if (filterEnabled) {
                setCutOff(cutoffLevel);
            } else {
                PlayerNative.SetCutOff(getPlayerId(), 10000 - cutoffLevel);
            }
        } else {
            // Above 100 only the high-pass resonance changes, e.g. level 7500 gives realLevel 150,
            // 50² × 0.5 = 1250, doubled to 2500.
            int cutoffLevel = (int) (Math.pow(realLevel - 100, 2) * 0.5);
            cutoffLevel *= 2;
            setHighPassResonance(cutoffLevel);
        }

    }

    public void applyResonance(int level) {
        if (AbstractPlayer.modelOff) return;
        this.resonanceAmount = level;
        // Same selection as setCutoffLevel: the cutoff follows the filter amount while the filter
        // is on and the resonance level while it is off, always inverted from 10000.
        if (resonanceEnabled) {
            setResonance(level);
            if (filterEnabled) setCutOff(10000 - cutoffAmount);
            else setCutOff(10000 - level);
        } else {
            if (filterEnabled) {
                setCutOff(10000 - cutoffAmount);
                setResonance(0);
            } else {
                setCutOff(10000);
                setResonance(0);
            }
        }

    }

    @Override
    public void setResonanceEnabled(boolean enabled, int level) {
        resonanceEnabled = enabled;
        // Turning resonance off zeroes only the low-pass resonance; the high-pass resonance keeps
        // its last value.
        if (enabled) applyResonanceAmount(level);
        else setResonance(0);

    }

    @Override
    public void applyResonanceAmount(int level) {
        if (AbstractPlayer.modelOff) return;
        this.resonanceAmount = level;
        // The amount is stored even while resonance is off, so turning it on later applies the
        // level last set here.
        if (!resonanceEnabled) return;
        int realLevel = resonanceAmount / 50;
        int center = 5000;
        // Quarter of the square of level / 50, sent to both passes: level 5000 gives 100² × 0.25 =
        // 2500, and 10000 gives 10000.
        int resLevel = (int) (Math.pow(realLevel, 2) * 0.25);
        setResonance(resLevel);
        setHighPassResonance(resLevel);
    }

    public void setScratchMode(boolean enabled) {
        long errorCode = PlayerNative.SetScratchMode(playerId, enabled);
        if (errorCode != 1) {
            logger.warning("Failed to set scratch mode to " + enabled + " - error-code:" + errorCode);
        }
    }

    @Override
    public void setTimeStretch(double percent) {
        if (AbstractPlayer.modelOff) return;

        // Inverted around 10000 in steps of 50 per percent, e.g. 10 percent gives 10000 - 500 =
        // 9500 and 0 gives 10000.
        int stretchFactor = (int) Math.round((percent) * 50);
        stretchFactor = 10000 - stretchFactor;

        long errorCode = PlayerNative.SetTimeStretcher(playerId, stretchFactor);
        // Code -17 is accepted like success, so the stored tempo follows the request in that case
        // too.
        if (errorCode == 1 || errorCode == -17) {
            tempoPercent = percent;
        } else {
            logger.warning("Error while setting time stretching...error-code=" + errorCode);
        }
    }

    public void setTimeStretchRaw(double factor) {
        int temp = (int) (Math.pow(2.0, (float) (((((factor - 100) * 12) / 100) + 1) * -1) / 12.0F) * 5000.0);
        // Sends factor × 50 to the engine, e.g. 100 gives 5000.
        int temp2 = (int) (factor * 50.0);
        PlayerNative.SetTimeStretcher(playerId, temp2);
    }

    public void setTempoSpeed(double factor) {
        // At 100 the pitch shifter goes back to 1 and the pitch to 100; setPitch(factor) below
        // then sets 100 again.
        if (factor == 100) {
            // reset
            setPitchShifter(1);
            setPitch(100);
        } else {
            // Factor 2^(-(factor - 100) / 100), which pulls the pitch back while the speed
            // changes. For 112: 12 × 12 / 100 = 1.44, negated and divided by 12 gives -0.12, and
            // 2^-0.12 ≈ 0.92.
            setPitchShifter((float) Math.pow(2.0, (float) (((((factor - 100) * 12) / 100) + 0) * -1) / 12.0F));
        }

        // Changes the deck speed, clamped to 0..200 by setPitch.
        setPitch(factor);
    }

    @Override
    public void setPitchShifter(float factor) {
        PlayerNative.SetPitchShifter(playerId, factor);
    }

    /**
     * @return error code, 1 on success
     */
    @Override
    public long unload() {
        if (AbstractPlayer.modelOff) return 1L;

        long errorCode = PlayerNative.Unload(playerId);

        if (errorCode != 1) {
            logger.info("Couldn't unload song " + filePath + " => error-code: "
                    + errorCode);
        } else {
            logger.info("Unload track " + filePath);
            // The path, offset and cached length are cleared only when the engine confirms the
            // unload; on failure the deck keeps reporting its song.
            filePath = null;
            this.setPlaybackOffset(0);
            songLengthMs = 0;
        }

        return errorCode;
    }

    /**
     * Checks a software key
     */
    public static int keyCheck(String swkey, String mac) {
        try {
            // The key is encoded as ISO-8859-1 bytes and the second value with the platform
            // default; -9 stands for an encoding error.
            return (int) PlayerNative.SKF(swkey.getBytes("ISO-8859-1"), mac.getBytes());
        } catch (UnsupportedEncodingException e) {
            return -9;
        }
    }

    public static int keyCheck(byte[] swkey, byte[] mac) {
        return (int) PlayerNative.SKF(swkey, mac);
    }

    public static int keyCheckUnicode(String swkey, int mac) {
        try {
            // Any exception from the native call is turned into -9.
            return (int) PlayerNative.SKFU(swkey, mac);
        } catch (Exception e) {
            return -9;
        }
    }

    public static int tkfCheck(String key, String filename) {
        try {
            // Same encoding rule as keyCheck: the key as ISO-8859-1 and the file name with the
            // platform default.
            return (int) PlayerNative.TKF(key.getBytes("ISO-8859-1"), filename.getBytes());
        } catch (UnsupportedEncodingException e) {
            return -9;
        }
    }

    public static int tkfCheckUnicode(String key, int swkey) {
        return (int) PlayerNative.TKFU(key, swkey);
    }

    /**
     * Set up native audio engine; the buffer sizes are applied before the engine is initialized
     *
     * @param sSystem     sound system
     * @param quality     playback quality
     * @param stretching  sound stretching
     * @param freq        sample frequency
     * @param outputIndex integer index from output device
     * @param latencyOut  in ms (default= {@value NativePlayer#DEFAULT_OUTPUT_LATENCY_MS})
     * @param latencyIn   in ms (default= {@value NativePlayer#DEFAULT_INPUT_LATENCY_MS})
     */
    public static long initAudioEngine(DeviceType sSystem,
                                       MixerQuality quality, TimeStretchQuality stretching,
                                       SampleFrequency freq, int outputIndex, int latencyOut, int latencyIn) {
        // With the model off nothing is stored and 1 is returned.
        if (AbstractPlayer.modelOff)
            return 1;

        if (quality == null) quality = MixerQuality.MIXER_QUALITY_NORMAL;
        if (freq == null) freq = SampleFrequency.FREQUENCY_44100;
        if (stretching == null)
            stretching = TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE;
        // -1 means use the class default latency; nulls fall back to the same defaults as the
        // static fields.
        if (latencyOut == -1) latencyOut = DEFAULT_OUTPUT_LATENCY_MS;
        if (latencyIn == -1) latencyIn = DEFAULT_INPUT_LATENCY_MS;

        // The settings are stored before the initialized check, so they change even when the
        // engine is already running and the call has no other effect.
        soundSystem = sSystem;
        mixerQuality = quality;
        timeStretchQuality = stretching;
        sampleFrequency = freq;
        outputLatencyMs = latencyOut;
        inputLatencyMs = latencyIn;
        deviceIndex = outputIndex;
        long errorCode = 1;

        // The buffer sizes must be set before the engine is initialized; an engine that is already
        // running returns 1 without being set up again.
        if (!PlayerNative.isInitialized()) {
            // Setup latency before allocating
            long edgeresult;
            try {
                edgeresult = PlayerNative.SetBufferSizesMS(bufferSizeMs, outputLatencyMs);
            } catch (UnsatisfiedLinkError e) {
                // -25 stands in for a native library without this entry point; the failure is
                // logged and initialization still goes ahead.
                edgeresult = -25;
            }
            if (edgeresult == 1) {
                logger.info("Setting latency to: " + outputLatencyMs);
            } else {
                logger.warning("Couldn't set latency. error-code=" + edgeresult + ". Latency=" + outputLatencyMs);
            }

            try {
                edgeresult = PlayerNative.SetRecordBufferSizesMS(inputLatencyMs);
            } catch (UnsatisfiedLinkError e) {
                edgeresult = -25;
            }
            if (edgeresult == 1) {
                logger.info("Setting latency_oudio_in to: " + inputLatencyMs);
            } else {
                logger.warning("Couldn't set latency_audio_in. error-code=" + edgeresult + ". Latency=" + inputLatencyMs);
            }

            errorCode = (long) PlayerNative.initAudioEngine(soundSystem.getCode(), mixerQuality,
                    timeStretchQuality, sampleFrequency, deviceIndex, outputLatencyMs, inputLatencyMs);
            if (errorCode == 1) {
                logger.info(String.format("AudioEngine successfully initialized."
                                + " SoundSystem:%s - MixerQuality:%s - Frequency: %s"
                                + " - ouputLatecy: %d ms - inputLatency: %d ms",
                        sSystem + "", quality, freq, latencyOut,
                        latencyIn));
                logger.info("Soundcards=" + PlayerNative.GetSoundcards());
            } else {
                logger.warning("AudioEngine couldn't be initialized. error-code=" + errorCode);
            }
        }
        return errorCode;
    }

    @Override
    public void setVolumeMonitor(int vol) {
        if (AbstractPlayer.modelOff) return;
        long errorCode = PlayerNative.SetVolumeMonitor(playerId, vol);
        logger.fine("Player " + playerId + ": SetVolumeMonitor=" + vol + ". ERROR-CODE=" + errorCode);
        // The inherited monitor volume is stored whatever the native result.
        monitorVolume = vol;
    }

    @Override
    public double getBpm() {
        if (AbstractPlayer.modelOff) return -1;
        // The native result code is not checked, so the buffer may still hold the previous deck
        // value.
        PlayerNative.GetBPM(playerId, bpmFloatBuffer, 1);

        double bpm = bpmFloatBuffer.get(0);
        // A bpm of 0 is returned as is; doubling 0 would never reach minBpm.
        if (bpm != 0) {
            // Fold the value into the range of the bpm mode
            while (bpm > bpmMode.maxBpm) {
                bpm /= 2;
            }
            while (bpm < bpmMode.minBpm) {
                bpm *= 2;
            }
        }
        return bpm;
    }

    @Override
    public void setOutputDeviceIndex(int index) {
        // Takes effect at the next loadFile, which also resets the index to 0 if it is past the
        // soundcard count.
        outputDeviceIndex = index;
    }

    @Override
    public void setInputDeviceIndex(int index) {
        inputDeviceIndex = index;
    }

    // Seeking within song (Percent)
    @Override
    public void seekPercent(float percentPosition) {
        if (AbstractPlayer.modelOff) return;
        // Converts percent of the cached length into milliseconds, e.g. 25 percent of 200000 ms
        // gives 50000.
        double seekPos = (percentPosition * this.getSongLength()) / 100.0;
        this.setTimeMs((long) seekPos);
    }

    @Override
    public String[] getSectionNames() {
        java.util.ArrayList<String> arr = new java.util.ArrayList<String>();
        // Greedy match on a bracketed prefix, e.g. "[Group] Speakers" gives "Group"; names without
        // a leading bracket are skipped and duplicates are added once.
        Pattern p = Pattern.compile("\\[(.*)\\].*");

        String[] sections = getSoundcards();
        for (String string : sections) {
            Matcher m = p.matcher(string);
            if (m.matches()) {
                String result = m.group(1);
                if (!arr.contains(result))
                    arr.add(result);
            }
        }
        return arr.toArray(new String[]{});
    }

    public static int skkCheck(byte[] swkey, byte[] mac) {
        try {
            return (int) PlayerNative.SKK(swkey, mac);
        } catch (UnsatisfiedLinkError e) {
            // A native library without this entry point gives -9.
            return -9;
        }
    }

    public static byte[] normalizeKey(String key) {
        // Drops dashes and lowercases before taking the bytes, e.g. "AB-CD" gives the bytes of
        // "abcd".
        return key.replace("-", "").toLowerCase().getBytes();
    }

    public static byte[] purchaseKeyBytes(String purchase) {
        return ("PURCHASE_ID=" + purchase).getBytes();
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public static void setSampleFrequencyPitch(int slotnr, double freqPitchPercentage) {
        if (AbstractPlayer.modelOff) return;
        // Percent is converted to a ratio, e.g. 150 sends 1.5.
        long errorCode = PlayerNative.SetSampleFrequencyPitch(slotnr, (float) (freqPitchPercentage / 100));
        if (errorCode != 1) {
            logger.warning("Error while setting sample frequency pitch. error-code=" + errorCode);
        }
    }

    public long getChannelHandle() {
        // 0 with the model off.
        return !AbstractPlayer.modelOff ? PlayerNative.GetChannelHandle(playerId) : 0L;
    }

    public void setEqBandWidth(float value) {
        if (AbstractPlayer.modelOff) return;
        PlayerNative.SetEqBandWidth(playerId, value);
    }

    public long addPlaybackSnippet(long startMs, long endMs) {
        if (AbstractPlayer.modelOff) return 1;
        // With the model off 1 is returned without contacting the engine.
        return PlayerNative.AddPlaybackSnippet(playerId, startMs, endMs);
    }

    public static MixdownFormat findMixdownFormat(int fileFormatId, boolean fallbackToFirst) {
        // Queries and unmarshals the full format list on each call, then searches it linearly by
        // id.
        MixdownFormats mixdownFormats = getMixdownFormats2();
        MixdownFormat[] formats = mixdownFormats.getMixdownFormats();
        if (formats == null) return null;
        for (MixdownFormat f : formats) {
            if (f.getId() == fileFormatId) {
                return f;
            }
        }
        // When no id matches, the first format is returned only if the caller asked for a
        // fallback; otherwise null.
        if (!fallbackToFirst) return null;
        return formats[0];
    }

    public static long isVideoDecoderWorking() {
        // With the model off this reports 1 without asking the engine.
        return AbstractPlayer.modelOff ? 1 : PlayerNative.isVideoFileDecoderWorking();
    }


}
