package com.solvato.model.pn;

/**
 * Settings of a wave analysis, handed to the audio engine by NativePlayer.analyzeData.
 */
public class WaveAnalyzerOptions {
}
