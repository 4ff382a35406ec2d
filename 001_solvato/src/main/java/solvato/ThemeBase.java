package solvato;

/**
 * Base of a theme: the theme puts its values into the UIManager, and the components made after
 * that take them. Windows already built keep their UI delegates (the splash keeps its image
 * progress bar); ThemeManager.refreshUi brings the values to a tree that exists.
 */
public abstract class ThemeBase {

    protected ThemeBase() {
    }

    protected void applyDefaults() {
    }
}
