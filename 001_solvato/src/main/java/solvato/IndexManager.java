/*
 * Keeps a Lucene index of a music folder tree, with one document per directory (TYPE, path and
 * modified time) and one per track with readable tags (path, artist, title, genre and modified
 * time). One shared instance holds one writer and one searcher over the same directory, and open
 * must run first because it sets the directory both of them use. Indexing and removal write
 * through the writer, commit, reopen the searcher so queries see the change, and post an
 * IndexChangeEvent on success. Queries return TrackEntry or File lists or a yes or no, and
 * failures are logged rather than thrown.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.util.Version;

public class IndexManager
{
    private Directory directory = null;
    /**
     * Opened once and kept open across indexing runs; closeWriter sets it back to null, and
     * closeIndex does too after a successful optimize and close.
     */
    private IndexWriter writer = null;
    private Analyzer analyzer = null;
    private Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Opened lazily by openSearcher and replaced after each commit; it is null until first use and
     * again after closeIndex.
     */
    private IndexSearcher searcher;
    public static IndexManager instance = null;
    /**
     * Property name of the progress events that indexDirectory sends to its listeners; the new
     * value of each event is an IndexProgress.
     */
    public final static String PROPERTY_INDEXING_FILE = "indexing_file";
    private Field pathField;
    private Field titleField;
    private Field artistField;
    private Field genreField;
    private Field modifiedField;
    private File indexDir;
    private Field typeField;
    private Field filenameField;

    /**
     * Synchronized so two threads can't each create an instance; the constructor doesn't open
     * anything, so open must still be called.
     */
    public static synchronized IndexManager getInstance()
    {
        if (instance == null)
        {
            instance = new IndexManager();
        }
        return instance;
    }

    /**
     * If the directory can't be created, only a dialog is shown and opening is still tried;
     * failures of FSDirectory.open are logged and leave directory unset.
     */
    public void open(File indexDir)
    {
        // Set before the writer is opened, because openWriter calls hasIndex, which reads this
        // field.
        this.indexDir = indexDir;
        System.out.println("indexDir = " + indexDir);

        if (!indexDir.exists() && !indexDir.mkdirs())
        {
            JOptionPane.showMessageDialog(JFrame.getFrames()[0], "Couldn't not create directory " + indexDir + ". So the search does not work.");
        }
        try
        {
            directory = FSDirectory.open(indexDir);
            writer = getWriter();
        }
        catch (Exception ex)
        {
            logger.log(Level.WARNING, "",ex);
        }
    }

    /**
     * These Field objects are created once and reused for every document, with setValue before
     * each addDocument. typeField starts as "DIR" and is never given another value. pathField and
     * filenameField share the COL_FILENAME key, so directory and track documents store their path
     * under the same field name. The path is kept whole (not analyzed), so it is matched exactly.
     */
    private void initFields()
    {
        // Analyzed, so the StandardAnalyzer indexes "DIR" as the lowercase term "dir";
        // listIndexedDirectories parses "DIR" with the same analyzer, so the two match.
        typeField = new Field("TYPE","DIR",Field.Store.YES, Field.Index.ANALYZED);
        filenameField = new Field(MusicColumn.COL_FILENAME.key,"",Field.Store.YES, Field.Index.ANALYZED);
        // Holds the decimal string of File.lastModified, for example "12345", which findStaleFiles
        // reads back with Long.valueOf.
        modifiedField = new Field(MusicColumn.COL_MODIFIED.key,"",Field.Store.YES, Field.Index.NOT_ANALYZED);
        pathField = new Field(MusicColumn.COL_FILENAME.key,"",Field.Store.YES, Field.Index.NOT_ANALYZED);
        titleField = new Field(MusicColumn.COL_TITLE.key, "", Field.Store.YES, Field.Index.ANALYZED);
        artistField = new Field(MusicColumn.COL_ARTIST.key, "", Field.Store.YES, Field.Index.ANALYZED);
        genreField = new Field(MusicColumn.COL_GENRE.key, "", Field.Store.YES, Field.Index.ANALYZED);
    }

    /**
     * Returns true once indexDir holds any file at all, not only index files; before open it logs
     * a warning and returns false.
     */
    public boolean hasIndex()
    {
        if (indexDir == null)
        {
            logger.warning("Indexer has not been opened");
            return false;
        }
        return indexDir.listFiles().length > 0;
    }

    /**
     * Parses queryString with the same analyzer used for indexing, so bare terms search the artist
     * field unless the query names another field. Each hit is rebuilt from its stored path, and
     * its tags come from Id3TagManager.loadTags, not from the stored fields. A parse or search
     * failure gives an empty list.
     */
    public ArrayList search(String queryString)
    {
        ArrayList result = new ArrayList();

        IndexSearcher is = getSearcher();
        String defaultField = MusicColumn.COL_ARTIST.key;
        QueryParser parser = new QueryParser(Version.LUCENE_CURRENT,defaultField,analyzer);

        Query query = null;
        try
        {
            query = parser.parse(queryString);
        }
        catch (ParseException e)
        {
            logger.log(Level.WARNING, "",e);
        }
        if (query == null)
        {
            return result;
        }

        // Starts empty so that a failed search leaves the loop below with nothing to do.
        ScoreDoc[] hits = new ScoreDoc[0];
        try
        {
            // No filter; at most 1000 hits come back, best score first.
            hits = is.search(query, null, 1000).scoreDocs;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "",e);
        }

        if (hits == null)
        {
            return result;
        }

        for (int i = 0; i < hits.length; i++)
        {
            Document doc = null;
            try
            {
                doc = is.doc(hits[i].doc);
                TrackEntry item = new TrackEntry();
                AudioTrack track = new AudioTrack(doc.get(MusicColumn.COL_FILENAME.key));
                Id3TagManager.getInstance().loadTags(track);
                item.setTag(track);
                // The folder entry is built from the track's own absolute path with the file type,
                // not from its parent directory.
                FileEntry musicFolder = new FileEntry(track.getFile().getAbsolutePath(), FileEntry.fileType);
                item.setFolder(musicFolder);
                result.add(item);
            }
            catch (IOException e)
            {
                // A hit that can't be read is skipped, and the remaining hits still load.
                logger.log(Level.WARNING, "", e);
            }
        }
        return result;
    }

    /**
     * Reopens the searcher on every call, so it sees committed documents but not ones only added
     * to the writer; within one indexDirectory run, folders added but not yet committed are found
     * only through its indexedDirs set.
     */
    public boolean isDirectoryIndexed(File file)
    {
        boolean result = false;

        openSearcher(true);
        try
        {
            // The stored path must equal the file's absolute path.
            Query query = new TermQuery(new Term(pathField.name(), file.getAbsolutePath()));

            if (query != null)
            {
                // One hit is enough to answer yes.
                TopDocs results = searcher.search(query,1);
                result = results.totalHits > 0;
            }
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        return result;
    }

    /**
     * Walks every document, up to 1,000,000, and returns a File for each one whose stored modified
     * time differs from the file's current lastModified. Directory documents are checked too,
     * because they store a path and a modified time as well.
     */
    public ArrayList findStaleFiles()
    {
        ArrayList result = new ArrayList();

        IndexSearcher is = getSearcher();

        try
        {
            Query query = new MatchAllDocsQuery();
            TopDocs topDocs  = is.search(query,1000000);
            System.out.println("topDocs = " + topDocs);
            System.out.println("topDocs.totalHits = " + topDocs.totalHits);
            ScoreDoc[] scoreDocs = topDocs.scoreDocs;
            int i = 0;
            for (ScoreDoc scoreDoc : scoreDocs)
            {
                Document doc = is.doc(scoreDoc.doc);
                long modified = Long.valueOf(doc.get(MusicColumn.COL_MODIFIED.key));
                String filename = doc.get(MusicColumn.COL_FILENAME.key);
                File f = new File(filename);
                // For example, a stored 1000 against a current 2000 adds the file, and so does a
                // deleted file, since File.lastModified gives 0 for a missing file.
                if (modified != f.lastModified())
                {
                    result.add(f);
                }
                i++;
            }
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        return result;
    }

    /**
     * Returns the stored path of every document, up to 1,000,000, so folder entries appear
     * alongside track files.
     */
    public ArrayList listIndexedFiles()
    {
        ArrayList result = new ArrayList();

        IndexSearcher is = getSearcher();

        try
        {
            Query query = new MatchAllDocsQuery();
            TopDocs topDocs  = is.search(query,1000000);
            System.out.println("topDocs = " + topDocs);
            System.out.println("topDocs.totalHits = " + topDocs.totalHits);
            ScoreDoc[] scoreDocs = topDocs.scoreDocs;
            int i = 0;
            for (ScoreDoc scoreDoc : scoreDocs)
            {
                Document doc = is.doc(scoreDoc.doc);
                String filename = doc.get(MusicColumn.COL_FILENAME.key);
                File f = new File(filename);
                result.add(f);
                i++;
            }
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }

        return result;
    }

    /**
     * Finds directory documents through the TYPE field, which track documents don't have, so only
     * folder paths come back; on any failure it returns what it collected up to that point.
     */
    public ArrayList listIndexedDirectories()
    {
        ArrayList result = new ArrayList();

        IndexSearcher is = getSearcher();
        AudioEngineInit monitor = new AudioEngineInit(true);
        monitor.start(">Quering all directories in index...");
        try
        {

            QueryParser parser = new QueryParser(Version.LUCENE_CURRENT, typeField.name(),analyzer);
            // The query text goes through the same analyzer as the stored TYPE value, so both
            // become the same term.
            Query query = parser.parse("DIR");
            TopDocs topDocs  = is.search(query,1000000);
            System.out.println("topDocs = " + topDocs);
            System.out.println("topDocs.totalHits = " + topDocs.totalHits);
            ScoreDoc[] scoreDocs = topDocs.scoreDocs;
            int i = 0;
            for (ScoreDoc scoreDoc : scoreDocs)
            {
                Document doc = is.doc(scoreDoc.doc);
                String filepath = doc.get(pathField.name());
                System.out.println("filepath("+filepath+")");
                String type = doc.get(typeField.name());
                System.out.println("type = " + type);
                File f = new File(filepath);
                result.add(f);
                i++;
            }
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "", e);
        }
        // Reached even after a failure, because the catch above takes any Exception.
        monitor.finish("<quering");


        return result;
    }

    /**
     * Returns the open writer, or opens one that appends to an existing index.
     */
    private IndexWriter getWriter()
    {
        return openWriter(false);
    }

    /**
     * Opens a writer only when none is open, so create has no effect while a writer exists; a
     * failure is logged and null is returned.
     */
    private IndexWriter openWriter(boolean create)
    {
        if (writer == null)
        {
            try
            {
                // A new index is created when create is true or the index folder is empty; for
                // example, a fresh folder gets a new index, while a folder that already holds
                // files is appended to.
                writer = new IndexWriter(directory, analyzer, create || !hasIndex(), IndexWriter.MaxFieldLength.UNLIMITED);
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        }
        return writer;
    }

    /**
     * Writes a DIR document for each new directory and a track document for each file with
     * readable tags, then commits once. Returns true only if the commit succeeds, and only then
     * posts IndexChangeEvent(FOLDER_INDEXED, sourceFolder).
     */
    public boolean indexDirectory(final File sourceFolder, PropertyChangeListener... listeners)
    {
        boolean result = false;


        // The loop below handles folders and files from this list in separate branches.
        ArrayList files = FileScanner2.scan(sourceFolder, new DirectoryAwareFilter(), true);

        // Absolute paths of folders added in this run; isDirectoryIndexed sees only committed
        // documents, so without this set a folder reached twice before the commit would get two
        // DIR documents.
        HashSet indexedDirs = new HashSet();
        writer = getWriter();
        AudioEngineInit monitor = new AudioEngineInit(true);

        monitor.start("Creating Index for " + files.size() + " files...");

        double progress = 0;

        int i = 0;
        int max = files.size();


        for (File file : (ArrayList<File>) files)
        {
            // A folder gets a document only once per run, and only if the index doesn't already
            // hold its path.
            if (file.isDirectory() && !indexedDirs.contains(file.getAbsolutePath()) && !isDirectoryIndexed(file))
            {
                typeField.setValue("DIR");
                pathField.setValue(file.getAbsolutePath());
                modifiedField.setValue(String.valueOf(file.lastModified()));


                // A new Document each time, holding the shared Field objects whose values were
                // just set.
                Document doc = new Document();
                doc.add(typeField);
                doc.add(pathField);
                doc.add(modifiedField);

                System.out.println("--- add new dir: " + file + " ----");
                indexedDirs.add(file.getAbsolutePath());
                try
                {
                    writer.addDocument(doc);
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
            else
            {
                // Entries that are neither new folders nor files, such as a folder already in the
                // index, are passed over.
                if (file.isFile())
                {
                    // make sure the folder of this file has its own directory entry
                    File parent = file.getParentFile();
                    if (!indexedDirs.contains(parent.getAbsolutePath()) && !isDirectoryIndexed(parent))
                    {

                        // typeField is not set here; it still holds DIR from initFields.
                        pathField.setValue(parent.getAbsolutePath());
                        modifiedField.setValue(String.valueOf(parent.lastModified()));

                        Document doc = new Document();
                        doc.add(typeField);
                        doc.add(pathField);
                        doc.add(modifiedField);

                        System.out.println("--- add new dir: " + parent + " ----");
                        indexedDirs.add(parent.getAbsolutePath());

                        try
                        {
                            writer.addDocument(doc);
                        }
                        catch (IOException e)
                        {
                            logger.log(Level.WARNING, "", e);
                        }
                    }


                    i++;
                    // Only files advance i, but max counts every scanned entry; for example, with
                    // 2 folders and 8 files max is 10, so the last file reports 80, and the int
                    // cast truncates, so 1 of 3 gives 33.
                    progress = (i * 100.0) / max;

                    // Listeners run on this thread, once per file and before the file's tags are
                    // read; the event's old value is null.
                    if (listeners != null)
                    {
                        for (PropertyChangeListener listener : listeners)
                        {
                            listener.propertyChange(new PropertyChangeEvent(this, PROPERTY_INDEXING_FILE, null, new IndexProgress(this, file, (int) progress)));
                        }
                    }

                    // A file whose tags can't be read gets no track document, but it still counts
                    // toward progress and its folder still gets an entry.
                    Track audioTag = Id3TagManager.getInstance().readTags(file.getAbsolutePath());
                    if (audioTag == null)
                    {
                        continue;
                    }
                    DelegatingTrack mp3Tag = new DelegatingTrack(audioTag);
                    Document doc = null;
                    // The catch takes any Exception, so one file's failure is logged and the loop
                    // goes on with the rest.
                    try
                    {

                        doc = new Document();
                        // pathField is shared, so it is only reset after the folder document above
                        // has already been added.
                        pathField.setValue(file.getAbsolutePath());
                        doc.add(pathField);

                        artistField.setValue(mp3Tag.getArtist());
                        doc.add(artistField);

                        titleField.setValue(mp3Tag.getTitle());
                        doc.add(titleField);

                        genreField.setValue(mp3Tag.getGenre());
                        doc.add(genreField);

                        modifiedField.setValue(String.valueOf(mp3Tag.getFile().lastModified()));
                        doc.add(modifiedField);

                        writer.addDocument(doc);
                    }
                    catch (Exception e)
                    {
                        logger.log(Level.WARNING, "", e);
                    }
                }
            }



        }

        
        try
        {
            // Nothing is visible to searches before this commit; reopening the searcher then lets
            // later queries, isDirectoryIndexed included, see the new documents.
            writer.commit();
            openSearcher(true);
            result = true;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        monitor.finish("Finished");
        if (result)
        {
            EventBus.getInstance().notifyListeners(new IndexChangeEvent(IndexChangeEvent.FOLDER_INDEXED, sourceFolder));
        }

        return result;
    }

    /**
     * Private, so callers go through getInstance; the directory, writer and searcher are only set
     * up by open.
     */
    private IndexManager()
    {
        analyzer = new StandardAnalyzer(Version.LUCENE_CURRENT);
        initFields();
    }

    /**
     * Returning false makes closeIndex optimize the writer before closing it.
     */
    public boolean shouldSkipOptimize()
    {
        return false;
    }

    /**
     * If optimize or close fails, the error is logged and writer keeps its old value; the searcher
     * is closed either way and set to null, so the next query opens a new one.
     */
    public void closeIndex()
    {
        System.out.println("close writer");
        if (writer != null)
        {
            if (!shouldSkipOptimize())
            {

                try
                {
                    writer.optimize();
                    writer.close();
                    writer = null;
                }
                catch (IOException e)
                {
                    logger.log(Level.WARNING, "", e);
                }
            }
        }
        if (searcher != null)
        {
            try
            {
                searcher.close();
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
            searcher = null;
        }
    }

    /**
     * Only builds an instance; no index is opened.
     */
    public static void main(String[] args)
    {
        new IndexManager();
    }

    /**
     * Deletes the documents of the file's absolute path and of the paths below it, then commits.
     * On success it posts IndexChangeEvent(FILE_INDEXED, file). The numDocs values are only printed.
     */
    public boolean removeFromIndex(File file)
    {
        boolean result = false;

        writer = getWriter();

        int i = 0;
        try
        {
            i = writer.numDocs();
            System.out.println("num1 = " + i);
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }

        // Assuming / as separator, removing /music/a deletes the documents for /music/a and
        // /music/a/x.mp3 but not the one for /music/ab.
        Query query = pathQuery(file);

        try
        {
            writer.deleteDocuments(query);
            // Deletes only show up in searches after this commit and the searcher reopen that
            // follows.
            writer.commit();
            openSearcher(true);
            i = writer.numDocs();
            System.out.println("num = " + i);
            result = true;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }

        if (result)
        {
            EventBus.getInstance().notifyListeners(new IndexChangeEvent(IndexChangeEvent.FILE_INDEXED, file));
        }

        return result;
    }

    /**
     * Matches the file's own path and every path below it.
     */
    private Query pathQuery(File file)
    {
        BooleanQuery query = new BooleanQuery();
        query.add(new TermQuery(new Term(pathField.name(), file.getAbsolutePath())), BooleanClause.Occur.SHOULD);
        // The separator is appended so that a sibling sharing the same prefix, such as a/b2 for
        // a/b, isn't matched; with SHOULD on both clauses, either clause alone is enough.
        query.add(new PrefixQuery(new Term(pathField.name(), file.getAbsolutePath() + File.separator)), BooleanClause.Occur.SHOULD);
        return query;
    }

    /**
     * Reuses the open searcher; call openSearcher(true) to see recent commits.
     */
    public IndexSearcher getSearcher()
    {
        return openSearcher(false);
    }

    /**
     * With reopen false it only opens a searcher when none exists; with true it first closes the
     * old one and then opens a new read-only searcher over the current directory.
     */
    public IndexSearcher openSearcher(boolean reopen)
    {
        if (searcher == null || reopen)
        {
            try
            {
                if (searcher != null)
                {
                    searcher.close();
                }
                searcher = new IndexSearcher(directory,true);
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        }
        return searcher;
    }

    /**
     * Closes the open writer, if any; the next indexing opens a new one.
     */
    public void closeWriter()
    {
        if (writer == null)
        {
            return;
        }
        try
        {
            writer.close();
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "", e);
        }
        // Cleared even when close fails.
        writer = null;
    }

    /**
     * Looks up the entries of the path and below it, as removeFromIndex does, and prints each
     * match instead of returning it.
     */
    public void printMatches(File file)
    {
        IndexSearcher is = getSearcher();
        Query query = pathQuery(file);
        if (query == null)
        {
            return;
        }

        ScoreDoc[] hits = new ScoreDoc[0];
        try
        {
            // Same 1000-hit cap as search.
            hits = is.search(query, null, 1000).scoreDocs;
        }
        catch (IOException e)
        {
            logger.log(Level.WARNING, "",e);
        }

        if (hits == null)
        {
            return;
        }

        for (int i = 0; i < hits.length; i++)
        {
            Document doc = null;
            try
            {
                doc = is.doc(hits[i].doc);
                // Builds the same TrackEntry that search builds, but only the track is printed.
                TrackEntry item = new TrackEntry();
                AudioTrack track = new AudioTrack(doc.get(MusicColumn.COL_FILENAME.key));
                Id3TagManager.getInstance().loadTags(track);
                item.setTag(track);
                FileEntry musicFolder = new FileEntry(track.getFile().getAbsolutePath(), FileEntry.fileType);
                item.setFolder(musicFolder);
                System.out.println("faf = " + track);
            }
            catch (IOException e)
            {
                logger.log(Level.WARNING, "", e);
            }
        }


    }
}
