/*
 * Callback that EventBus invokes with each IndexChangeEvent passed to notifyListeners.
 */
package solvato;

public interface IndexChangeListener {
    
    void onChange(IndexChangeEvent event);
}
