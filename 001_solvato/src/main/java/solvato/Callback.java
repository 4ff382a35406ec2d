package solvato;

/**
 * Called back when an awaited event has happened, e.g. a search field's text was entered.
 */
public interface Callback {

    void call();
}
