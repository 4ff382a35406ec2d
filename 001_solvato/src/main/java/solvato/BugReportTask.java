/*
 * Sends a bug report off the calling thread. It shows the wait cursor on the main frame while the
 * reporter posts its report, then restores the normal cursor. Texts looked up by comma-separated
 * keys tell the user whether the send worked.
 */
package solvato;

import java.awt.Cursor;

import javax.swing.JOptionPane;

// Task um BugReporter in separatem Thread auszuführen
class BugReportTask implements Runnable {
   final BugReporter reporter;
   final String logText;

   BugReportTask(BugReporter reporter, String logtext) {
      this.reporter = reporter;
      this.logText = logtext;
   }

   public void run() {
      CommonUtils.getMainFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Blocking network call on this thread. A false result covers every send error, because
      // sendBugReport swallows them, and it alone selects the failure texts below.
      boolean succeed = reporter.sendBugReport();
      CommonUtils.getMainFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      String title, message;
      if (succeed) {
         title = ComponentStyler.getInstance().getTextForKeys("debug,debugdialogSucc,title");
         message = ComponentStyler.getInstance().getTextForKeys("debug,debugdialogSucc,message");
         DialogUtils.showMessageDialog(CommonUtils.getMainFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);
      } else {
         title = ComponentStyler.getInstance().getTextForKeys("debug,debugdialogNotSucc,title");
         message = ComponentStyler.getInstance().getTextForKeys("debug,debugdialogNotSucc,message");
         DialogUtils.showMessageDialog(CommonUtils.getMainFrame(), message, title, JOptionPane.INFORMATION_MESSAGE);
      }
   }
}
