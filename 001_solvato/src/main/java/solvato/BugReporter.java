/*
 * Sets up java.util.logging for the application and can turn the resulting log into a bug report.
 * configureLogging first moves the previous log.txt to a .bak file. It then loads a logging
 * configuration filled in with the log directory, adds a warning-only file for the
 * org.jaudiotagger logger, and routes uncaught exceptions into the log. Later,
 * showDebugDialogIfException reads log.txt. If it mentions an exception and the user agrees, a
 * BugReportTask posts the log and system data as a form through sendBugReportTo. The static logger
 * is shared with UncaughtExceptionLogger.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;

public class BugReporter {
   private static BugReporter instance;
   /**
    * Shared static logger. configureLogging fetches it again after loading the configuration, and
    * UncaughtExceptionLogger writes through it.
    */
   static Logger logger = Logger.getLogger(BugReporter.class.getName());
   public final static String LOG_FILE_NAME = "log.txt";

   /**
    * Lazily creates the single reporter; synchronized so that concurrent first calls cannot create
    * two.
    */
   public static synchronized BugReporter getInstance() {
      if (instance == null) {
         instance = new BugReporter();
      }
      return instance;
   }

   private BugReporter() {
   }

   public void configureLogging() {
      // aktuelle log.txt in eine Sicherungsdatei verschieben
      rotateLogFile();

      // Backslashes become forward slashes because readConfiguration parses properties format,
      // where a backslash starts an escape and would mangle Windows paths.
      String prefsDir = SystemPreferences.getInstance().getLogfilesDirectory().replaceAll("\\\\", "/");

      String defaultLoggerConfigName = "loggerconf_default.ini";
      // A system property can name another file under /res/system/; without it the bundled default
      // file is read.
      String loggerConfigName = System.getProperty("mediatypeconverter.logging.config.file");
      if (loggerConfigName == null) {
         loggerConfigName = defaultLoggerConfigName;
      }

      String loggerConf = FileScanner2.readAsString(getClass().getResourceAsStream("/res/system/" + loggerConfigName));
      // The template's {appPrefsDir} marker is replaced by the log directory, so paths in the
      // configuration point there.
      loggerConf = loggerConf.replace("{appPrefsDir}", prefsDir);

      try {
         // A failure here is only printed; logging then keeps whatever setup it had before.
         LogManager.getLogManager().readConfiguration(IOUtils.toInputStream(loggerConf));
      } catch (Exception e) {
         e.printStackTrace();
      }
      logger = Logger.getLogger(getClass().getName());

      Logger taggingLogger = Logger.getLogger("org.jaudiotagger");
      taggingLogger.setLevel(Level.WARNING);
      FileHandler taggingFileHandler = null;
      try {
         // Separate file for the tagging library's warnings, capped at 1,000,000 bytes with a
         // single generation. If it cannot be opened, only the WARNING level is applied.
         taggingFileHandler = new FileHandler(prefsDir + "/id3tagginglog.txt", 1000000, 1);
         taggingFileHandler.setLevel(Level.WARNING);
      } catch (IOException e) {
         e.printStackTrace();
      }
      if (taggingFileHandler != null) {
         taggingLogger.addHandler(taggingFileHandler);
      }

      // Every thread without its own handler now logs uncaught exceptions into the log. That is
      // what lets showDebugDialogIfException find the word Exception there later.
      Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionLogger(this));
      SystemInfo sys = new SystemInfo();
      logger.info("--------System Data----------");
      // System details are written once per start, so each log, and so each report built from it,
      // carries them.
      StringBuffer systemData = new StringBuffer();
      sys.appendLines(systemData);
      logger.info(systemData.toString());
      logger.info("-----------------------------");
   }

   /**
    * Moves an existing log.txt to the backup chosen by findRotationFile. It then puts the old
    * modification time back on the backup, because findRotationFile picks the backup to reuse by
    * that time. Without a current log nothing happens.
    */
   public static void rotateLogFile() {
      String logfilepath = getLogFilePath();
      File currentLogfile = new File(logfilepath);
      if (currentLogfile.exists()) {
         long lastModified = currentLogfile.lastModified();
         File backupLogfile = findRotationFile(logfilepath);
         FileScanner2.moveFile(currentLogfile, backupLogfile);
         backupLogfile.setLastModified(lastModified);
      }
   }

   /**
    * Files in the log directory whose names start with log.txt, covering the current log and its
    * backups. Returns null if the directory cannot be listed.
    */
   public static File[] listLogFiles() {
      FileFilter filter = new LogFileFilter();
      File logfileDir = new File(SystemPreferences.getInstance().getLogfilesDirectory());
      return logfileDir.listFiles(filter);
   }

   /**
    * Chooses where the current log is moved; the regex matches backups such as log.txt.bak0. With
    * five or more backups, the one with the oldest modification time is reused, with the current
    * log as the first candidate to beat. Otherwise .bak0, .bak1 and so on are tried until a name
    * does not exist, so with bak0 and bak1 present it returns log.txt.bak2. Once the counter
    * passes five, log.txt.bak5 is deleted and returned.
    */
   private static File findRotationFile(String logfilePath) {
      int maxLogRotationCount = 5;
      File dirLogfileDirectory = new File(SystemPreferences.getInstance().getLogfilesDirectory());
      File currentLogfile = new File(logfilePath);
      int currentLogCount;
      String logfileBaseName = FilenameUtils.getBaseName(logfilePath);
      final String logfileRegEx = logfileBaseName + ".txt" + ".bak.*";

      File[] logfiles = dirLogfileDirectory.listFiles((FileFilter) new RegexFileFilter(logfileRegEx));
      currentLogCount = logfiles.length;

      // sind genug Sicherungen vorhanden, wird die älteste wiederverwendet
      if (currentLogCount >= maxLogRotationCount) {
         File oldesLogFile = currentLogfile;
         for (File logfile : logfiles) {
            if (logfile.lastModified() < oldesLogFile.lastModified()) {
               oldesLogFile = logfile;
            }
         }
         return oldesLogFile;
      } else {
         int i = 0;
         File rotationFile = null;
         while (rotationFile == null || rotationFile.exists()) {
            rotationFile = new File(logfilePath + ".bak" + i++);
            if (i > maxLogRotationCount) {
               rotationFile.delete();
               break;
            }
         }
         return rotationFile;
      }
   }

   /**
    * The configured log directory plus log.txt. Rotation, reading and the log file filter all rely
    * on this one name.
    */
   public static String getLogFilePath() {
      return SystemPreferences.getInstance().getLogfilesDirectory() + File.separator + LOG_FILE_NAME;
   }

   /**
    * Returns an empty string when log.txt is missing. Each line is preceded by a newline, so a
    * non-empty result starts with one. After a read error the text read so far is returned, and
    * the reader is still closed in finally.
    */
   public static String readLogText() {
      StringBuffer logBuffer = new StringBuffer();
      BufferedReader br = null;
      File currentLogfile = new File(getLogFilePath());
      if (!currentLogfile.exists()) {
         return "";
      }

      try {
         br = new BufferedReader(new FileReader(currentLogfile));
         String line;
         while ((line = br.readLine()) != null) {
            logBuffer.append("\n");
            logBuffer.append(line);
         }
      } catch (IOException e) {
         logger.log(Level.WARNING, "", e);
         e.printStackTrace();
      } finally {
         if (br != null) {
            try {
               br.close();
            } catch (IOException e) {
               logger.log(Level.WARNING, "", e);
               e.printStackTrace();
            }
         }
      }
      return logBuffer.toString();
   }

   public void showDebugDialogIfException() {
      final String logText = readLogText();
      // Plain substring test: any logged exception or stack trace containing the word triggers the
      // prompt.
      if (logText.contains("Exception")) {
         String debugTitle = ComponentStyler.getInstance().getText("debug/debugdialog/title");
         String debugMessage = ComponentStyler.getInstance().getText("debug/debugdialog/message");
         int response = DialogUtils.showConfirm(CommonUtils.getMainFrame(), debugMessage, debugTitle, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
         if (response == JOptionPane.YES_OPTION) {
            // The send runs on its own thread, which also shows the wait cursor and the result
            // dialog.
            Thread bugReporterThread = new Thread(new BugReportTask(this, logText));
            bugReporterThread.start();
            try {
               // The caller waits at most 30 seconds, then continues while the report thread keeps
               // running.
               bugReporterThread.join(30000);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
         }
      }

   }

   /**
    * Sends without a contact address, so the useremail field is empty.
    */
   public boolean sendBugReport() {
      return sendBugReportTo(null);
   }

   public boolean sendBugReportTo(String email) {
      boolean succeed = false;
      SystemInfo sys = new SystemInfo();
      sys.setStartupTime(AppStartup.startTime);
      // Form body in application/x-www-form-urlencoded style. Every value is URL-encoded except
      // the constant ? for pidfile, so the whole body is ASCII.
      StringBuffer formData = new StringBuffer();
      formData.append("username=").append(URLEncoder.encode(sys.getUserName()));
      formData.append("&useremail=").append(email == null ? "" : URLEncoder.encode(email));
      formData.append("&runtime=").append(URLEncoder.encode(sys.getElapsedTime()));
      formData.append("&pidfile=").append("?");
      formData.append("&umlog=").append(URLEncoder.encode(readLogText()));
      formData.append("&licence=").append(URLEncoder.encode(sys.getClientId()));

      String postData = formData.toString();

      URL url = null;
      try {
         // The endpoint is stored encrypted and decrypted on each call. A malformed result is
         // logged and leads to false; a decryption failure surfaces as SecurityException from
         // SecureSettings.decrypt.
         url = new URL(SecureSettings.getInstance().decrypt(REPORT_URL));
      } catch (MalformedURLException e) {
         logger.log(Level.WARNING, "", e);
      }
      if (url != null) {
         try {
            // Errors while opening, sending or reading the response are caught below without
            // logging, leaving the result false.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            try {
               conn.setRequestMethod("POST");
               conn.setDefaultUseCaches(false);
               conn.setUseCaches(false);
               // Specify that we will send output and accept input
               conn.setDoOutput(true);
               conn.setDoInput(true);
               // Character count equals byte count because the body is ASCII and writeBytes writes
               // one byte per char.
               conn.setRequestProperty("Content-Length", String.valueOf(postData.length()));
               conn.connect();

               // Send POST output
               DataOutputStream printout = new DataOutputStream(conn.getOutputStream());
               printout.writeBytes(postData);
               printout.flush();
               printout.close();

               int respCode = conn.getResponseCode();
               // Only HTTP 200 counts as success; any other code is logged and the result stays
               // false.
               if (respCode == HttpURLConnection.HTTP_OK) {
                  logger.info("Bugreport successfully send!");
                  succeed = true;
               } else {
                  logger.warning("Couldn't send bugreport. ResponseCode = " + respCode);
               }
               conn.disconnect();
            } catch (IOException ex) {
            }
         } catch (IOException ex) {
         }
      }
      return succeed;
   }

   /**
    * Encrypted endpoint address, decrypted through SecureSettings in sendBugReportTo.
    */
   public static String REPORT_URL = "Ql63UnguOJndrOK3YFNb1IlYIVuRyZogZWRmajvMxg33Bq9VtT4d4RZmclKgivgBvashbTwsAXydhUN9Y6eDfQjPYvy1C0AM";
}
