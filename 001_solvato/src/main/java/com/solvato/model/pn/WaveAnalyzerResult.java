package com.solvato.model.pn;

/**
 * Result of a wave analysis, filled by the audio engine in NativePlayer.analyzeData.
 */
public class WaveAnalyzerResult {
}
