package solvato;

/**
 * Sound system the audio engine plays through; the code is what the engine receives.
 */
public enum DeviceType {
    AUTODETECT(0);

    private int code;

    private DeviceType(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
