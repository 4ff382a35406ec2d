/*
 * Abstract SwingWorker base that counts as cancelled when either the worker itself or an optional
 * ProgressMonitor has been cancelled. It also defines property-name constants for progress and
 * completion events. Subclasses pass the monitor, or null, to the constructor.
 */
package solvato;

import javax.swing.ProgressMonitor;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Gilt als abgebrochen, wenn der Worker oder der optional angegebene
 * ProgressMonitor abgebrochen wurde.
 */
public abstract class MonitoredSwingWorker extends SwingWorker
{
  public static final String PROGRESS = "progress";
  public static final String PROGRESS_VALUE = "progress_value";
  public static final String PROGRESS_MAX = "progress_max";
  public static final String TASK_DONE = "task_done";
  public static final String PRECALC_DONE = "precalc_done";
    protected ProgressMonitor monitor;
  
  protected MonitoredSwingWorker(ProgressMonitor monitor)
  {
    this.monitor = monitor;
  }
  
  public boolean isCancelRequested()
  {
    // With no monitor, only the worker's own cancel flag counts.
    if (monitor != null)
    {
      return (isCancelled() || monitor.isCanceled());
    }
    return isCancelled();
  }

}
