/*
 * Logs each uncaught throwable with its stack trace at WARNING through BugReporter's static
 * logger, whatever thread raised it.
 */
package solvato;

import java.util.logging.Level;

class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
   final BugReporter reporter;

   UncaughtExceptionLogger(BugReporter reporter) {
      this.reporter = reporter;
   }

   public void uncaughtException(Thread t, Throwable e) {
      BugReporter.logger.log(Level.WARNING, "Unhandeled Exception", e);
   }
}
