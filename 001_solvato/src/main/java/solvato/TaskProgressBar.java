/*
 * Progress bar with the range 0 to 10000, so progress can be set in steps of 0.01%. For example,
 * 37.5% is the value 3750. It also holds a title, a label and a hint, plus a logger named after
 * the runtime class.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.JProgressBar;

public class TaskProgressBar
  extends JProgressBar
{
  protected Logger log;
  protected String label;
  protected String hint;
  private String title;

  
  
  public TaskProgressBar(String title)
  {
    this.log = Logger.getLogger(getClass().getName());
    this.title = title;
    this.setMinimum(0);
    this.setMaximum(10000);
  }
  
 }
