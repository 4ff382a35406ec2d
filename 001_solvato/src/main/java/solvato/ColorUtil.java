package solvato;

import java.awt.Color;

/**
 * Colour helpers.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /**
     * The colour of the alternate stripe for rows on the given background: the mix of the two
     * colours, shifted by 16 levels towards the middle grey, so light backgrounds get a slightly
     * darker stripe and dark backgrounds a slightly lighter one.
     */
    public static Color stripeColor(Color background, Color other) {
        int r = (background.getRed() + other.getRed()) / 2;
        int g = (background.getGreen() + other.getGreen()) / 2;
        int b = (background.getBlue() + other.getBlue()) / 2;
        int shift = (r + g + b) / 3 >= 128 ? -16 : 16;
        return new Color(clamp(r + shift), clamp(g + shift), clamp(b + shift));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
