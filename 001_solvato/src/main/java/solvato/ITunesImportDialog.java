/*
 * Builds and shows a dialog for picking songs from the iTunes library, then reports which files
 * were chosen. The constructor prepares the data model and a parser for the located library file.
 * showDialog calls buildDialog, which lays out the source list, track table, search row and
 * buttons, then starts LibraryLoadWorker to parse the library and fill them. Package-private
 * fields such as result, trackCount, searchHintShown, searchFilter and sourceIndexes are shared
 * with the listener and worker classes, which read and write them directly. After the dialog is
 * hidden, getSelectedFile or getSelectedFiles map the table selection back to library tracks.
 */
package solvato;

import com.solvato.itunes2java.filechooser.ITunesTable;
import com.solvato.itunes2java.sax.IPlaylist;
import com.solvato.itunes2java.sax.ITunesData;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

public class ITunesImportDialog {
  public static final int CANCEL_RESULT = -1, OK_RESULT = 1, NONE_RESULT = 0;
  /**
   * True when the mrj.version system property is set; buildDialog uses it to decide whether to add
   * the corner image to the scroll pane.
   */
  public static final boolean isMacOs = System.getProperty("mrj.version") != null;
  BaseDialog dialog;
  /**
   * Holds one of the three result constants; buildDialog presets CANCEL_RESULT, and only the
   * non-cancel path in ImportButtonListener sets OK_RESULT.
   */
  int result;
  LocaleComboBox sourceList;
  // index in libraryModel.getIPlaylists() of each sourceList entry
  ArrayList<Integer> sourceIndexes = new ArrayList<Integer>();
  private AbstractTableModel tableModel;
  private CardContainer scrollPane;
  ITunesTable libraryTable;
  JTextField searchField;
  private JLabel clearLabel;
  ImageIcon clearIcon;
  JLabel countLabel;
  /**
   * Size of the currently selected source, which fills $numTracks in the count label.
   */
  int trackCount;
  private JButton addButton;
  JButton cancelButton;
  /**
   * True while the field shows the gray hint; SearchFieldListener ignores document changes then,
   * so the hint text is never used as a filter.
   */
  boolean searchHintShown;
  ITunesData libraryModel;
  LibraryParser libraryParser;
  SearchFilter searchFilter;
  private JPanel topPanel;
  LoadingPanel contentPanel;
  /**
   * These texts and dialogTitle are read once in buildDialog, so their setters only take effect
   * when called before showDialog.
   */
  private String addText = "Add...", cancelText = "Cancel";
  private String dialogTitle = "Add iTunes songs...";
  /**
   * Read on every count refresh: $length is replaced by the number of entries in the filtered
   * table and $numTracks by trackCount.
   */
  String countFormat = "$length of $numTracks items";
  private String iTunesLabel = "iTunes Library";
  String searchHint = "Search";
  String noItunesMessage = "Unfortunatly there was no iTunes found on your system.";

  String badFormatMessage = "Unfortunatly the format of the iTunes library file could not be recognized.";
  private Logger logger = Logger.getLogger(getClass().getName());
  /**
   * Read only by populateSources: true lists every playlist, and false skips playlists with no
   * tracks.
   */
  private boolean visible = true;

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public ITunesImportDialog() {
    libraryModel = new ITunesData();
    // The parser gets the file located by the shared ITunesLibrary; parsing itself waits until
    // LoadLibraryTask runs.
    libraryParser = new LibraryParser(libraryModel, ITunesLibrary.getInstance().locateLibraryFile());

  }

  public void setDialogTitle(String text) {
    dialogTitle = text;
  }

  public void setITunesLabel(String text) {
    iTunesLabel = text;
  }

  public void setSearchHint(String text) {
    searchHint = text;
  }

  /**
   * Reads and writes noItunesMessage, which LibraryLoadWorker shows when the error code is not 1.
   */
  public String getNoItunesMessage() {
    return noItunesMessage;
  }

  public void setNoItunesMessage(String text) {
    noItunesMessage = text;
  }

  /**
   * The view row, as a model row, is mapped through the filtered indices to a position in the full
   * track list. Returns an empty File when no row is selected.
   */
  public File getSelectedFile() {
    int row = libraryTable.getSelectedRow();
    if(row < 0) return  new File("");

    // The location is read as a URI, like in getSelectedFiles, so every escape is decoded and any
    // host part is dropped. A location that is not a valid URI is logged and gives an empty path.
    try {
      return ((ITunesTrack) libraryModel.getITracks().get(libraryModel.getTable()[libraryTable.convertRowIndexToModel(row)])).getFile();
    } catch (URISyntaxException e) {
      logger.log(Level.INFO, "", e);
      return new File("");
    }
  }
  /**
   * multifile selection
   */
  public ArrayList getSelectedFiles() {
    ArrayList pathList = null;
    int[] rows = libraryTable.getSelectedRows();
    if(rows==null || rows.length==0) return pathList;
    pathList = new ArrayList(rows.length);
    for (int row : rows) {
      try {
        String path = null;
        ITunesTrack track = (ITunesTrack) libraryModel.getITracks().get(libraryModel.getTable()[libraryTable.convertRowIndexToModel(row)]);
        path = track.getAbsolutePath();
        File file = track.getFile();
        System.out.println("file = " + file);
        System.out.println("path = " + path);
        if(path != null)
          pathList.add(new File(path));
      } catch (URISyntaxException e) {
        logger.log(Level.INFO, "", e);
      }
    }

    return pathList;
  }

  final void refreshCountLabel() {
    // Firing first lets the table redraw the filtered rows before the label changes. With 12
    // matching rows and trackCount 300, the default format gives "12 of 300 items".
    tableModel.fireTableDataChanged();
    String count = countFormat.replace("$length", libraryModel.getTable().length + "").replace("$numTracks", trackCount + "");
    countLabel.setText(count);
  }

