package solvato;

/**
 * Scratching quality of the audio engine.
 */
public enum ScratchQuality {
    SCRATCHING_QUALITY_NORMAL
}
