package solvato;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Liest ein Playlistfile im m3u-, pls- oder smil-Format ein und liefert die Liste der
 * Playlistdateien als ArrayList zurück.<br>
 */

public class PlaylistReader {

  /**
   * Muster für Folgen von Leerzeichen und Unterstrichen, die jeweils durch ein
   * einzelnes Leerzeichen ersetzt werden.<br>
   */

  private final static Pattern whitespacePattern = Pattern.compile("(?s)[\\s_]+");

  /**
   * Muster zur Umwandlung der Playlist- bzw. Dateinamen von Elementen in die Form
   * "Artist - Title". Meistens ist dieses Muster vorhanden oder kann durch eine der
   * Alternativen ersetzt werden.<br>
   */
  private final static Pattern[] titleSeparatorPatterns =
      {Pattern.compile("(?s)(.+?)[\\s_][-\\u2012-\\u2015][\\s_](.+)"),
      Pattern.compile("(?s)(.+?)[\\s_]{2}(.+)"),
      Pattern.compile("(?s)([^-\\u2012-\\u2015]+)[-\\u2012-\\u2015]([^-\\u2012-\\u2015]+)")};

  /**
   * "m3u8" is listed below as well; readM3u reads names ending in '8' as UTF-8.
   */
  private static final String PLAYLIST_EXTENSION_M3U = "m3u";

  /**
   * Both charsets are required on every Java platform, so forName cannot fail here.
   */
  private static final Charset latin1Charset = Charset.forName("ISO-8859-1");
  private static final Charset utf8Charset = Charset.forName("UTF-8");

  /** Alle Dateierweiterungen von Playlisten. */
  final static AbstractSet playlistExtensions = new HashSet();

  private final static FileFilter playlistFilter = new PlaylistFileFilter();

  private final static Logger logger = Logger.getLogger(PlaylistReader.class.getName());

  /**
   * Quelle für die Tags der einzelnen Titel.<br>
   */
  private static FileScanner tagSource;

  static {
    // Stored lowercase and compared exactly with the result of FileUtils3.getExtension.
    playlistExtensions.add(PLAYLIST_EXTENSION_M3U);
    playlistExtensions.add("m3u8");
    playlistExtensions.add("smil");
    playlistExtensions.add("smi");
    playlistExtensions.add("wpl");
    playlistExtensions.add("pls");
    playlistExtensions.add("xspf");
  }

  /**
   * Liefert einen FileFilter, der Ordner und Dateien mit einer Playlist-Endung
   * akzeptiert.<br>
   *
   * @return Ein FileFilter mit den unterstützten Playlistformaten.
   */

  public static FileFilter getFileFilter() {
    return playlistFilter;
  }

  /**
   * Sets the FileScanner which manages the stored music tracks and reads the audio meta
   * data (tags).
   *
   * @param source  The FileScanner to be used if possible.
   */
  public static void setTagSource(FileScanner source) {
    // Shared by all callers. While null, readPlaylist does no collection lookup; listDirectory
    // requires it to be set.
    tagSource = source;
  }

  /**
   * Parses the base name of the given audio file for artist and title. On first try the
   * name is regarded as "artist - title". If this does not return an artist the
   * parent folder is regarded as name of the artist. If this does not work neither the
   * title is used as artist.<br>
   *
   * @param audioFile The file to be parsed for artist and title
   * @return An array with two elements, index 0 is the artist, index 1
   *         is the title (at least the base name).
   */
  public static String[] parseArtistAndTitle(File audioFile) {
    return parseArtistAndTitle(FileUtils3.getBaseName(audioFile), audioFile.getParentFile());
  }

  /**
   * Parses the given text string for artist and title. If this does not contain
   * required information, the whole string is used as title and as artist.<br>
   *
   * @param trackInfo   A string containing the track's info.
   * @return            An array with two elements, index 0 is the artist,
   *                    index 1 is the title; both are null if trackInfo is empty.
   */
  public static String[] parseArtistAndTitle(String trackInfo) {
    // Without a file, artist falls back to the title; both stay null for a null or empty string.
    return parseArtistAndTitle(trackInfo, null);
  }

