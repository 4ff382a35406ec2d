package solvato;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.generic.GenericAudioHeader;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;

/**
 * Der Suchindex kapselt alle Lösch-, Änderungs- und Suchoperationen für den Lucene-
 * Index.
 */

class SearchIndex {

  /**
   * Wie viele Änderungen mindestens durchgeführt werden müssen,
   * bevor der Index aktualisiert wird.
   */
  private static final int UPDATE_LIMIT = 200;
  private Directory directory;
  private Analyzer analyzer;
  private IndexWriter indexWriter;
  private IndexSearcher indexSearcher;
  private QueryParser queryParser;
  /**
   * Starts at 1 so the first reopenSearcher call commits and reopens even before any change has
   * been counted.
   */
  private int pendingUpdates = 1;
  /**
   * writeLock guards pendingUpdates; searchLock guards swapping indexSearcher while a search is
   * running.
   */
  private final Object writeLock = new Object();
  private final Object searchLock = new Object();

  private final Logger logger = Logger.getLogger(getClass().getName());
  /**
   * These Field instances are reused: setField overwrites their value and adds the same instance
   * to each document, so a document must reach the writer before the same field is set for another
   * one.
   */
  protected Field pathField = new Field("path", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  /**
   * Holds the file's lastModified value as a decimal string; indexFile compares it as a string.
   */
  protected Field modifiedField = new Field("modified", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  protected Field typeField = new Field("type", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  /**
   * Artist and title are analyzed because the query parser searches them word by word; path, type,
   * year, bpm, length and task are matched as exact terms.
   */
  protected Field artistField = new Field("artist", "", Field.Store.YES, Field.Index.ANALYZED);
  protected Field titleField = new Field("title", "", Field.Store.YES, Field.Index.ANALYZED);
  protected Field albumField = new Field("album", "", Field.Store.YES, Field.Index.ANALYZED);
  protected Field commentField = new Field("comment", "", Field.Store.YES, Field.Index.ANALYZED);
  protected Field yearField = new Field("year", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  protected Field genreField = new Field("genre", "", Field.Store.YES, Field.Index.ANALYZED);
  protected Field bpmField = new Field("bpm", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  protected Field lengthField = new Field("length", "", Field.Store.YES, Field.Index.NOT_ANALYZED);
  protected Field taskField = new Field("task", "", Field.Store.YES, Field.Index.NOT_ANALYZED);

  /**
   * Initialisiert die Index-Datenbank.<br>
   *
   * @param indexPath Das Verzeichnis, in dem der Index gespeichert werden soll.
   */

  protected SearchIndex(File indexPath) {
    // A failure here is only logged; the constructor always completes.
    try {
      directory = FSDirectory.open(indexPath);
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }

    // Analyzer initialisieren und den Query Parser erzeugen:

    analyzer = new StandardAnalyzer(Version.LUCENE_CURRENT);
    // Terms without a field name are looked up in title and artist, and AND requires every term to
    // match. Example: "queen bohemian" finds only documents holding both words, each in either
    // field.
    queryParser = new MultiFieldQueryParser(Version.LUCENE_CURRENT,
        new String[]{titleField.name(), artistField.name()},
        analyzer);
    queryParser.setDefaultOperator(QueryParser.Operator.AND);

    try {
      // Writer und Searcher öffnen:

      indexWriter = new IndexWriter(directory, analyzer, IndexWriter.MaxFieldLength.UNLIMITED);
      // Opened read-only; it sees the index as committed when opened, so later writer changes stay
      // invisible until reopenSearcher.
      indexSearcher = new IndexSearcher(directory, true);
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }
  }

  /**
   * Erzeugt einen neuen IndexSeacher, um die Suche auf den seitdem vorgenommenen
   * Änderungen des Index zu ermöglichen.
   */
  private void reopenSearcher() {
    // The count is claimed and reset under writeLock, so concurrent callers do not both commit;
    // updates counted after the reset wait for the next reopen.
    synchronized (writeLock) {
      if (pendingUpdates <= 0) {
        return;
      }
      else {
        pendingUpdates = 0;
      }
    }
    try {
      /* Änderungen schreiben und einen neuen Searcher darauf öffnen. */
      indexWriter.commit();
      // Opened after the commit so it includes the changes just written.
      IndexSearcher newSearcher = new IndexSearcher(directory, true);

      // Swapped under searchLock so the searches, which hold the same lock, never read from the
      // searcher being closed.
      synchronized (searchLock) {
        if (indexSearcher != null) {
          indexSearcher.close();
        }
        indexSearcher = newSearcher;
      }
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }
  }

  /**
   * Looks up the document whose term matches exactly. Returns a new empty Document when nothing
   * matches or reading fails, so callers then build the document from scratch.
   */
  private Document findDocument(Term term) {
    TermQuery query = new TermQuery(term);
    TopDocs topDocs;
    try {
      // Held like in executeSearch, so reopenSearcher cannot close the searcher in between.
      synchronized (searchLock) {
        // Only one hit is fetched, but totalHits still counts all matches, which lets duplicates
        // of one path be detected.
        topDocs = indexSearcher.search(query, 1);
        if (topDocs.totalHits > 1 || topDocs.scoreDocs.length > 1) {
          // Fehler, es darf nur maximal ein Ergebnis geben!
          logger.severe("Fehler: Suche nach " + term.text() + " lieferte mehr als ein Ergebnis!");
        }
        ScoreDoc[] scoreDocs = topDocs.scoreDocs;
        if (scoreDocs.length > 0) {
          return indexSearcher.doc(scoreDocs[0].doc);
        }
      }
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }
    return new Document();
  }

  /**
   * Removing first keeps exactly one value per field; Document.add alone would append a second
   * value.
   */
  private void setField(Document doc, Field field, String value) {
    doc.removeFields(field.name());
    field.setValue(value);
    doc.add(field);
  }

  private void setTask(Document doc, IndexTask newTask) {
    setField(doc, taskField, newTask.name());
  }

  /**
   * Fügt eine neue Datei in die Datenbank ein oder aktualisiert eine vorhandene Datei,
   * sofern sich das Datum der Datei geändert hat.<br>
   *
   * @param file Die Datei, die aktualisiert werden soll.
   * @return true, wenn das Dokument aktualisiert oder eingefügt wurde, false, wenn das
   *         Dokument schon aktuell war oder nicht gespeichert werden konnte.
   */
  protected boolean indexFile(File file) {
    // Dokument abfragen:

    String normPath = FileUtils3.getNormalizedPath(file);
    // Milliseconds since the epoch, or 0 if the file does not exist.
    String modified = String.valueOf(file.lastModified());
    Term pathTerm = new Term(pathField.name(), normPath);

    Document doc = findDocument(pathTerm);
    // Unchanged means the path is indexed and the stored modified string is identical; then
    // nothing is written and false is returned.
    if (doc.getField(pathField.name()) != null &&
        modified.equals(doc.get(modifiedField.name()))) {
      // Das vorhandene Dokument ist aktuell:

      if (!doc.get(pathField.name()).equals(normPath)) {
        // Fehler, es dürfen keine unterschiedlichen Pfade inklusive des gesuchten
        // zurückkommen:
        logger.severe("Fehler: " + normPath + " gesucht aber " + doc.get(pathField.name()) + " gefunden!");
      }
      return false;
    }

    // Neues Dokument oder die Datei wurde geändert => Dokument eintragen:

    setField(doc, pathField, normPath);
    setField(doc, modifiedField, modified);
    setField(doc, typeField, FileUtils3.getExtension(file));

    // Names are parsed from the file name only when neither is stored, so artist and title from an
    // earlier tag read survive re-indexing a changed file.
    if (doc.getField(artistField.name()) == null &&
        doc.getField(titleField.name()) == null) {
      // Im Dokument sind noch keine Infos über Interpret und Titel vorhanden
      // => Infos aus dem Dateinamen ableiten und ins Dokument schreiben:

      String[] artistAndTitle = PlaylistReader.parseArtistAndTitle(file);
      setField(doc, artistField, artistAndTitle[0]);
      setField(doc, titleField, artistAndTitle[1]);
    }

    // Das Dokument muss anschließend noch um Tags erweitert werden:

    setTask(doc, IndexTask.TAGS);
    if (!replaceDocument(pathTerm, doc)) {
      return false;
    }
    // Changes become searchable only every UPDATE_LIMIT updates, e.g. after 200 indexed or removed
    // files, unless findByTask reopens earlier. Removals count too.
    if (pendingUpdates >= UPDATE_LIMIT) {
      // Genug Änderungen gesammelt => Searcher neu öffnen:
      reopenSearcher();
    }
    return true;
  }

  /**
   * Speichert die im Parameter sourceFile übergebenen Tags im Dokument mit dem übergebenen
   * Pfad. Anschließend wird der Task auf "LENGTH" gesetzt.<br>
   *
   * @param file        Der Pfad der Datei. Muss mit dem Pfad im Dokument übereinstimmen.
   * @param sourceFile  Die Tags mit dem Inhalt der id3-Tags, die im Dokument gespeichert
   *                    werden sollen.
   * @return            true, wenn die Speicherung geklappt hat, false, wenn nicht.
   */
  protected boolean updateTags(File file, AudioFile sourceFile) {
    // Dokument abfragen:

    Term pathTerm = new Term(pathField.name(), FileUtils3.getNormalizedPath(file));
    Document doc = findDocument(pathTerm);
    // Without tags only the task advances to LENGTH; stored fields stay as they are.
    if (sourceFile != null) {
      // Die Tags konnten gelesen werden => im Index speichern:

      String sourceStringValue = sourceFile.getArtist();
      // Null or empty tag values never overwrite a stored value.
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, artistField, sourceStringValue);
      }
      sourceStringValue = sourceFile.getTitle();
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, titleField, sourceStringValue);
      }
      sourceStringValue = sourceFile.getAlbum();
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, albumField, sourceStringValue);
      }
      sourceStringValue = sourceFile.getComment();
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, commentField, sourceStringValue);
      }
      sourceStringValue = sourceFile.getYear();
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, yearField, sourceStringValue);
      }
      sourceStringValue = sourceFile.getGenre();
      if (sourceStringValue != null && sourceStringValue.length() > 0) {
        setField(doc, genreField, sourceStringValue);
      }
      double sourceNumValue = sourceFile.getBpm();
      // BPM is stored only when positive, as a double string such as "128.0".
      if (sourceNumValue > 0) {
        setField(doc, bpmField, String.valueOf(sourceNumValue));
      }


      // An already stored length is kept; the header is read only when none exists.
      if (doc.getField(lengthField.name()) == null) {
        // Die Länge ist im Dokument noch nicht eingetragen.
        // Länge der Datei ermitteln (mit der Bibliothek jaudiotagger):

        long trackLength;
        AudioHeader audioHeader = sourceFile.getAudioFile().getAudioHeader();
        if (audioHeader instanceof MP3AudioHeader) {
          // Diese Klasse hat eine bessere Auflösung als die generische Klasse AudioHeader:
          MP3AudioHeader mp3Header = (MP3AudioHeader) audioHeader;
          // Seconds to rounded milliseconds: 215.4375 s gives 215438.
          trackLength = Math.round(mp3Header.getPreciseTrackLength() * 1000.0);
        }
        else if (audioHeader instanceof GenericAudioHeader) {
          GenericAudioHeader genericHeader = (GenericAudioHeader) audioHeader;
          trackLength = Math.round(genericHeader.getPreciseLength() * 1000.0);
        }
        else {
          // This header gives whole seconds only: 215 s gives 215000.
          trackLength = audioHeader.getTrackLength() * 1000L;
        }
        // A zero or negative length is not stored, leaving it to updateLength.
        if (trackLength > 0) {
          setField(doc, lengthField, String.valueOf(trackLength));
        }
      }
    }
    // The task becomes LENGTH whether or not a length was found.
    setTask(doc, IndexTask.LENGTH);
    return replaceDocument(pathTerm, doc);
  }

  /**
   * Speichert die übergebene Länge im Dokument mit dem übergebenen Pfad.
   * Anschließend wird der Task auf "NONE" gesetzt.<br>
   *
   * @param file        Der Pfad der Datei. Muss mit dem Pfad im Dokument übereinstimmen.
   * @param trackLength Die Länge in Millisekunden; wird nur gespeichert, wenn sie größer 0 ist.
   * @return            true, wenn die Speicherung geklappt hat, false, wenn nicht.
   */
  protected boolean updateLength(File file, long trackLength) {
    // Dokument abfragen:

    Term pathTerm = new Term(pathField.name(), FileUtils3.getNormalizedPath(file));
    Document doc = findDocument(pathTerm);

    if (trackLength > 0) {
      setField(doc, lengthField, String.valueOf(trackLength));
    }
    setTask(doc, IndexTask.NONE);
    return replaceDocument(pathTerm, doc);
  }

  /**
   * Speichert anstelle des alten Pfads den neuen Pfad im bestehenden Dokument.<br>
   *
   * @param oldPath       Der Pfad, nach dem gesucht wird.
   * @param newPath       Der Pfad, der gespeichert werden soll.
   * @return              true, wenn der Index aktualisier werden konnte, false, wenn nicht.
   *                      Es sagt nichts darüber aus, dass im Dokument auch ein Pfad gespeichert
   *                      wurde, auch wenn dabei true zurückgeliefert wird!
   */
  protected boolean updatePath(File oldPath, File newPath) {
    // Dokument abfragen:

    Term pathTerm = new Term(pathField.name(), FileUtils3.getNormalizedPath(oldPath));
    Document doc = findDocument(pathTerm);
    // The task and all other stored fields carry over; only the path changes.
    setField(doc, pathField, FileUtils3.getNormalizedPath(newPath));

    return replaceDocument(pathTerm, doc);
  }

  /**
   * Aktualisiert ein Dokument, löscht erst das im Index enthaltene Dokument (anhand
   * von pathTerm) und trägt dann das übergebene Dokument neu ein.<br>
   *
   * @param pathTerm  Der Term, nach dem gesucht wird, muss eindeutig sein!
   * @param newDoc  Das neu zu speichernde Dokument.
   * @return        true, wenn der Index aktualisiert werden konnte, false, wenn nicht.
   */
  private boolean replaceDocument(Term pathTerm, Document newDoc) {
    try {
      // updateDocument deletes every document holding pathTerm and adds newDoc; neither step is
      // visible to searches until reopenSearcher commits.
      indexWriter.updateDocument(pathTerm, newDoc);
      synchronized (writeLock) {
        pendingUpdates += 1;
      }
      return true;
    }
    catch (IOException e1) {
      logger.log(Level.SEVERE, "", e1);
      return false;
    }
  }

  /**
   * Entfernt einen Pfad (sofern vorhanden) aus dem Index.<br>
   *
   * @param file Die Datei, die aus dem Index gelöscht werden soll.
   * @return     true, wenn der Index aktualisiert werden konnte, false, wenn nicht.
   */
  protected boolean removeFile(File file) {
    try {
      Term pathTerm = new Term(pathField.name(), FileUtils3.getNormalizedPath(file));
      // Deleting a path that is not indexed is no error and still returns true.
      indexWriter.deleteDocuments(pathTerm);
      synchronized (writeLock) {
        pendingUpdates += 1;
      }
      return true;
    }
    catch (IOException e1) {
      logger.log(Level.SEVERE, "", e1);
      return false;
    }
  }

  /**
   * Entfernt alle Pfade, die im übergebenen Pfad enthalten sind, aus dem Index.<br>
   *
   * @param folder Der Ordner, der aus dem Index gelöscht werden soll.
   * @return     true, wenn der Index aktualisiert werden konnte, false, wenn nicht.
   */
  public boolean removeFolder(File folder) {
    try {
      // The prefix query removes every path starting with this string; searchPath and
      // renamePathPrefix build the string the same way, so the three must stay consistent.
      Term pathPrefix = new Term(pathField.name(), FileUtils3.getPathString(folder, true));
      indexWriter.deleteDocuments(new PrefixQuery(pathPrefix));
      synchronized (writeLock) {
        pendingUpdates += 1;
      }
      return true;
    }
    catch (IOException e1) {
      logger.log(Level.SEVERE, "", e1);
      return false;
    }
  }

  /**
   * Determines the amount of files contained within the index.
   *
   * @return the amount of files contained within the index
   */
  protected int countDocuments() {
    try {
      // Returns 0 on a read error, which cannot be told apart from an empty index.
      return indexWriter.numDocs();
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }
    return 0;
  }

  protected FileSearchResults findByTask(IndexTask task, int maxHits) {
    TermQuery taskQuery = new TermQuery(new Term(taskField.name(), task.name()));

    // Reopening first means changes made since the last reopen, even below UPDATE_LIMIT, are
    // found.
    reopenSearcher();
    TopDocs topDocs = null;

    try {
      synchronized (searchLock) {
        topDocs = indexSearcher.search(taskQuery, maxHits);

        // totalHits may exceed maxHits; the list holds at most maxHits files.
        FileSearchResults results = new FileSearchResults(maxHits, topDocs.totalHits);
        ScoreDoc[] scoreDocs = topDocs.scoreDocs;
        for (ScoreDoc scoreDoc : scoreDocs) {
          Document doc = indexSearcher.doc(scoreDoc.doc);
          results.add(new File(doc.get(pathField.name())));
        }
        return results;
      }
    }
    catch (IOException e) {
      logger.log(Level.SEVERE, "", e);
    }
    // Null only on a read error; no match gives an empty list.
    return null;
  }

  /**
   * Sucht eine Datei und liefert die Dokumente mit den meisten Übereinstim-
   * mungen.
   *
   * @param queryString  Der Suchstring, nach dem gesucht werden soll
   * @param maxDocs      Wieviele Ergebnisse höchstens geliefert werden sollen
   * @return             Die gefundenen Dokumente oder eine Fehlermeldung
   */

  protected SearchResults search(String queryString, int maxDocs) {
    try {
      // No reopen happens here, so results reflect the last reopen. Syntax errors come back as a
      // result holding the parser's message and no hits.
      Query query = queryParser.parse(queryString);
      return executeSearch(query, maxDocs);
    }
    catch (ParseException parseExc) {
      return new SearchResults(parseExc.getMessage());
    }
  }

  protected SearchResults searchPath(File folder, boolean groupTracks, int maxDocs) {
    Term searchTerm = new Term(pathField.name(), FileUtils3.getPathString(folder, groupTracks));

    // true: prefix query for every path under the folder; false: exact match of one path string.
    if (groupTracks) {
      return executeSearch(new PrefixQuery(searchTerm), maxDocs);
    }
    else {
      return executeSearch(new TermQuery(searchTerm), maxDocs);
    }
  }

  /**
   * Führt eine Suche aus und liefert das Ergebnis zurück.
   *
   * @param query    The query to be executed.
   * @param maxDocs  The maximum number of hits to be returned.
   * @return         A SearchResults object containing the found documents, if required
   *                 an error message and the number of totally found hits (may be larger
   *                 maxDocs).
   */
  private SearchResults executeSearch(Query query, int maxDocs) {
    SearchResults results = new SearchResults(maxDocs);

    try {
      // The lock is held across the search and all doc() calls, since hit numbers are valid only
      // for the searcher that produced them.
      synchronized (searchLock) {
        TopDocs topDocs = indexSearcher.search(query, maxDocs);
        results.totalHits = topDocs.totalHits;

        ScoreDoc[] scoreDocs = topDocs.scoreDocs;
        for (ScoreDoc scoreDoc : scoreDocs) {
          Document doc = indexSearcher.doc(scoreDoc.doc);
          results.add(doc);
        }
      }
    }
    catch (IOException e) {
      logger.log(Level.SEVERE, "", e);
      results.setErrorMessage(e.getMessage());
    }
    return results;
  }

  /**
   * Order matters: searcher first, then the writer, whose close commits pending changes, then
   * analyzer and directory, which the writer uses until it is closed. optimize merges all segments
   * and can take long on a large index.
   */
  protected void close(boolean optimize) {
    try {
      // Searcher schließen:

      if (indexSearcher != null) {
        indexSearcher.close();
      }

      // Writer schließen:

      if (indexWriter != null) {
        if (optimize) {
          indexWriter.optimize();
        }
        indexWriter.close();
      }

      // Analyzer und Directory schließen:

      analyzer.close();
      if (directory != null) {
        directory.close();
      }
    }
    catch (IOException ioEx) {
      logger.log(Level.SEVERE, "", ioEx);
    }
  }

  /**
   * Wird bei Änderungen an den Ordnerpfaden aufgerufen. Dann werden alle Doku-
   * mente mit aktualisierten Pfaden gesucht und deren Pfade im Index aktualisiert.
   *
   * @param oldPrefix  Der alte String, der am Anfang des Pfads der Datei steht
   *                   und aktualisiert werden muss.
   * @param newPrefix  Der neue Wert, der von oldPrefix zu ersetzen ist.
   * @return           true, wenn die Pfade erfolgreich aktualisiert wurden, sonst
   *                   false.
   */
  public boolean renamePathPrefix(File oldPrefix, File newPrefix) {
    String oldPathString = FileUtils3.getPathString(oldPrefix, true);
    String newPathString = FileUtils3.getPathString(newPrefix, true);
    PrefixQuery searchQuery = new PrefixQuery(new Term(pathField.name(), oldPathString));

    try {
      synchronized (searchLock) {
        // Integer.MAX_VALUE fetches all matches; index order skips scoring. Only documents
        // visible to the current searcher are renamed.
        TopDocs topDocs = indexSearcher.search(searchQuery, null, Integer.MAX_VALUE,
            Sort.INDEXORDER);
        ScoreDoc[] scoreDocs = topDocs.scoreDocs;
        for (ScoreDoc scoreDoc : scoreDocs) {
          Document doc = indexSearcher.doc(scoreDoc.doc);
          String oldPath = doc.get(pathField.name());
          // New prefix plus the unchanged remainder: "/a/b/x.mp3" with oldPrefix "/a/b/" and
          // newPrefix "/c/" gives "/c/x.mp3".
          setField(doc, pathField,
              newPathString.concat(oldPath.substring(oldPathString.length())));
          // Keyed on the old path so the replacement deletes the old document.
          replaceDocument(new Term(pathField.name(), oldPath), doc);
        }
      }
    }
    catch (IOException e) {
      logger.log(Level.SEVERE, "", e);
      return false;
    }
    return true;
  }
}
