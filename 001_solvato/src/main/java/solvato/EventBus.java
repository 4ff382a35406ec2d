/*
 * Keeps one lazily created instance through which listeners register and receive index-change
 * events. notifyListeners calls each registered listener's onChange synchronously, in registration
 * order. A listener added twice is called twice, and removeListener removes only its first
 * occurrence.
 */
package solvato;

import java.util.ArrayList;

public class EventBus {
    
    public static EventBus instance;
    private ArrayList listeners = new ArrayList(10);
    
    public static EventBus getInstance(){
        if(instance == null) {
            instance = new EventBus();
        }
        return instance;
    }
    
    private EventBus() {}
    
    public void addListener(IndexChangeListener listener){
        listeners.add(listener);
    }
    
    public boolean removeListener(IndexChangeListener listener){
        return listeners.remove(listener);
    }
    
    public void notifyListeners(IndexChangeEvent event){
        for(IndexChangeListener listener:(ArrayList<IndexChangeListener>)listeners) {
            listener.onChange(event);
        }
    }
}
