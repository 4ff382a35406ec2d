package model;

import com.solvato.model.pn.NativeSwingSetter;
import com.solvato.model.pn.WaveAnalyzerOptions;
import com.solvato.model.pn.WaveAnalyzerResult;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;

import solvato.MixerQuality;
import solvato.SampleFrequency;
import solvato.TimeStretchQuality;

/**
 * Stand-in for model.PlayerNative, the JNI binding of the vendor's native audio engine, which is
 * not available. Only the members the project calls are here. Files are read, measured, played and
 * converted with javax.sound.sampled (WAV, AIFF, AU); a player's position runs on a clock, and the
 * sound goes to a Clip when the machine has one. Licence and edition calls answer as an unpaid copy:
 * SetJava gives the demo edition 4, the key checks always refuse. Effects, EQ, devices and the
 * like do nothing; what the JDK can't do (video, CD, ASIO, sampler, mixdown of live players,
 * analysis) answers NOT_AVAILABLE. Calls return 1 on success.
 */
public class PlayerNative {
    public static final int WAV_FORMAT_ID = 1;
    public static final int MP3_FORMAT_ID = 2;
    public static final int AIFF_FORMAT_ID = 3;
    public static final int AU_FORMAT_ID = 4;

    static final int OK = 1;
    static final int REFUSED = -1;
    static final int NOT_LOADED = -2;
    static final int NOT_FOUND = -3;
    static final int UNSUPPORTED = -4;
    static final int WRITE_FAILED = -5;
    static final int CANCELLED = -6;
    static final int NOT_AVAILABLE = -25;
    static final int DEMO_EDITION = 4;

    private static final Object[][] FORMATS = {
            {WAV_FORMAT_ID, AudioFileFormat.Type.WAVE},
            {AIFF_FORMAT_ID, AudioFileFormat.Type.AIFF},
            {AU_FORMAT_ID, AudioFileFormat.Type.AU}};

    private static final Map<Integer, Channel> channels = new HashMap<Integer, Channel>();
    private static boolean initialized;

    /** One player channel: the loaded file and its clock. */
    private static class Channel {
        long lengthMs, positionMs, startedNanos;
        boolean playing, looping;
        double speed = 1;
        int volume = 127, volumeMonitor = 127;
        Clip clip;

        long position() {
            if (playing) {
                positionMs = Math.min(lengthMs, positionMs + (long) ((System.nanoTime() - startedNanos) / 1e6 * speed));
                startedNanos = System.nanoTime();
                playing = positionMs < lengthMs;
            }
            return positionMs;
        }

        void run(boolean play) {
            position();
            playing = play && positionMs < lengthMs;
            startedNanos = System.nanoTime();
            if (clip != null) {
                clip.setMicrosecondPosition(positionMs * 1000);
                if (playing) clip.start(); else clip.stop();
            }
        }
    }

    /** Effects and settings are accepted on a loaded player and change nothing. */
    private static long accept(int player) {
        return channels.containsKey(player) ? OK : NOT_LOADED;
    }

    private static long put(IntBuffer buffer, long value) {
        buffer.put(0, (int) value);
        return OK;
    }

    private static long lengthMs(AudioInputStream in) {
        AudioFormat f = in.getFormat();
        return (long) (in.getFrameLength() * 1000 / f.getFrameRate());
    }

    /* ---------- engine ---------- */

    public static boolean isInitialized() {
        return initialized;
    }

    public static long SetBufferSizesMS(int bufferMs, int latencyMs) {
        return OK;
    }

    public static long SetRecordBufferSizesMS(int latencyMs) {
        return OK;
    }

    public static int initAudioEngine(int deviceType, MixerQuality quality, TimeStretchQuality stretching,
                                      SampleFrequency frequency, int deviceIndex, int latencyOut, int latencyIn) {
        initialized = true;
        return OK;
    }

    public static void cleanupPlayer() {
        for (int id : channels.keySet().toArray(new Integer[0])) Unload(id);
        initialized = false;
    }

    public static long SetDebug(boolean enabled) {
        return OK;
    }

