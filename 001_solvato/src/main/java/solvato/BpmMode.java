package solvato;

/**
 * Bpm mode: detected bpm values are folded into minBpm..maxBpm.
 */
public enum BpmMode {
    BPM_STANDARD(70, 140);

    public final int minBpm;
    public final int maxBpm;

    private BpmMode(final int minBpm, final int maxBpm) {
        this.minBpm = minBpm;
        this.maxBpm = maxBpm;
    }
}
