package solvato;

/**
 * Thrown by NativePlayer.calcBpm when the engine can't calculate the bpm; carries its error code.
 */
public class BpmCalcException extends Exception {
    public BpmCalcException(long errorCode) {
        super("bpm calculation failed, error-code=" + errorCode);
    }
}
