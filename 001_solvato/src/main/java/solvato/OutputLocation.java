/*
 * Where converted files are written: beside the source file or in a separately configured folder.
 * Each constant carries a numeric index and a label looked up through ComponentStyler by its path.
 * convertSelected compares the stored preference with SPECIAL_DIRECTORY.
 */
package solvato;

public enum OutputLocation {
	DIRECTORY_OF_ORIGINAL_FILE(0,"preferences/section[@id='convert_settings']/outputlocations/outputlocation[@id='dir_of_source_file']"), 		
	SPECIAL_DIRECTORY(1,"preferences/section[@id='convert_settings']/outputlocations/outputlocation[@id='special_dir']");
	
	 public static OutputLocation[] all() {
	        return values().clone();
	    }
	    /**
	     * Matches the constant name, not the label; an unknown name throws
	     * IllegalArgumentException.
	     */
	    public static OutputLocation fromName(String name) {
	        return Enum.valueOf(OutputLocation.class, name);
	    }

	    private int index;
	    private String label;
	    
	    /**
	     * Labels are resolved once, when the enum is first used, so ComponentStyler must be able
	     * to load texts by then.
	     */
	    OutputLocation(int index, String path) {
	        this.index = index;
	        this.label = ComponentStyler.getInstance().getText(path);
	    }
	    public int getIndex() {
	        return index;
	    }


	    public void setIndex(int index) {
	        this.index = index;
	    }

	    public String getLabel() {
	        return label;
	    }


	    public void setLabel(String label) {
	        this.label = label;
	    }


	/**
	 * Returns the label rather than the constant name, so any display of a constant shows the
	 * looked-up text.
	 */
	@Override
	public String toString() {
	    return this.getLabel();
	}

}
