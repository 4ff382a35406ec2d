package com.solvato.model.pn;

/**
 * Progress callback handed to the audio engine: it calls setValue with the progress of a long
 * job (conversion, analysis). Subclasses pass the value on to the Swing thread.
 */
public class NativeSwingSetter {

    public void setValue(int value) {
    }
}