    public static String Command(String command) {
        if (command.startsWith("GetVolumeRange")) return "0,127";
        if (command.startsWith("GetCDDrives")) return null;
        return "";
    }

    public static String GD() {
        return "";
    }

    public static String GetVersion() {
        return "stand-in (javax.sound.sampled)";
    }

    public static long setupBeatOptions(int range, int minBpm, int maxBpm) {
        return OK;
    }

    /* ---------- licence and edition: an unpaid copy ---------- */

    public static int SetJava(String version) {
        return DEMO_EDITION;
    }

    public static boolean ISFA(int feature) {
        return false;
    }

    public static long SKF(byte[] key, byte[] mac) {
        return REFUSED;
    }

    public static long SKFU(String key, int mac) {
        return REFUSED;
    }

    public static long TKF(byte[] key, byte[] file) {
        return REFUSED;
    }

    public static long TKFU(String key, int swkey) {
        return REFUSED;
    }

    public static long SKK(byte[] key, byte[] mac) {
        return REFUSED;
    }

    public static void setDemoPhase1Runnable(Runnable runnable) {
    }

    public static void setDemoPhase2Runnable(Runnable runnable) {
    }

    public static long DDN(String value) {
        return OK;
    }

    public static String getReg(int root, String key, String value) {
        return null;
    }

    public static String getRegSubKey(int root, String key, int index) {
        return null;
    }

    /* ---------- files ---------- */

    public static String GetSupportedAudioFiles() {
        StringBuilder sb = new StringBuilder();
        for (AudioFileFormat.Type type : AudioSystem.getAudioFileTypes()) {
            sb.append(sb.length() > 0 ? "|" : "").append(type.getExtension());
            if (type.equals(AudioFileFormat.Type.AIFF)) {
                sb.append("|aiff");
            }
        }
        return sb.toString();
    }

    public static String GetSupportedVideoFiles() {
        return "";
    }

    public static long isVideoFileDecoderWorking() {
        return 0;
    }

