package solvato;

/**
 * Mixer quality of the audio engine.
 */
public enum MixerQuality {
    MIXER_QUALITY_NORMAL
}
