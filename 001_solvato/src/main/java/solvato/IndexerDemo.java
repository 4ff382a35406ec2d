/*
 * Command-line exercise of the IndexManager singleton. The constructor opens the index in the
 * "indexer" directory, dumps its indexed files and prints matches for a music folder. runDemo,
 * which main does not call, indexes that folder, lists the indexed directories, checks the folder
 * and closes the index.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IndexerDemo {

	public IndexerDemo() {
		setUpIndex();
	}

	private void setUpIndex() {
		// Only warnings and above are logged from the tag-reading library.
		Logger.getLogger("org.jaudiotagger").setLevel(Level.WARNING);		
		IndexManager.getInstance().open(new File("indexer"));
		
    	Dump.print("files", IndexManager.getInstance().listIndexedFiles());
		
		IndexManager.getInstance().printMatches(new File("/Users/demo/music"));
	}
	
	public void runDemo() {
		IndexManager.getInstance().open(new File("indexer"));
    	
    	File dir1 = new File("/Users/demo/music");
    	System.out.println("dir1.exists() = " + dir1.exists());
    	
		IndexManager.getInstance().closeWriter();  
    	
    	IndexManager.getInstance().indexDirectory(dir1, null);
    	
    	Dump.print("dirsFromIndexer", IndexManager.getInstance().listIndexedDirectories());
    	
    	boolean dir1InIndex = IndexManager.getInstance().isDirectoryIndexed(dir1);
    	System.out.println("dir1InIndex = " + dir1InIndex);
    	
    	IndexManager.getInstance().closeIndex();
	}
	
	public static void main(String[] args) {
		new IndexerDemo();
	}
}
