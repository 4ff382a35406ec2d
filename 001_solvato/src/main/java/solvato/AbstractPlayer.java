/*
 * Base for players; it extends Observable so that subclasses can notify registered observers. It
 * holds a static modelOff switch and a logger shared by all players. It also holds per-player loop
 * bounds, EQ kill flags and a monitor volume for subclasses to use. Everything else is declared
 * abstract: loading, playback, pitch and tempo, effects, EQ, loop points, video frames, recording
 * mixdown and device selection. getDefaultCdDrives gives an empty drive list and needs no engine.
 */
package solvato;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Observable;
import java.util.Vector;
import java.util.logging.Logger;

import model.VideoFrameInfo;

/**
 * Base of the players: the operations every player offers and the state they share. While
 * modelOff is set, the players skip the audio engine and answer with neutral values; it is set for
 * good once the engine is cleaned up. Observers are told about beats.
 */
public abstract class AbstractPlayer extends Observable {
    /**
     * Static and public, so one switch covers every player instance at once and can be changed
     * from outside the class.
     */
    public static boolean modelOff = false;
    /**
     * One logger for the class and all subclasses, named after AbstractPlayer rather than after
     * the subclass.
     */
    protected static Logger logger = Logger.getLogger(AbstractPlayer.class.getName());

    /**
     * The base class neither sets nor checks these bounds; nothing here enforces start <= end.
     */
    protected long loopStart, loopEnd;
    /**
     * One kill flag per EQ band, matching the three setEq...Kill methods below.
     */
    protected boolean eqHighKill, eqMidKill, eqLowKill;
    /**
     * Stays 0 until a subclass assigns it.
     */
    protected int monitorVolume;

    /** The drives used when the engine can't list any: none known. */
    public static Vector<CdDrive> getDefaultCdDrives() {
        // A fresh Vector on each call, so a caller may change the result without affecting later
        // calls.
        return new Vector<CdDrive>();
    }

    public abstract boolean hasSong();
    public abstract void releaseResources();
    public abstract CddbDisc readCdInfo(String drive);
    /**
     * Loading by path string; loadFileObject further down loads by File. Both return a long from
     * the implementation.
     */
    public abstract long loadFile(String filename);
    public abstract String[] getSoundcards();
    public abstract long play();
    public abstract void setPitch(double shift);
    public abstract void setVolume(int volume);
    public abstract void cleanup();
    /**
     * Each of the three mixdown methods reports its outcome as a boolean instead of throwing.
     */
    public abstract boolean openPlayerMixDown(String filename, int numChannels, int bytesPerSample);
    public abstract boolean startPlayerMixDown();
    public abstract boolean closePlayerMixDown();
    public abstract long getPlaybackOffset();
    public abstract int getPlayerId();
    public abstract void setRecordChannel(int recordChannel);
    public abstract boolean isFilterEnabled();
    public abstract boolean isResonanceEnabled();
    public abstract VideoFrameInfo getVideoFrame();
    public abstract long setImageBuffer(int index, ByteBuffer bb);
    public abstract void enterVideoFrame();
    public abstract void leaveVideoFrame();
    public abstract void setPitchPercent(double pitchPercent);
    public abstract void stepBackward(boolean finegrain);
    public abstract void stepForward(boolean finegrain);
    public abstract void frameSearch(int stepSize);
    public abstract boolean isFrameSearching();
    public abstract boolean isPlaying();
    public abstract long getPosition();
    public abstract long getElapsedTime();
    public abstract boolean enableVirtualVinyl(boolean enabled);
    public abstract boolean setVirtualVelocity(long measuredInterval, double calculatedSpeed);
    public abstract double getVirtualVtMode();
    public abstract boolean setVirtualVtMode(double vtMode);
    public abstract boolean setLoopPoints(long start, long end);
    public abstract void setTimeMs(long pos);
    public abstract boolean setLoop(boolean loop, boolean auto);
    public abstract long getSongLength();
    public abstract void stopFrameSearch();
    public abstract File getFile();
    public abstract String getFilePath();
    public abstract IntBuffer getLevels();
    public abstract int getVolume();
    public abstract int getVolumeMonitor();
    public abstract double getPitchValue();
    public abstract float getPositionPercent();
    public abstract double getTempoValue();
    public abstract String getVersionString();
    public abstract boolean supportsRecording();
    public abstract boolean isLooping();
    /**
     * Each EQ band has a boolean kill switch and an int level setter.
     */
    public abstract void setEqHighKill(boolean enabled);
    public abstract void setEqHighValue(int eqHigh);
    public abstract void setEqLowKill(boolean enabled);
    public abstract void setEqLowValue(int eqLow);
    public abstract void setEqMidKill(boolean enabled);
    public abstract void setEqMidValue(int eqMid);
    public abstract long loadFileObject(File fileToLoad);
    public abstract void setMute(boolean mute);
    public abstract void setMuteMonitor(boolean mute);
    public abstract void togglePause();
    public abstract boolean isPaused();
    public abstract void setPaused(boolean state);
    public abstract void pitchDown(double percent);
    public abstract void pitchUp(double percent);
    public abstract void setPitchExact(double percent);
    public abstract boolean setReverseEnabled(boolean enabled);
    public abstract void reloadAtCurrentPosition();
    public abstract void stop();
    public abstract void setCompressor(boolean enabled, float ratio, float gainMakeUp, float attack, float release, float threshold, float knee);
    public abstract void clearEffects();
    public abstract void seekToLastPosition();
    public abstract void setPlaybackOffset(long offsetInMs);
    public abstract void setFilter(boolean enabled, int level);
    /**
     * These filter setters return long, unlike most effect setters here, which return void.
     */
    public abstract long enableHighPass(boolean enabled);
    public abstract long enableLowPass(boolean enabled);
    public abstract void setFilterAmount(int level);
    public abstract void setEchoAmount(int level);
    public abstract void setEchoParams(boolean enabled, double delay, double feedback, double gain);
    public abstract void setFlangerEnabled(boolean enabled, int level);
    public abstract void setFlangerAmount(int level);
    public abstract void setGain(int gain);
    public abstract long setHighPassCutOff(int cutoff);
    public abstract long setHighPassResonanceValue(int amount);
    public abstract void setVolumePercent(int currentVolume);
    public abstract void setPan(int pan);
    public abstract void setTempoEnabled(boolean enabled);
    public abstract void setPitchShift(double percentage);
    public abstract void setResonanceEnabled(boolean enabled, int level);
    public abstract void applyResonanceAmount(int level);
    public abstract void setTimeStretch(double percent);
    public abstract void setPitchShifter(float factor);
    public abstract long unload();
    public abstract void setVolumeMonitor(int vol);
    public abstract double getBpm();
    public abstract void setOutputDeviceIndex(int index);
    public abstract void setInputDeviceIndex(int index);
    public abstract void seekPercent(float percentPosition);
    public abstract String[] getSectionNames();
}