  /**
   * Parses the argument "trackInfo" for Artist and Title, if nothing else is found the
   * whole parameter is taken as the title of the song. If no artist is found and the
   * given file object is not null, its name is used as artist's name. If the artist is
   * still empty, it is set to the title.<br>
   *
   * @param trackInfo   A string containing the track's info.
   * @param sourceFile  The file whose name is used as artist if none was found, may be null.
   * @return            An array with two elements, index 0 is the artist,
   *                    index 1 is the title.
   */
  public static String[] parseArtistAndTitle(String trackInfo, File sourceFile) {
    String[] result = new String[2];

    if (trackInfo != null && trackInfo.length() > 0) {
      // Patterns are tried in order and the first full match wins. "Queen - Bohemian Rhapsody"
      // matches the first (a dash with a space or underscore on each side), "Queen__Bohemian" the
      // second (two separators in a row), "Queen-Bohemian" the third (exactly one dash, none in
      // either part).
      for (Pattern titleSeparatorPattern : titleSeparatorPatterns) {
        Matcher m = titleSeparatorPattern.matcher(trackInfo);
        if (m.matches()) {
          // Runs of whitespace and underscores become one space, then the ends are trimmed:
          // "The_Beatles " gives "The Beatles".
          result[0] = whitespacePattern.matcher(m.group(1)).replaceAll(" ").trim();
          result[1] = whitespacePattern.matcher(m.group(2)).replaceAll(" ").trim();
          break;
        }
      }

      if (result[1] == null || result[1].length() <= 0) {
        // Kein Trenner gefunden: der ganze String wird zum Titel:
        result[1] = whitespacePattern.matcher(trackInfo).replaceAll(" ").trim();
      }
    }

    // For a file, sourceFile is its parent folder, so ".../Queen/Bohemian Rhapsody.mp3" gets
    // artist "Queen" and the whole base name as title.
    if (sourceFile != null && (result[0] == null || result[0].length() <= 0)) {
      // Kein Interpret gefunden: den Namen von sourceFile als Interpret verwenden:

      result[0] = whitespacePattern.matcher(sourceFile.getName()).replaceAll(" ").trim();
    }

    // If trackInfo was empty both stay null; readPls uses the null title to fall back to the file
    // name.
    if (result[0] == null || result[0].length() <= 0) {
      // aber der Interpret ist leer geblieben

      result[0] = result[1];
    }
    return result;
  }

  /**
   * Liest eine Playlist-Datei oder den Inhalt eines Ordners ein.<br>
   *
   * @param sourceFile  A playlist file or a directory.
   * @return            The elements found, or null if sourceFile is neither a file nor
   *                    a directory or could not be read.
   */
  public static ArrayList readPlaylist(File sourceFile) {
    File parent = sourceFile;
    ArrayList elements = null;

    if (sourceFile != null && sourceFile.isFile()) {
      parent = parent.getParentFile();
      // Formats are tried in this order whatever the extension; a null or empty result falls
      // through. m3u comes last because it accepts almost any text file line by line.
      elements = readSmil(sourceFile);
      if (elements == null || elements.size() <= 0) {

        elements = readPls(sourceFile);
      }
      if (elements == null || elements.size() <= 0) {

        elements = readM3u(sourceFile);
      }
    }
    else if (sourceFile != null && sourceFile.isDirectory()) {
      elements = listDirectory(sourceFile);
    }

    // Every element is an AudioTrack; known tracks lend their tags, unknown paths are handed to
    // tagSource for watching.
    if (elements != null && tagSource != null) {
      // Jedes Element wird in der Collection gesucht. Falls vorhanden,
      // werden die darin enthaltenen Tags verwendet, sonst wird der Pfad
      // zur Überwachung an tagSource weitergereicht.

      for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
        AudioTrack element = (AudioTrack) iterator.next();
        AudioTrack collectionTrack = tagSource.findTrack(element.getFile());
        if (collectionTrack != null) {
          element.copyTagsFrom(collectionTrack);
        }
        else {
          tagSource.addWatchPath(element.getFile());
        }
      }
    }

