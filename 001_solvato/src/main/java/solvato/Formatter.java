package solvato;

/**
 * Texts for sizes and durations: 1536 bytes give "1.5 KB", 65000 ms give "1:05".
 */
public class Formatter {
	private static final String[] UNITS = { "Bytes", "KB", "MB", "GB", "TB" };

	public static String formatSize(long bytes) {
		double size = bytes;
		int unit = 0;
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " " + UNITS[0] : String.format("%.1f %s", size, UNITS[unit]);
	}

	/**
	 * m:ss, or h:mm:ss from one hour on.
	 */
	public static String formatDuration(long millis) {
		long seconds = millis / 1000;
		if (seconds >= 3600)
			return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}
}
