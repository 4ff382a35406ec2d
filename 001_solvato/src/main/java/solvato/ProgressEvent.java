package solvato;

/**
 * How far a copy has got: bytes done, bytes in all and the estimated time left in ms.
 */
public class ProgressEvent {
	private final long bytesDone;
	private final long bytesTotal;
	private final long remainingTime;

	public ProgressEvent(long bytesDone, long bytesTotal, long remainingTime) {
		this.bytesDone = bytesDone;
		this.bytesTotal = bytesTotal;
		this.remainingTime = remainingTime;
	}

	public long getBytesDone() {
		return bytesDone;
	}

	public long getBytesTotal() {
		return bytesTotal;
	}

	public long getRemainingTime() {
		return remainingTime;
	}
}
