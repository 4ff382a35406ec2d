/*
 * Lazily created singleton that holds favourite locations as absolute path strings. getInstance
 * loads it from the favourites file in SystemPreferences when that file exists and otherwise
 * starts empty. Each mutating method writes the whole object back to that file through
 * SettingsConfig.
 */
package solvato;

import com.thoughtworks.xstream.XStream;
import com.solvato.musicexplorer.prefs.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

public class Favorites {
	public static Favorites instance;
	private static Logger log = Logger.getLogger(XStream.class.getName());
	
	public ArrayList getPaths() {
		return paths;
	}
	
	/**
	 * Holds strings rather than Files, so removal compares absolute path text. Duplicates are
	 * allowed, and each remove drops only the first match.
	 */
	private ArrayList paths = null;
	
	public static Favorites getInstance() {
		// If the file exists but loadFrom returns null, instance stays null, so the next call
		// tries to load again.
		if (instance == null) {
			File favLoc = SystemPreferences.getInstance().getFavoritesLocation();
			if (favLoc.exists()) {
				System.out.println("favLoc = " + favLoc);
				instance = loadFrom(favLoc);
			}
			else
			{
				// this is first run
				instance = new Favorites();				
			}
		}

		return instance;
	}
	
	private Favorites() {
		paths = new ArrayList();
	}
	
	public static void main(String[] arg) {
		Favorites f = new Favorites();
	    int r = (int) (Math.random() * 10000 % 100);		
		f.addPath(new File("_stuff/test" + r + ".mp3"));
		
		SettingsConfig.getInstance().saveObject(f, new File("favorites.xml"));
		Favorites loadRes = loadFrom(new File("favorites.xml"));
		for (String dir : (ArrayList<String>)loadRes.paths) {
			System.out.println("dir = " + dir);
		}
	}

	public void addPath(File dir) {
		if (dir == null)
		    return;
		paths.add(dir.getAbsolutePath());
		save();
	}
	
	public void addPaths(File[] dirs) {
		for (File dir : dirs)
			paths.add(dir.getAbsolutePath());
		save();
	}

	public static Favorites loadFrom(File f) {
		Object ret = null;	
		ret = SettingsConfig.getInstance().loadObject(f);	
		System.out.println("f = " + ret);
		if (ret != null)
			return (Favorites) ret;
		
		return null;
	}
	
	public void save() {
		SettingsConfig.getInstance().saveObject(this, SystemPreferences.getInstance().getFavoritesLocation());
	}

	public boolean removePath(File file) {
		boolean res = paths.remove(file.getAbsolutePath());
		save();
		return res;
	}

	public boolean removePaths(File[] files) {
		boolean removed = true;
		for (File file : files) {
			// The result is true only when every path was present; paths after a missing one are
			// still removed.
			removed &= paths.remove(file.getAbsolutePath());
		}
		
		save();
		return removed;
	}

	public void clear() {
		paths.clear();
		save();		
	}
}
