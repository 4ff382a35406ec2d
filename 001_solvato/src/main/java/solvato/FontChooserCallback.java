package solvato;

/**
 * Gets the font picked in the native font panel and logs it.
 */
class FontChooserCallback implements Publisher {
    final MainFrame frame;

    FontChooserCallback(MainFrame frame) {
        this.frame = frame;
    }

    public void publish(String message) {
        frame.log(String.format("Font: %s", message));
    }
}