    return elements;
  }

  /**
   * Liest eine Smil-Datei ein und liefert eine Liste als Array-Liste zurück.<br>
   *
   * @param sourceFile The Smil file to be read.
   * @return An ArrayList with the smil entries being converted to playlist entries.
   */
  private static ArrayList readSmil(File sourceFile) {
    ArrayList elements = new ArrayList();
    File smilDir = sourceFile.getParentFile();
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // Without namespace awareness the path below matches plain element names.
    dbf.setNamespaceAware(false);

    try {
      // Keine externen Entities oder DTDs aus der Playlist laden:
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // If the parser rejects one of these features, the whole read fails and null is returned.
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      DocumentBuilder db = dbf.newDocumentBuilder();
      Document doc = db.parse(sourceFile);
      XPath xpath = XPathFactory.newInstance().newXPath();
      // Only media elements directly inside body/seq are read.
      XPathExpression expr = xpath.compile("//body/seq/media");
      Object result = expr.evaluate(doc, XPathConstants.NODESET);
      NodeList nodes = (NodeList) result;
      for (int i = 0; i < nodes.getLength(); i++) {
        Node item = nodes.item(i);
        Node src = item.getAttributes().getNamedItem("src");
        if (src != null) {
          String nodeValue = src.getNodeValue();
          File srcFile = resolveFile(smilDir, nodeValue);
          if (srcFile != null) {
            AudioTrack element = new AudioTrack(srcFile, false);
            // Smil entries carry no titles, so artist and title come from the file name.
            String[] parsedName = parseArtistAndTitle(element.getFile());
            element.setArtist(parsedName[0]);
            element.setTitle(parsedName[1]);
            elements.add(element);
          }
        }
      }
    }
    catch (Exception e) {
      // Any failure returns null so readPlaylist tries the next format.
      logger.log(Level.WARNING, "", e);
      elements = null;
    }

    return elements;
  }

  /**
   * Liest eine Pls-Datei ein und liefert eine Liste als Array-Liste zurück.<br>
   *
   * @param sourceFile Die Pls-Datei, die eingelesen werden soll.
   * @return ArrayList mit der umgewandelten Pls-Datei.
   */
  private static ArrayList readPls(File sourceFile) {
    ArrayList elements = new ArrayList();
    File plsDir = sourceFile.getParentFile();
    Properties plsProps = new Properties();
    // Entries are numbered File1, File2, and so on; reading stops at the first missing number, so
    // a gap ends the list.
    int counter = 1;
    String propValue;
    String[] parsedName;

    try {
      // Read as ISO-8859-1, as Properties.load does with a stream. Backslashes are doubled, as
      // Properties treats them as escape characters and Windows paths need them kept.
      FileInputStream plsStream = new FileInputStream(sourceFile);
      try {
        plsProps.load(new StringReader(
            IOUtils.toString(plsStream, latin1Charset).replace("\\", "\\\\")));
      }
      finally {
        plsStream.close();
      }

      while ((propValue = plsProps.getProperty("File" + counter)) != null) {
        File srcFile = resolveFile(plsDir, propValue);
        if (srcFile != null) {
          AudioTrack element = new AudioTrack(srcFile, false);
          // TitleN is optional; a missing title parses to a null title and the file name is used
          // instead.
          parsedName = parseArtistAndTitle(plsProps.getProperty("Title" + counter));
          if (parsedName[1] == null) {
            parsedName = parseArtistAndTitle(element.getFile());
          }
          element.setArtist(parsedName[0]);
          element.setTitle(parsedName[1]);
          elements.add(element);
        }
        // The counter also advances past entries that resolve to no file.
        counter++;
      }
    }
    catch (IOException ioExc) {
      logger.log(Level.WARNING, "", ioExc);
      elements = null;
    }
    return elements;
  }

  /**
   * Liest eine m3u-Datei ein und liefert eine Liste als Array-Liste zurück.<br>
   *
   * @param sourceFile Die m3u-Datei, die eingelesen werden soll.
   * @return ArrayList mit der umgewandelten m3u-Datei, null, wenn die Datei mit
   *         "&lt;" beginnt.
   */
  private static ArrayList readM3u(File sourceFile) {
    // A name ending in '8', such as list.m3u8, selects UTF-8; every other name selects Latin-1.
    final boolean isUtf8 = sourceFile.getName().endsWith("8");
    ArrayList elements = new ArrayList();
    File m3uDir = sourceFile.getParentFile();
    String line = null;
    Boolean isnotM3U = null;
    final Charset charset = isUtf8 ? utf8Charset : latin1Charset;
    String[] parsedName = null;

    try {
      BufferedReader m3uReader =
          new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), charset));

      try {
        while ((line = m3uReader.readLine()) != null) {
          line = line.trim();
          // Only the first line decides: a leading '<', also after a byte order mark, marks an
          // XML playlist and null is returned.
          if (isnotM3U == null) {
            // A UTF-8 byte order mark, also as read in Latin-1, is no part of the first line.
            line = line.replaceFirst("^(\u00ef\u00bb\u00bf|\ufeff)", "");
            if (line.startsWith("<")) {
              return null;
            }
            else {
              isnotM3U = false;
            }
          }
          if (line.length() > 0 && line.charAt(0) != '#') {
            File srcFile = resolveFile(m3uDir, line);
            if (srcFile != null) {
              AudioTrack element = new AudioTrack(srcFile, false);
              // Info from a preceding #EXTINF line applies to the next entry only and is cleared
              // afterwards; without it the file name is parsed.
              if (parsedName == null || parsedName[1] == null) {
                parsedName = parseArtistAndTitle(element.getFile());
              }
              element.setArtist(parsedName[0]);
              element.setTitle(parsedName[1]);
              parsedName = null;
              elements.add(element);
            }
          }
          else if (line.startsWith("#EXTINF:")) {
            // "#EXTINF:215,Queen - Bohemian Rhapsody" yields artist "Queen" and title "Bohemian
            // Rhapsody"; the part before the comma is ignored.
            int separatorPos = line.indexOf(',');
            if (separatorPos > 0) {
              parsedName = parseArtistAndTitle(line.substring(separatorPos + 1));
            }
          }
        }
      }
      finally {
        m3uReader.close();
      }
    }
    catch (IOException ioExc) {
      // On a read error the entries gathered so far are returned, not null.
      logger.log(Level.WARNING, "", ioExc);
    }
    return elements;
  }

  /**
   * List the content of the given directory and returns it as ArrayList of single
   * playlist elements.<br>
   *
   */

  private static ArrayList listDirectory(File sourceFile) {
    ArrayList elements = new ArrayList();
    // Entries are chosen by tagSource's filter; only plain files become tracks and subfolders are
    // skipped.
    File[] playlistFiles = sourceFile.listFiles(tagSource.getFilter());

    if (playlistFiles != null) {
      for (int i = 0; i < playlistFiles.length; i++) {
        File file = playlistFiles[i];
        if (file.isFile()) {
          AudioTrack playlistFile = new AudioTrack(file, false);
          String[] parsedName = parseArtistAndTitle(playlistFile.getFile());
          playlistFile.setArtist(parsedName[0]);
          playlistFile.setTitle(parsedName[1]);
          elements.add(playlistFile);
        }
      }
    }
    return elements;
  }

  /**
   * Löst einen aus der Playlist gelesenen Dateinamen auf. "file:"-URIs werden in
   * Dateien umgewandelt, relative Pfade auf das Verzeichnis der Playlist bezogen.<br>
   *
   * @param directory   Das Verzeichnis der Playlist.
   * @param fileName    Der aus der Playlist gelesene Dateiname.
   * @return            Die Datei, oder null, wenn fileName leer ist.
   */

  private static File resolveFile(File directory, String fileName) {
    File result = null;
    if (fileName != null && fileName.length() > 0) {
      // "file:" is matched case-insensitively; an unparsable URI, or one that names no local file
      // (with a host or in opaque form), is logged and the string is then used as a plain path.
      if (fileName.toLowerCase().startsWith("file:")) {
        try {
          result = new File(new URI(fileName));
        }
        catch (URISyntaxException e) {
          logger.log(Level.WARNING, "", e);
        }
        catch (IllegalArgumentException e) {
          logger.log(Level.WARNING, "", e);
        }
      }
      if (result == null) {
        result = new File(fileName);
        // Relative names resolve against the playlist's folder: "sub/a.mp3" in /music/list.m3u
        // gives /music/sub/a.mp3.
        if (!result.isAbsolute()) {
          result = new File(directory, fileName);
        }
      }
    }
    return result;
  }

  /**
   * Löscht eine Datei von der Festplatte.<br>
   *
   * @param file Die Datei, die von der Platte gelöscht werden soll.
   * @return true, wenn die Datei gelöscht wurde, false, wenn sie nicht vorhanden ist
   *              oder nicht gelöscht wurde.
   */

  private static boolean deleteFile(File file) {
    return file.delete();
  }
}
