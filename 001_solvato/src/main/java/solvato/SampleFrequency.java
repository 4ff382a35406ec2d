package solvato;

/**
 * Output sample frequency of the audio engine.
 */
public enum SampleFrequency {
    FREQUENCY_44100
}
