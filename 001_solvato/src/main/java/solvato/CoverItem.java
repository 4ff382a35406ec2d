/*
 * Holds the fixed geometry, scale and base position of one cover in an ImageFlowPanel. Its current
 * position is the base position multiplied by the panel's shared progress value, so all covers
 * move together as progress rises from 0 to 1. Ordering by base position lets a list of items be
 * sorted.
 */
package solvato;

class CoverItem implements Comparable {
    
    int index;
    private double x;
    private double y;
    private int width;
    private int height;
    private double basePosition;
    private double scale;
    final ImageFlowPanel flow;

    CoverItem(ImageFlowPanel flow, int index, double x, double y, int width, int height, double scale, double basePosition) {
        this.flow = flow;
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.basePosition = basePosition;
    }

    /**
     * Compares base positions only, not the progress-scaled ones; items with equal base positions
     * compare as equal, and a non-CoverItem argument fails the cast.
     */
    public int compareTo(Object obj) {
        final double other = ((CoverItem) obj).basePosition;
        if (basePosition < other) {
            return -1;
        }
        if (basePosition > other) {
            return 1;
        }
        return 0;
    }

    public double getScale() {
        return scale;
    }

    public double getPosition() {
        // Example: a base position of 3.0 with progress 0.5 gives 1.5, and with progress 1 the
        // full 3.0.
        return basePosition * flow.progress;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public int getWidth() {
        return width;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
