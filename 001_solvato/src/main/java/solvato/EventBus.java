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
    
    public void addListener(ChangeListener2 listener){
        // Duplicates are kept and notified once per registration.
        listeners.add(listener);
    }
    
    public boolean removeListener(ChangeListener2 listener){
        return listeners.remove(listener);
    }
    
    public void notifyListeners(ChangeEvent2 event){
        // A listener must not add or remove listeners during onChange; the iteration may throw
        // ConcurrentModificationException.
        for(ChangeListener2 listener:(ArrayList<ChangeListener2>)listeners) {
            listener.onChange(event);
        }
    }
}
