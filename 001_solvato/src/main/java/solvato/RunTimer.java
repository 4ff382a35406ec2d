/*
 * Accumulates per-file run times in times. begin stores the negated current time, or subtracts it
 * from the total so far, and end adds the current time back. A finished file therefore holds its
 * summed milliseconds and a running one holds a negative value. end prints a report at most every
 * ten seconds, and printTotal prints the time since start.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Measures per-file processing times and prints reports of the slowest files.
 */
public class RunTimer {
	
	private static final long LOG_INTERVAL_MS = 10000L;
	
	private static RunTimer instance;

	private long startTime = 0L;

	private HashMap times = new HashMap();

	private long lastLog;

	private int factor = 2;

	public static RunTimer getInstance() {
		if (instance == null) {
			instance = new RunTimer();
		}
		return instance;
	}

	public void start() {
		if (startTime <= 0L) {
			startTime = System.currentTimeMillis();
			System.out.println("Start...");
		}
	}
	
	public void printTotal(){
		long runTime = System.currentTimeMillis()-startTime;
		int seconds = (int) (runTime / 1000L);
		int minutes = seconds / 60;
		int hours = minutes / 60;
		System.out
				.println(String.format("Total run time: %02d:%02d:%02d.%03d",
						hours, minutes % 60, seconds % 60, runTime % 1000L));
	}

	/**
	 * Example: begin at 5000 stores -5000 and end at 5300 leaves 300; a later begin at 9000 stores
	 * -8700 and end at 9100 leaves 400. A second begin without an end restarts the measurement.
	 */
	public void begin(File file) {
		Long endTime = (Long) times.get(file);
		if(endTime == null || endTime <= 0){
			times.put(file, -System.currentTimeMillis());
		} else {
			times.put(file, endTime-System.currentTimeMillis());
		}
	}

	/**
	 * An end without a matching begin stores nothing and prints nothing.
	 */
	public void end(File file) {
		Long endTime = (Long) times.get(file);
		if (endTime == null) {
			times.remove(file);
			return;
		} else {
			times.put(file, endTime + System.currentTimeMillis());
		}
		if (lastLog < System.currentTimeMillis() - LOG_INTERVAL_MS) {
			System.out.println(buildReport(false));
			lastLog = System.currentTimeMillis();
		}
	}

	/**
	 * The average sums only finished times but divides by all entries. Example: 100, 300 and -5000
	 * give an average of 133.3 and a threshold of 267 at factor 2, so only the 300 line is listed.
	 * More than 100 lines doubles factor for later reports.
	 */
	public String buildReport(boolean showAll) {
		long total = 0L, endTime;
		for (Iterator it = times.values().iterator(); it.hasNext();) {
			endTime = (Long) it.next();
			if (endTime > 0) {
				total += endTime;
			}
		}
		double avg = (double) total / (double) times.size();
		long processingTime;
		long threshold = Math.round(avg * factor);
		ArrayList results = new ArrayList();
		for (Iterator it = times.keySet().iterator(); it.hasNext();) {
			File file = (File) it.next();
			processingTime = (Long) times.get(file);
			if (showAll || processingTime > threshold) {
				int seconds = (int) (processingTime / 1000L);
				int minutes = seconds / 60;
				int hours = minutes / 60;
				results.add(String.format("%02d:%02d:%02d.%03d %s", hours,
						minutes % 60, seconds % 60, processingTime % 1000L, file));
			}
		}
		if (results.size() > 100) {
			factor *= 2;
		}
		Collections.sort(results, new ReverseStringComparator());
		StringBuilder report = new StringBuilder();
		report.append(String.format(
				"Average time to process a file: %.1f ms\n", avg));
		for (Iterator it = results.iterator(); it.hasNext();) {
			report.append((String) it.next()).append('\n');
		}
		return report.toString();
	}
}
