package solvato;

class ConversionProgressTask implements Runnable{
	final ConversionProgressSetter owner;
	final int p;

	ConversionProgressTask (ConversionProgressSetter owner, int p)
	{
		this.owner = owner;
		this.p = p;
	}

	public void run() {
		owner.progressBar.setValue(p);
	}
}
