/*
 * Accepts files whose lower-case extension is in the native player's supported set, and works both
 * with file choosers and with File.listFiles. Directories and M3U playlists pass only when the
 * constructor flags allow them.
 */
package solvato;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;

import javax.swing.filechooser.FileFilter;

public class MediaFileFilter extends FileFilter implements java.io.FileFilter {
	private AbstractSet supportedExtensions;
	private String description;
	private boolean includeDirectories;
	private boolean includeM3u;


	public MediaFileFilter (boolean includeDirectories, boolean includeM3u)
	{
		this.includeDirectories = includeDirectories;
		this.includeM3u = includeM3u;
		supportedExtensions = NativePlayer.getAllSupportedFiles();
		description = buildDescription();
	}

	private String buildDescription () {
		String desc = "";
		// Builds a list such as *.mp3; *.wav in the set's iteration order.
		for (Iterator i = supportedExtensions.iterator(); i.hasNext();)
		{
			desc = desc.concat("*."+(String) i.next());
			if (i.hasNext())
				desc = desc.concat("; ");
		}
		return desc;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			// System Volume Information is refused even when directories are included.
			if (includeDirectories && !f.getName().equals("System Volume Information"))
				return true;
			else return false;
		}
		String ext = FileUtils2.extensionOf(f);
		if (ext == null) return false;

		// The extension is lower-cased, so the set must hold lower-case entries for a match.
		if (supportedExtensions.contains(ext)) {
			// Filter out M3U file if not included
			if (!includeM3u && ext.toLowerCase().equals("m3u"))
				return false;
			return true;
		} else {
			return false;
		}
	}
}