  public void setAddText(String text) {
    addText = text;
  }

  public void setCountFormat(String text) {
    countFormat = text;
  }

  public void addFile(File file) {
    libraryParser.load(file);
  }

  public void setCancelText(String text) {
    cancelText = text;
  }

  /**
   * Returns result as the listeners left it, or CANCEL_RESULT when nothing set it.
   */
  public int showDialog(final Frame owner) {
    buildDialog(owner);
    dialog.setSize(400, 400);
    dialog.setLocationRelativeTo(owner);
    dialog.setVisible(true);

    return result;
  }

  private void buildDialog(Frame owner) {
    final ImportDialog dialog = new ImportDialog(this, owner, dialogTitle, true);
    this.dialog = dialog;
    // Preset so that any way out other than the Add button reports a cancel.
    result = CANCEL_RESULT;

    contentPanel = new DialogPanel(this);
    contentPanel.setBusy(true);
    SwingWorker worker = contentPanel.loadInBackground();
    try {
      // Blocks until the panel's background load finishes; an interrupt or failure is only logged,
      // and building continues.
      worker.get();
      // Set busy again so the panel keeps showing its busy state until LibraryLoadWorker.done
      // clears it.
      contentPanel.setBusy(true);
    } catch (InterruptedException e) {
      logger.log(Level.WARNING, "", e);
    } catch (ExecutionException e) {
      logger.log(Level.WARNING, "", e);
    }
    dialog.add(contentPanel);

    sourceList = new LocaleComboBox();
    sourceList.addActionListener(new SourceSelectionListener(this));


    libraryTable = new ITunesTable(libraryModel);
    tableModel = libraryTable.getTableModel();

    scrollPane = new CardContainer(libraryTable);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    if (isMacOs) {
      ImageIcon cornerIcon = new ImageIcon(getClass().getResource("/res/pics/Corner.png"));
      JLabel corner = new JLabel(cornerIcon);
      scrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, corner);
    }

    searchHintShown = true;
    searchField = new HintTextField(searchHint, 10);
    searchField.setForeground(Color.GRAY);
    SearchFieldListener searchFieldlistener = new SearchFieldListener(this);
    searchField.getDocument().addDocumentListener(searchFieldlistener);
    searchField.addFocusListener(searchFieldlistener);

    clearIcon = new ImageIcon(getClass().getResource("/res/pics/Clear.png"));
    clearLabel = new TextLabel(clearIcon);
    clearLabel.addMouseListener(new ClearButtonListener(this));


    countLabel = new TextLabel();
    countLabel.setFont(countLabel.getFont().deriveFont(10F));
    countLabel.setHorizontalAlignment(SwingConstants.RIGHT);

    addButton = new ConvertButton(addText);
    cancelButton = new ConvertButton(cancelText);
    // One listener serves both buttons and tells them apart by the event source.
    ImportButtonListener importButtonListener = new ImportButtonListener(this);
    addButton.addActionListener(importButtonListener);
    cancelButton.addActionListener(importButtonListener);


    JPanel searchPanel = new JPanel(new net.miginfocom.swing.MigLayout("ins 0", "push[][][]push", "[]"));
    searchPanel.add(searchField, "");
    searchPanel.add(clearLabel, "");
    searchPanel.add(countLabel, "");


    JPanel buttonsPanel = new JPanel(new net.miginfocom.swing.MigLayout("ins 0", "push[]push", "[]"));
    buttonsPanel.add(cancelButton, "cell 0 0, tag cancel");
    buttonsPanel.add(addButton, "cell 0 0, tag ok");


    // A single column: the source list, the table taking the spare height, the search row, then
    // the buttons.
    contentPanel.setLayout(new net.miginfocom.swing.MigLayout("flowy", "[fill,grow, center]", "[]10[grow][]10[]"));
    contentPanel.add(sourceList, "wmin 10, gap 5,w 10:pref:");
    contentPanel.add(scrollPane, "grow");
    contentPanel.add(searchPanel, "grow, gaptop 8");
    contentPanel.add(buttonsPanel, "grow");

    dialog.addWindowListener(new DialogCloseListener(this));
    // Started last because LibraryLoadWorker.done writes to sourceList, countLabel, libraryTable
    // and contentPanel, which must exist by then.
    startLoading();
  }


  /**
   * Called by the close and button listeners after they have set result.
   */
  final void hideDialog() {
    dialog.hide();
  }

  /**
   * The library is parsed only once (see LoadLibraryTask), but every dialog is filled by
   * LibraryLoadWorker.done. The panel stays disabled and busy until done re-enables it.
   */
  private synchronized void startLoading() {
    SwingWorker worker = new LibraryLoadWorker(this);
    contentPanel.setEnabled(false);
    contentPanel.setBusy(true);
    worker.execute();
  }


  public void setBadFormatMessage(String text) {
    badFormatMessage = text;
  }

  final void populateSources() {
    ArrayList<IPlaylist> playLists = libraryModel.getIPlaylists();
    for (IPlaylist node : playLists) {
      // Each item reads " Name (count)", for example " Music (250)".
      String label = " " + node.getName() + " (" + node.getTracks().size() + ")";
      // sourceIndexes grows in step with sourceList, so each combo position maps to its playlist
      // index. With playlists A (3), B (0), C (5) and visible false, the items are A and C, and
      // sourceIndexes gets [0, 2].
      if (!visible) {// nicht alle anzeigen ...
        if (node.getTracks().size() > 0) {
          sourceIndexes.add(playLists.indexOf(node));
          sourceList.addItem(label);
        }
      } else {
        sourceIndexes.add(playLists.indexOf(node));
        sourceList.addItem(label);
      }
    }
  }
}
