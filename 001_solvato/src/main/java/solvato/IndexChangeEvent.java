package solvato;

public class IndexChangeEvent {
    
    public static final int FILE_INDEXED = 1;
    public static final int FOLDER_INDEXED = 2;
    
    private int type;
    private Object payload;
    
    /**
     * Any int is accepted as type, not just the two constants; payload may be null.
     */
    public IndexChangeEvent(int type, Object payload){
        this.type = type;
        this.payload = payload;
    }

    /**
     * @return Returns the payload.
     */
    public Object getPayload() {
        return payload;
    }
    /**
     * @param payload The payload to set.
     */
    public void setPayload(Object payload) {
        // Setters change the event every later listener sees.
        this.payload = payload;
    }
    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }
    /**
     * @param type The type to set.
     */
    public void setType(int type) {
        this.type = type;
    }
}
