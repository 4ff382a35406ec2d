package solvato;

import java.io.File;

/**
 * The file system roots: the drives on Windows, "/" elsewhere.
 */
public class DriveRoots {

	public static File[] getRoots() {
		return File.listRoots();
	}
}
