package solvato;

public interface ChangeListener2 {
    
    /**
     * Called synchronously by EventBus.notifyListeners, in registration order.
     */
    void onChange(ChangeEvent2 event);
}
