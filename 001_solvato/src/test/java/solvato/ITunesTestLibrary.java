package solvato;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Writes a small iTunes library (tracks 101 Alpha/Xeno, 102 Bravo/Yodel, 103 Delta/Zulu, each
 * pointing at a file it creates) and drives the modal "Add iTunes songs" dialogs.
 */
public class ITunesTestLibrary {

  /** Writes the library XML into dir; each playlist is "Name:id,id,...". */
  public static File write(File dir, String... playlists) throws Exception {
    String[][] tracks = {{"101", "Alpha", "Xeno", "a.mp3"}, {"102", "Bravo", "Yodel", "b c.mp3"}, {"103", "Delta", "Zulu", "d.mp3"}};
    // The DTD named on line 2 does not exist: reading it would fail the parse.
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \""
        + new File(dir, "missing.dtd").toURI() + "\">\n<plist version=\"1.0\"><dict><key>Tracks</key><dict>\n");
    for (String[] t : tracks) {
      File song = new File(dir, t[3]);
      song.createNewFile();
      xml.append("<key>" + t[0] + "</key><dict><key>Track ID</key><integer>" + t[0] + "</integer><key>Name</key><string>" + t[1]
          + "</string><key>Artist</key><string>" + t[2] + "</string><key>Genre</key><string>Pop</string><key>Total Time</key><integer>61000</integer>"
          + "<key>Track Type</key><string>File</string><key>Location</key><string>file://localhost" + song.toURI().getRawPath() + "</string></dict>\n");
    }
    xml.append("</dict><key>Playlists</key><array>\n");
    int id = 200;
    for (String playlist : playlists) {
      String[] parts = playlist.split(":", -1);
      xml.append("<dict><key>Name</key><string>" + parts[0] + "</string><key>Playlist ID</key><integer>" + (++id)
          + "</integer><key>Playlist Persistent ID</key><string>P" + id + "</string><key>Playlist Items</key><array>");
      for (String trackId : parts[1].split(",")) {
        if (!trackId.isEmpty()) xml.append("<dict><key>Track ID</key><integer>" + trackId + "</integer></dict>");
      }
      xml.append("</array></dict>\n");
    }
    File file = new File(dir, "iTunes Library.xml");
    Files.writeString(file.toPath(), xml.append("</array></dict></plist>\n"));
    return file;
  }

  /** Runs the modal show call on its own thread; get() gives its result. */
  public static FutureTask<Integer> open(Callable<Integer> show) {
    FutureTask<Integer> task = new FutureTask<Integer>(show);
    new Thread(task).start();
    return task;
  }

  /** Waits (checking on the event thread) until the condition holds. */
  public static void waitUntil(BooleanSupplier condition) throws Exception {
    boolean[] ok = new boolean[1];
    for (int i = 0; i < 200 && !ok[0]; i++) {
      TestComponents.onEdt(() -> ok[0] = condition.getAsBoolean());
      if (!ok[0]) Thread.sleep(50);
    }
    if (!ok[0]) throw new AssertionError("timed out");
  }

  /** The showing dialog whose components include one of the given type. */
  public static JDialog dialogWith(Class<? extends Component> type) throws Exception {
    JDialog[] found = new JDialog[1];
    waitUntil(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && !TestComponents.all((JDialog) w, type).isEmpty()) found[0] = (JDialog) w;
      }
      return found[0] != null;
    });
    return found[0];
  }

  /** Clicks into the field and types the text key by key. */
  public static void type(JTextField field, String text) throws Exception {
    TestComponents.onEdt(() -> {
      for (FocusListener l : field.getFocusListeners()) l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
    });
    for (char c : text.toCharArray()) {
      TestComponents.onEdt(() -> {
        try {
          field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
    }
  }
}
