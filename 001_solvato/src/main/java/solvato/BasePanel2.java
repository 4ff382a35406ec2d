package solvato;

/**
 * A panel whose subclasses build their children in initComponents, called from their own
 * constructor.
 */
public class BasePanel2 extends BasePanel {

    protected void initComponents() {
    }
}
