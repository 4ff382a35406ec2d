/*
 * Abstract SwingWorker base that other code can stop by calling setStopRequested. It also defines
 * property-name constants for state, progress and completion events. Subclasses implement compute,
 * and isStopRequested tells them to stop when either the flag is set or the worker is cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Kann über setStopRequested von außen gestoppt werden.
 */
public abstract class StoppableSwingWorker extends SwingWorker
{
  public static final String STATE_UPDATE = "state_update";
  public static final String PROGRESS = "progress";
  public static final String PROGRESS_VALUE = "progress_value";
  public static final String PROGRESS_MAX = "progress_max";
  public static final String TASK_DONE = "task_done";
  public static final String PRECALC_DONE = "precalc_done";
  /**
   * Starts as false, so a new worker is not stopped until setStopRequested(true) is called or the
   * worker is cancelled.
   */
  private Boolean stopRequested = false;

  protected StoppableSwingWorker()
  {
    super();
  }

  public boolean isStopRequested()
  {
    synchronized (stopRequested)
    {
      // True if either the external stop flag is set or SwingWorker cancellation has happened.
      return stopRequested || isCancelled();
    }
  }

  public void setStopRequested(boolean stopRequested)
  {
    synchronized (this.stopRequested)
    {
      this.stopRequested = stopRequested;
    }
  }

  public abstract int compute();
}
