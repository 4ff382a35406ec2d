package solvato;

import java.util.logging.Logger;

/**
 * Starts the audio engine before files are played or converted (initialize/init), and times a
 * long step between start and finish for the console (the indexers use it that way).
 */
public class AudioEngineInit {
	private static Logger logger = Logger.getLogger(AudioEngineInit.class.getName());
	private boolean verbose;
	private long startTime;

	/**
	 * @param verbose print the messages of start and finish and the engine's answer
	 */
	public AudioEngineInit(boolean verbose) {
		this.verbose = verbose;
	}

	public void start(String message) {
		startTime = System.currentTimeMillis();
		if (verbose)
			System.out.println(message);
	}

	public void finish(String message) {
		if (verbose)
			System.out.println(message + " (" + (System.currentTimeMillis() - startTime) + " ms)");
	}

	/**
	 * Starts the engine with the default settings; a running engine is left as it is.
	 * @return the engine's answer, 1 when it runs
	 */
	public long initialize() {
		long result = NativePlayer.initAudioEngine(DeviceType.AUTODETECT, MixerQuality.MIXER_QUALITY_NORMAL,
				TimeStretchQuality.TIMESTRETCHING_QUALITY_COMPROMISE, SampleFrequency.FREQUENCY_44100, 0, -1, -1);
		if (verbose)
			logger.info("initAudioEngine = " + result);
		return result;
	}

	public long init() {
		return initialize();
	}
}
