/*
 * Holds one beat position as whole milliseconds, plus optional salience, score-beat and first-beat
 * values, with XStream annotations mapping fields to XML attributes. Positions given in seconds go
 * through the double constructor or setKeyDown(double), and both round the same way.
 */
package com.solvato.model.pn;

public class BeatEvent {

	/**
	 * This is the only non-transient field and is written as the attribute pos; the other
	 * annotated fields are declared transient.
	 */
	@com.thoughtworks.xstream.annotations.XStreamAlias("pos")
	@com.thoughtworks.xstream.annotations.XStreamAsAttribute
	private long keyDown; // in milliseconds

	@com.thoughtworks.xstream.annotations.XStreamAlias("score")
	@com.thoughtworks.xstream.annotations.XStreamAsAttribute
	private transient double scoreBeat;

	@com.thoughtworks.xstream.annotations.XStreamAlias("salience")
	@com.thoughtworks.xstream.annotations.XStreamAsAttribute
	private transient double salience;
	
	@com.thoughtworks.xstream.annotations.XStreamAlias("firstBeat")
	@com.thoughtworks.xstream.annotations.XStreamAsAttribute
	private transient boolean firstBeat;
	
	public transient boolean debug = false;

	public BeatEvent() {
	}

	public BeatEvent(long keyDown) {
		this.keyDown = keyDown;
	}

	public BeatEvent(double sec) {
		// Adds half a millisecond before the cast truncates, so 1.2345 s becomes 1235 ms; for
		// negative input the cast truncates toward zero, so -0.0012 s gives 0.
		this.keyDown = (long) (sec * 1000 + 0.5);
	}

	public BeatEvent(long keyDown, double salience, double scoreBeat) {
		this.keyDown = keyDown;
		this.salience = salience;
		this.scoreBeat = scoreBeat;
	}

	public long getKeyDown() {
		return keyDown;
	}

	public void setKeyDown(long keyDown) {
		this.keyDown = keyDown;
	}

	/**
	 * Sets the position given in seconds, rounded to milliseconds.
	 * 
	 * @param sec
	 */
	public void setKeyDown(double sec) {
		setKeyDown((long) (sec * 1000 + 0.5));
	}

	/**
	 * @return the scoreBeat
	 */
	public double getScoreBeat() {
		return scoreBeat;
	}

	/**
	 * @param scoreBeat
	 *            the scoreBeat to set
	 */
	public void setScoreBeat(double scoreBeat) {
		this.scoreBeat = scoreBeat;
	}

	public double getSalience() {
		return salience;
	}

	public void setSalience(double salience) {
		this.salience = salience;
	}
	
	public boolean isFirstBeat() {
		return this.firstBeat;
	}
	
	public void setFirstBeat(boolean firstBeat) {
		this.firstBeat = firstBeat;
	}

	@Override
	public String toString() {
		// firstBeat and debug are left out of the text.
		return "Time: " + getKeyDown() + "ms | score: " + scoreBeat
				+ " | salience: " + salience;
	}

}
