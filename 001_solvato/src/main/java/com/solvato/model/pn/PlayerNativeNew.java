/*
 * Exposes a native audio player library through static JNI methods, most of which take a channel
 * number, plus a text command entry point. The library is loaded once when the class initializes.
 * setDebugOff calls InitPlayer before sending its command, and cleanUp releases the player through
 * CleanupPlayer. Text commands from setDebugOff and sendCommand are written into a buffer
 * requested from BufferFactory with size 256 and passed to Command.
 */
package com.solvato.model.pn;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.LongBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import solvato.BufferFactory;

public class PlayerNativeNew {

	private static Logger logger = Logger.getLogger(PlayerNativeNew.class
			.getName());

	static {
		try {
			// A load failure is only logged, so the class still initializes, but every native call
			// made afterwards throws UnsatisfiedLinkError.
			System.loadLibrary("PlayerNativeNew");
		} catch (java.lang.UnsatisfiedLinkError e) {
			logger.log(Level.WARNING, "Couldn't load native library!", e);
		}
	}

	private static native boolean InitPlayer();

	/**
	 * Being static synchronized, each call locks the class object, so only one thread at a time is
	 * inside Command; the other native methods have no such lock.
	 */
	public synchronized static native String Command(ByteBuffer commandBuffer);

	public static void cleanUp() {
		logger.info("CleanUp Player...");
		// The boolean result of CleanupPlayer is discarded.
		CleanupPlayer();
	}

	private static native boolean CleanupPlayer();

	public native static int GetLevels(int chan, FloatBuffer levels);

	public native static int GetBPM(int chan, FloatBuffer bpm);

	public native static int GetPosition(int chan, FloatBuffer position);

	public native static int GetTime(int chan, LongBuffer pos);

	public native static int SetFrequencyPitch(int chan, float pitch);

	// Playback

	/**
	 * starts Playing
	 */
	public native static int play(int chan);

	public static int setDebugOff() {
		InitPlayer();
		ByteBuffer bb = BufferFactory.allocate(256);
		bb.put("SetDebug(false)".getBytes());
		Command(bb);
		// Returns 1 whatever InitPlayer and Command report.
		return 1;
	}

	/**
	 * stops Playing
	 */
	public native static int stop(int chan);

	public native static int pause(int chan, boolean mode);

	/**
	 * gets the pitch
	 */
	public native static int GetPitch(int chan, FloatBuffer pitch);

	/**
	 * sets the pitch
	 */
	public native static int SetPitch(int chan, FloatBuffer pitch);

	/**
	 * gets the gain
	 */
	public native static int GetGain(int chan, FloatBuffer gain);

	/**
	 * sets the gain
	 */
	public native static int SetGain(int chan, FloatBuffer gain);

	/**
	 * loads a file
	 */
	public native static int LoadFile(int chan, String filePath);

	public native static int GetLength(int chan, LongBuffer time);

	// Volume

	/**
	 * Sets Volume
	 */
	public native static int SetVolume(int chan, double volume);

	/**
	 * Gets Volume
	 */
	public native static double GetVolume(int chan);

	public native static int SetMonitorVolume(int chan, double volume);

	public native static double GetMonitorVolume(int chan);

	/**
	 * returns a list of soundcards.
	 */
	public native static String[] GetSoundcards();

	public native static int SetSoundcards(int chan, int playback, int monitor);

	/**
	 * get Version
	 */
	public native static String GetVersion();

	/**
	 * set loop
	 */
	public native static int Loop(int chan, boolean enable);

	/**
	 * Set Loop Points
	 */
	public native static int SetLoopPoints(int chan, long start, long end);

	/**
	 * Reverse
	 */
	public native static int Reverse(int chan, boolean revert);
	
	//============EQ============

	/**
	 * Set EQ LOW
	 */
	public native static int SetEQLow(int chan, float gain);
	
	/**
	 * Set EQ MID
	 */
	public native static int SetEQMid(int chan, float gain);

	/**
	 * Set EQ HIGH
	 */
	public native static int SetEQHigh(int chan, float gain);

	/**
	 * sets the pan
	 */
	public native static int SetPan(int chan, float pan); //nativ
	
	public native static float GetPan(int chan);
	
	/**
	 * mute
	 */
	public native static int Mute(final int chan, final boolean mute); //nativ
	
	public native static boolean IsPlaying(final int chan); //nativ

	public native static boolean IsPausing(final int chan); //nativ
	
	public native static int FrameSearchForward(final int chan, boolean enable); //nativ
	
	public native static int FrameSearchBackward(final int chan, boolean enable); //nativ
	
	/**
	 * Encodes the command with the platform default charset and returns the native reply string.
	 * Unlike setDebugOff, it does not call InitPlayer first. It is an instance method, so it needs
	 * a PlayerNativeNew object even though it uses only static members.
	 */
	public String sendCommand(String command) {
		ByteBuffer commandBuffer = BufferFactory.allocate(256);
		commandBuffer.put(command.getBytes());
		return Command(commandBuffer);
	}
	
}