    public static long CalcSongLength(String url, IntBuffer result, int size) {
        if (!new File(url).isFile()) return NOT_FOUND;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(url))) {
            return put(result, lengthMs(in));
        } catch (Exception e) {
            return UNSUPPORTED;
        }
    }

    public static String MixDownqueryXMLDescription() {
        StringBuilder xml = new StringBuilder("<mixdownformats>");
        for (Object[] f : FORMATS) {
            AudioFileFormat.Type type = (AudioFileFormat.Type) f[1];
            if (AudioSystem.isFileTypeSupported(type)) {
                xml.append("<mixdownformat id=\"").append(f[0]).append("\" default=\"")
                        .append(f[0].equals(WAV_FORMAT_ID)).append("\"><name>")
                        .append(type.getExtension().toUpperCase())
                        .append("</name><bitrates/><defaultbitrate>-1</defaultbitrate></mixdownformat>");
            }
        }
        return xml.append("</mixdownformats>").toString();
    }

    /**
     * Writes src as dst in the format with the given id (the bit rate doesn't apply to PCM).
     * Progress goes to the setter in percent; a non-zero cancel flag stops and removes dst.
     */
    public static long ConvertFile(String src, String dst, final NativeSwingSetter setter, final IntBuffer cancelFlag,
                                   int formatId, int bitRate) {
        AudioFileFormat.Type type = null;
        for (Object[] f : FORMATS) {
            if (f[0].equals(formatId)) type = (AudioFileFormat.Type) f[1];
        }
        if (!new File(src).isFile()) return NOT_FOUND;
        if (type == null) return UNSUPPORTED;
        AudioInputStream in;
        try {
            in = AudioSystem.getAudioInputStream(new File(src));
        } catch (Exception e) {
            return UNSUPPORTED;
        }
        final long total = Math.max(1, in.getFrameLength() * in.getFormat().getFrameSize());
        InputStream counting = new FilterInputStream(in) {
            long done;

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (cancelFlag != null && cancelFlag.get(0) != 0) throw new IOException("cancelled");
                int n = super.read(b, off, len);
                if (n > 0) {
                    done += n;
                    if (setter != null) setter.setValue((int) (done * 100 / total));
                }
                return n;
            }
        };
        AudioInputStream out = new AudioInputStream(counting, in.getFormat(), in.getFrameLength());
        if (!AudioSystem.isFileTypeSupported(type, out)) {
            AudioFormat f = in.getFormat();
            out = AudioSystem.getAudioInputStream(new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, true), out);
        }
        try {
            AudioSystem.write(out, type, new File(dst));
            return OK;
        } catch (Exception e) {
            new File(dst).delete();
            return cancelFlag != null && cancelFlag.get(0) != 0 ? CANCELLED : WRITE_FAILED;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    public static long CalcReplayGainUnicode(String url, FloatBuffer result, int size, NativeSwingSetter setter, IntBuffer cancel) {
        return NOT_AVAILABLE;
    }

    public static long CalcBPMUnicode(String url, FloatBuffer result, int size, NativeSwingSetter setter, IntBuffer cancel,
                                      int range, ArrayList silence) {
        return NOT_AVAILABLE;
    }

    public static long CalcSilenceDBUnicode(String url, IntBuffer result, int size, float db) {
        return NOT_AVAILABLE;
    }

    public static long OpenFileUnicode(String url) {
        return NOT_AVAILABLE;
    }

    public static long CloseFile(long handle) {
        return NOT_AVAILABLE;
    }

    public static long GetSongLength(long handle, IntBuffer result) {
        return NOT_AVAILABLE;
    }

    public static long CalcWaveForm(long handle, long channel, ByteBuffer result, int height, double quality) {
        return NOT_AVAILABLE;
    }

    public static long AnalyzeData(NativeSwingSetter setter, IntBuffer cancel, long index, WaveAnalyzerOptions options,
                                   WaveAnalyzerResult result, boolean calcGain) {
        return NOT_AVAILABLE;
    }

    public static long GetCDInfo(byte[] drive, IntBuffer trackCount, int size, ByteBuffer id, int idSize,
                                 ByteBuffer query, int querySize) {
        return NOT_FOUND;
    }

    /* ---------- devices and master ---------- */

    public static String GetSoundcards() {
        StringBuilder sb = new StringBuilder();
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            sb.append(sb.length() > 0 ? "," : "").append(info.getName().replace(",", "\\,"));
        }
        return sb.length() > 0 ? sb.toString() : "No Sound";
    }

    public static String GetSoundcardsIndex() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < AudioSystem.getMixerInfo().length; i++) {
            sb.append(i > 0 ? "," : "").append(i).append('|').append(i);
        }
        return sb.toString();
    }

    public static String GetASIODrivers() {
        return "";
    }

    public static boolean IsASIOSupported() {
        return false;
    }

    public static void SetPreferredASIODriver(int index) {
    }

    public static long ASIOControlPanel() {
        return NOT_AVAILABLE;
    }

    public static long SetMasterEq(int band, int value, boolean enabled) {
        return OK;
    }

    public static long AddMasterEq(int frequency, float bandwidth) {
        return OK;
    }

    public static long SetMasterVolume(int value) {
        return OK;
    }

    public static long SetMasterGain(int value) {
        return OK;
    }

    public static long GetMasterLevels(IntBuffer levels, int size) {
        levels.put(0, 0).put(1, 0);
        return OK;
    }

    public static long EnableNormalizer(boolean enabled) {
        return OK;
    }

    public static long SetNormalizerCompressor(float attack, float release, float threshold, float gainMakeup) {
        return OK;
    }

    public static long SetNormalizer(float fadeTime, float threshold, float limitThreshold) {
        return OK;
    }

    public static long SetNormalizerGain(float gain) {
        return OK;
    }

    public static String GetTone(int id) {
        return "";
    }

    /* ---------- sampler and mixdown: not available ---------- */

    public static long SetupSampler(int device) {
        return NOT_AVAILABLE;
    }

    public static long LoadSampleUnicode(int slot, String file) {
        return NOT_AVAILABLE;
    }

    public static long LoadSampleAdvanced(int slot, String file, boolean pitch) {
        return NOT_AVAILABLE;
    }

    public static long PlaySample(int slot, boolean pause) {
        return NOT_AVAILABLE;
    }

    public static long UnloadSample(int slot) {
        return NOT_AVAILABLE;
    }

    public static long SetSampleVolume(int slot, int volume) {
        return NOT_AVAILABLE;
    }

    public static long SetSamplePosition(int slot, int position) {
        return NOT_AVAILABLE;
    }

    public static long SetSampleMode(int slot, boolean loop) {
        return NOT_AVAILABLE;
    }

    public static long GetSamplePosition(int slot, IntBuffer result, int size) {
        return NOT_AVAILABLE;
    }

    public static long GetSampleLength(int slot, IntBuffer result) {
        return NOT_AVAILABLE;
    }

    public static long SetSampleFrequencyPitch(int slot, float factor) {
        return NOT_AVAILABLE;
    }

    public static long MixDownsetup(int numBuffers, int maxFiles) {
        return NOT_AVAILABLE;
    }

    public static long MixDownopenFileURL(String url, int channels, int bits, String codec, String codecOptions, int quality,
                                          int bitRate, String title, String artist, String album, String year, boolean overwrite) {
        return NOT_AVAILABLE;
    }

    public static long MixDownsetGain(float left, float right) {
        return NOT_AVAILABLE;
    }

    public static long MixDownstart() {
        return NOT_AVAILABLE;
    }

    public static long MixDownpause() {
        return NOT_AVAILABLE;
    }

    public static long MixDownclose() {
        return NOT_AVAILABLE;
    }

    public static long MixDowngetLevels(IntBuffer levels, int size) {
        return NOT_AVAILABLE;
    }

    public static long PlayerMixDownopenFile(int player, String file, int channels, int bytesPerSample) {
        return NOT_AVAILABLE;
    }

    public static long PlayerMixDownstart(int player) {
        return NOT_AVAILABLE;
    }

    public static long PlayerMixDownclose(int player) {
        return NOT_AVAILABLE;
    }

    /* ---------- players ---------- */

    public static long Load(int player, String file, int outputDevice, int inputDevice) {
        Unload(player);
        if (!new File(file).isFile()) return NOT_FOUND;
        Channel c = new Channel();
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(file))) {
            c.lengthMs = lengthMs(in);
        } catch (Exception e) {
            return UNSUPPORTED;
        }
        try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(file))) {
            c.clip = AudioSystem.getClip();
            c.clip.open(in);
        } catch (Exception e) {
            c.clip = null; // no sound device: the clock alone plays
        }
        channels.put(player, c);
        return OK;
    }

    public static long Unload(int player) {
        Channel c = channels.remove(player);
        if (c == null) return NOT_LOADED;
        if (c.clip != null) c.clip.close();
        return OK;
    }

    public static long Play(int player, boolean play) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.run(play);
        return OK;
    }

    public static long Stop(int player) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.run(false);
        c.positionMs = 0;
        return OK;
    }

    public static boolean IsPlaying(int player) {
        Channel c = channels.get(player);
        if (c == null) return false;
        c.position();
        return c.playing;
    }

    public static long GetPosition(int player, IntBuffer result, int size) {
        Channel c = channels.get(player);
        return c == null ? NOT_LOADED : put(result, c.position());
    }

    public static long SetPosition(int player, int positionMs) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        boolean playing = IsPlaying(player);
        c.positionMs = Math.max(0, Math.min(c.lengthMs, positionMs));
        c.run(playing);
        return OK;
    }

    public static long FrameSearchForward(int player, int stepMs) {
        Channel c = channels.get(player);
        return c == null ? NOT_LOADED : SetPosition(player, (int) (c.position() + stepMs));
    }

    public static long FrameSearchBackward(int player, int stepMs) {
        return FrameSearchForward(player, -stepMs);
    }

    public static long GetLength(int player, IntBuffer result, int size) {
        Channel c = channels.get(player);
        return c == null ? NOT_LOADED : put(result, c.lengthMs);
    }

    public static long CalcSongLengthRaw(int player, IntBuffer result, int size) {
        return GetLength(player, result, size);
    }

    public static long SetFrequencyPitchEx(int player, double percent) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.position();
        c.speed = percent / 100;
        return OK;
    }

    public static long SetVolume(int player, int volume) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.volume = volume;
        return OK;
    }

    public static long GetVolume(int player, IntBuffer result, int size) {
        Channel c = channels.get(player);
        return c == null ? NOT_LOADED : put(result, c.volume);
    }

    public static long SetVolumeMonitor(int player, int volume) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.volumeMonitor = volume;
        return OK;
    }

    public static long GetVolumeMonitor(int player, IntBuffer result, int size) {
        Channel c = channels.get(player);
        return c == null ? NOT_LOADED : put(result, c.volumeMonitor);
    }

    public static long GetLevels(int player, IntBuffer levels, int size) {
        levels.put(0, 0).put(1, 0);
        return channels.containsKey(player) ? OK : NOT_LOADED;
    }

    public static long GetBPM(int player, FloatBuffer result, int size) {
        result.put(0, 0);
        return NOT_AVAILABLE;
    }

    public static long SetLoop(int player, boolean loop, boolean auto) {
        Channel c = channels.get(player);
        if (c == null) return NOT_LOADED;
        c.looping = loop;
        return OK;
    }

    public static boolean IsLooping(int player) {
        Channel c = channels.get(player);
        return c != null && c.looping;
    }

    public static long SetLoopPoints(int player, long start, long end) {
        return accept(player);
    }

    public static long SetMute(int player, boolean mute) {
        return accept(player);
    }

    public static long SetMuteMonitor(int player, boolean mute) {
        return accept(player);
    }

    public static long SetEqHigh(int player, int level) {
        return accept(player);
    }

    public static long SetEqMid(int player, int level) {
        return accept(player);
    }

    public static long SetEqLow(int player, int level) {
        return accept(player);
    }

    public static long SetEqBandWidth(int player, float value) {
        return accept(player);
    }

    public static long SetReverse(int player, boolean reverse) {
        return accept(player);
    }

    public static long SetResonance(int player, int value) {
        return accept(player);
    }

    public static long SetCutOff(int player, int value) {
        return accept(player);
    }

    public static long SetHighPassCutOff(int player, int value) {
        return accept(player);
    }

    public static long SetHighPassResonance(int player, int value) {
        return accept(player);
    }

    public static long EnableHighPass(int player, boolean enabled) {
        return accept(player);
    }

    public static long EnableLowPass(int player, boolean enabled) {
        return accept(player);
    }

    public static int SetEcho(int player, boolean enabled, double delay, double feedbackOrGain, double feedback, double wetMix) {
        return (int) accept(player);
    }

    public static long SetFlanger(int player, boolean enabled, float range, float depth, float a, float b) {
        return accept(player);
    }

    public static long SetFrameSearchLength(int player, int length) {
        return accept(player);
    }

    public static long SetGain(int player, int gain) {
        return accept(player);
    }

    public static long SetPan(int player, int pan) {
        return accept(player);
    }

    public static long SetPitchShifter(int player, float factor) {
        return accept(player);
    }

    public static long SetScratchMode(int player, boolean enabled) {
        return accept(player);
    }

    public static long SetTimeStretcher(int player, int factor) {
        return accept(player);
    }

    public static long enableVirtualVinyl(int player, boolean enabled) {
        return accept(player);
    }

    public static long setVirtualVelocity(int player, long interval, double speed) {
        return accept(player);
    }

    public static long setVirtualVTMode(int player, double mode) {
        return accept(player);
    }

    public static long setVirtualVTIntertia(int player, double inertia) {
        return accept(player);
    }

    public static long AddPlaybackSnippet(int player, long start, long end) {
        return accept(player);
    }

    public static long GetChannelHandle(int player) {
        return channels.containsKey(player) ? player : 0;
    }

    public static long getVideoFrame(int player, VideoFrameInfo frame) {
        return NOT_AVAILABLE;
    }

    public static long setImageBuffer(int player, int index, ByteBuffer buffer) {
        return NOT_AVAILABLE;
    }

    public static void enterVideoFrame(int player) {
    }

    public static void leaveVideoFrame(int player) {
    }
}
