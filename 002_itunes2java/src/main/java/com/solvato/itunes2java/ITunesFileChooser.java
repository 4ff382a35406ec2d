package com.solvato.itunes2java;

import com.solvato.itunes2java.filechooser.ITunesTable;
import com.solvato.itunes2java.filechooser.iTunesSearcher;
import com.solvato.itunes2java.sax.IPlaylist;
import com.solvato.itunes2java.sax.ITunesData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

import solvato.BaseDialog;
import solvato.CardContainer;
import solvato.ConvertButton;
import solvato.HintTextField;
import solvato.LibraryParser;
import solvato.LoadingPanel;
import solvato.LocaleComboBox;
import solvato.TextLabel;

/**
 * Interface of the iTunes filechooser. To use the chooser, call *
 * <p/>
 * <pre>
 *         ITunesFileChooser iTunesFileChooser = new ITunesFileChooser();
 *         int result = iTunesFileChooser.showOpenDialog(this);
 *         if (result == ITunesFileChooser.APPROVE_OPTION) {
 *           File iTunesFile = iTunesFileChooser.getSelectedFile();
 *         }
 * </pre>
 */
public class ITunesFileChooser
{
  /**
   * These are the values returned by showOpenDialog. Closing the window any way other than the two
   * buttons leaves ERROR_OPTION.
   */
  public static final int ERROR_OPTION = -1;
  public static final int CANCEL_OPTION = 1;
  public static final int APPROVE_OPTION = 0;

  // Mac OS X is detected by the presence of the mrj.version property
  public static final boolean isMacOsX;

  static {
    // The mrj.version property is only set on a Mac JVM. This flag only decides whether the scroll
    // pane gets the corner image.
    String vers = System.getProperty("mrj.version");
    isMacOsX = vers != null;
  }

  private BaseDialog dialog;
  private int dialogStatus;
  private LocaleComboBox cb_playlists;
  // index in data.getIPlaylists() of each combo entry
  private ArrayList<Integer> cbPlaylistIndexes = new ArrayList<Integer>();
  private AbstractTableModel tableModel;
  private CardContainer scrollPane;
  private ITunesTable table;
  private JTextField search;
  private JLabel clear;
  private ImageIcon clearImage;
  private JLabel status;
  private int numTracks;
  private JButton b_open;
  private JButton b_cancel;
  private boolean searchEmpty;

  ITunesData data;
  LibraryParser parser;
  iTunesSearcher searcher;
  private JPanel centerPanel;

  // The main panel shows a loading progress pane.
  private LoadingPanel mainPanel;


  /**
   * *************************************************************************
   * <p/>
   * I18n strings
   */
  private String i18n_b_openLabel = "Add...";
  private String i18n_b_cancelLabel = "Cancel";
  private String i18n_dialogTitle = "Add iTunes songs...";
  private String i18n_statusTextNoOfItems = "$length of $numTracks items";
  private String i18n_iTunesLibrary = "iTunes Library";
  private String i18n_searchLabel = "Search";
  private String i18n_errorNoITunesFound = "Unfortunatly there was no iTunes found on your system.";
  private String i18n_errorUnknownLibraryFormat = "Unfortunatly the format of the iTunes library file could not be recognized.";

  private Logger logger = Logger.getLogger(this.getClass().getName());

  private boolean includeEmptyPlaylists = true;

  public boolean isIncludeEmptyPlaylists()
  {
    return includeEmptyPlaylists;
  }

  public void setIncludeEmptyPlaylists(boolean includeEmptyPlaylists)
  {
    this.includeEmptyPlaylists = includeEmptyPlaylists;
  }

  /**
   * Constructs a new ITunesFileChooser
   */
  public ITunesFileChooser()
  {
    data = new ITunesData();
    parser = new LibraryParser(data, ITunesManager.getInstance().getDefaultITunesLibraryXMLFile());

  }

  /**
   * Changes the default dialog title. This method must be called before the dialog is initialized - preferrably
   * directly after constructing the filechooser.
   *
   * @param i18n_dialogTitle the title of the dialog
   */
  public void setI18n_dialogTitle(String i18n_dialogTitle)
  {
    this.i18n_dialogTitle = i18n_dialogTitle;
  }

  /**
   * Changes the i18nstring for the iTunes Library Label. This method must be called before the dialog is initialized -
   * preferrably directly after constructing the filechooser.
   *
   * @param i18n_iTunesLibrary the string for the iTunes Library Label
   */
  public void setI18n_iTunesLibrary(String i18n_iTunesLibrary)
  {
    this.i18n_iTunesLibrary = i18n_iTunesLibrary;
  }

  /**
   * Changes the i18nstring for the Label in the searchfield. This method must be called before the dialog is initialized
   * - preferrably directly after constructing the filechooser.
   *
   * @param i18n_searchLabel the label in the searchfield
   */
  public void setI18n_searchLabel(String i18n_searchLabel)
  {
    this.i18n_searchLabel = i18n_searchLabel;
  }

  public String getI18n_errorUnknownLibraryFormat()
  {
    return i18n_errorUnknownLibraryFormat;
  }

  public void setI18n_errorUnknownLibraryFormat(String i18n_errorUnknownLibraryFormat)
  {
    this.i18n_errorUnknownLibraryFormat = i18n_errorUnknownLibraryFormat;
  }

  /**
   * Returns the selected file or an empty file if none was selected.
   *
   * @return the file that was selected
   */
  public File getSelectedFile()
  {
    // The selected row is a view row; as a model row, data.getTable() maps it to an index into the
    // full track list.
    int selectedRow = table.getSelectedRow();

    // With nothing selected, this returns an empty path rather than null, unlike getSelectedFiles.
    if (selectedRow < 0) {
      return new File("");
    }

    // The location is read as a URI, like in getSelectedFiles, so every escape is decoded and any
    // host part is dropped. A location that is not a valid URI is logged and gives an empty path.
    int index = data.getTable()[table.convertRowIndexToModel(selectedRow)];
    try {
      return data.getITracks().get(index).getFile();
    }
    catch (URISyntaxException e) {
      logger.log(Level.INFO, "", e);
      return new File("");
    }
  }

  /**
   * Returns the selected files or null if none was selected.
   *
   * @return the files that were selected
   */
  public ArrayList<File> getSelectedFiles()
  {
    int selectedRow[] = table.getSelectedRows();

    // Returns null, not an empty list, when no row is selected.
    if ((selectedRow == null) || (selectedRow.length == 0)) {
      return null;
    }

    ArrayList<File> selected = new ArrayList<File>(selectedRow.length);
    for (int i : selectedRow) {
      try {
        // Rows without a file path are skipped. A row whose location is not a valid URI is logged
        // and skipped, so the list can be shorter than the selection.
        int index = data.getTable()[table.convertRowIndexToModel(i)];
        String path = data.getITracks().get(index).getAbsolutePath();
        File file = data.getITracks().get(index).getFile();
        System.out.println("file = " + file);
        System.out.println("path = " + path);
        if (path != null) selected.add(new File(path));
      }
      catch (URISyntaxException e) {
        logger.log(Level.INFO, "", e);
      }
    }

    return selected;
  }

  /**
   * After every update of the table this method will be called. It sets the appropriate status text.
   */
  private void postTableUpdate()
  {
    // The model is told first so the table redraws. The status then shows the filtered count
    // against numTracks, e.g. "12 of 340 items".
    tableModel.fireTableDataChanged();

    String text = i18n_statusTextNoOfItems
        .replace("$length", data.getTable().length + "")
        .replace("$numTracks", numTracks + "");
    status.setText(text);
  }

  /**
   * Changes the default button text of the "open"-button. This method must be called before the dialog is initialized -
   * preferrably directly after constructing the filechooser.
   *
   * @param i18n_b_OpenLabel
   */
  public void setI18nButtonOpenLabel(String i18n_b_OpenLabel)
  {
    this.i18n_b_openLabel = i18n_b_OpenLabel;
  }

  /**
   * Changes the default button text of the "cancel"-button. This method must be called before the dialog is
   * initialized - preferrably directly after constructing the filechooser.
   *
   * @param i18n_b_cancelLabel
   */
  public void seti18nButtonCancelLabel(String i18n_b_cancelLabel)
  {
    this.i18n_b_cancelLabel = i18n_b_cancelLabel;
  }

  /**
   * Changes the default status message. The final text will be the following: The string and the placeholders will be
   * replaced by the class in the following way: <p/> * <code>$length</code> will be replaced by the number of items in
   * the result table * <code>$numTracks</code> will be replaced by the number of all tracks in the playlist that the
   * search is applied on <p/> This method must be called before the dialog is initialized - preferrably directly after
   * constructing the filechooser.
   *
   * @param i18n_statusTextNoOfItems the string and the placeholders
   */
  public void setI18nStatusTextNoOfItems(String i18n_statusTextNoOfItems)
  {
    this.i18n_statusTextNoOfItems = i18n_statusTextNoOfItems;
  }

  /**
   * Sets path of an other XML file than the default one.
   *
   * @param file - An iTunes Library XML file.
   */
  public void setXmlPath(File file)
  {
    parser.load(file);
  }

  /**
   * Pops up a dialog to show an iTunes Open dialog - this method returns AFTER the dialog box is closed. *
   *
   * @param parent The parent frame
   * @return <code>APPROVE_OPTION</code>, <code>CANCEL_OPTION</code> or <code>ERROR_OPTION</code>
   */
  public int showOpenDialog(Frame parent)
  {
    setupDialog(parent);

    // The dialog blocks here until it is hidden. dialogStatus then holds whatever the button or
    // window listener set last.
    dialog.setSize(400, 400);
    dialog.setLocationRelativeTo(parent);

    dialog.setVisible(true);

    return dialogStatus;
  }

  /**
   * Builds up the file dialog.
   *
   * @param parent
   */
  private void setupDialog(Frame parent)
  {
    // create dialog
    dialog = new BaseDialog(parent, i18n_dialogTitle, true)
    {
      public void cancel()
      {
        b_cancel.doClick();
      }

      public void ok()
      {
        b_open.doClick();
      }
    };
    // Starts as ERROR_OPTION, so the result is an error unless a button sets it otherwise.
    dialogStatus = ERROR_OPTION;

    // Create the main, loading and info panel
    mainPanel = new LoadingPanel()
    {
      @Override
      protected void loadData()
      {
        setLayout(new BorderLayout());
      }
    };
    mainPanel.setBusy(true);
    SwingWorker worker = mainPanel.loadInBackground();
    try {
      // Blocks until the loading panel's worker has finished, so mainPanel is complete before the
      // components are added.
      worker.get(); // wait for the worker, just to be sure it is completed.
      mainPanel.setBusy(true);
    } catch (InterruptedException e) {
      logger.log(Level.WARNING, "", e);
    } catch (ExecutionException e) {
      logger.log(Level.WARNING, "", e);
    }
    dialog.add(mainPanel);


    // setup the GUI structure
    cb_playlists = new LocaleComboBox();
    cb_playlists.addActionListener(new ComboListener());
    table = new ITunesTable(data);
    tableModel = table.getTableModel();
    scrollPane = new CardContainer(table);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    if (isMacOsX) {
      ImageIcon cornerIcon = new ImageIcon(getClass().getResource("/res/pics/Corner.png"));
      JLabel cornerLabel = new JLabel(cornerIcon);
      scrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, cornerLabel);
    }

    // While searchEmpty is true the field shows the gray label text. Document events are then
    // ignored so the label is never used as a search term.
    searchEmpty = true;
    search = new HintTextField(i18n_searchLabel, 10);
    search.setForeground(Color.GRAY);
    SearchFieldListener sfl = new SearchFieldListener();
    search.getDocument().addDocumentListener(sfl);
    search.addFocusListener(sfl);
    clearImage = new ImageIcon(getClass().getResource("/res/pics/Clear.png"));
    clear = new TextLabel(clearImage);
    clear.addMouseListener(new ClearListener());
    status = new TextLabel();
    status.setFont(status.getFont().deriveFont(10.0f));

    status.setHorizontalAlignment(JLabel.RIGHT);
    b_open = new ConvertButton(i18n_b_openLabel);
    b_cancel = new ConvertButton(i18n_b_cancelLabel);

    ButtonListener bl = new ButtonListener();
    b_open.addActionListener(bl);
    b_cancel.addActionListener(bl);

    JPanel centerPanel;
    JPanel buttonPanel;

    centerPanel = new JPanel(new MigLayout("ins 0", "push[][][]push", "[]"));
    centerPanel.add(search, "");
    centerPanel.add(clear, "");
    centerPanel.add(status, "");
    buttonPanel = new JPanel(new MigLayout("ins 0", "push[]push", "[]"));
    // Both buttons share cell 0 0. The MigLayout tags "cancel" and "ok" decide their order for the
    // platform.
    buttonPanel.add(b_cancel, "cell 0 0, tag cancel");
    buttonPanel.add(b_open, "cell 0 0, tag ok");

    mainPanel.setLayout(new MigLayout("flowy", "[fill,grow, center]", "[]10[grow][]10[]"));
    mainPanel.add(cb_playlists, "wmin 10, gap 5,w 10:pref:");
    mainPanel.add(scrollPane, "grow");
    mainPanel.add(centerPanel, "grow, gaptop 8");
    mainPanel.add(buttonPanel, "grow");

    // use a windowListener for closing because the user might close the dialog by other methods than using the
    // cancel-button
    dialog.addWindowListener(new WindowAdapter()
    {
      // Covers closing by the title bar or keyboard. The result then stays ERROR_OPTION.
      public void windowClosing(WindowEvent e)
      {
        dialogStatus = ITunesFileChooser.ERROR_OPTION;
        closeDialog();
      }
    });

    // start the parser last because at this moment the dialog appears
    parse();
  }

  /**
   * Closes the dialog
   */
  private void closeDialog()
  {
    dialog.hide();
  }

  /**
   * Runs the parser's parser method in a running thread to prevent that the awt event dispatching thread is not
   * interrupted
   */
  private synchronized void parse()
  {
    // The parser thread parses only once (see ParserThread); done() fills the components of every
    // dialog, also when the chooser is shown again.
    /**
     * The swing worker
     */
    SwingWorker worker = new SwingWorker()
    {
      @Override
      protected Object doInBackground() throws Exception
      {
        // The parser might take a while sometimes (large itunes libraries)
        // So let's parse on it's own thread.
        Thread parserThread = new Thread(new ParserThread(ITunesFileChooser.this));
        parserThread.setPriority(Thread.MIN_PRIORITY);
        parserThread.start();
        parserThread.join();
        return true;
      }

      @Override
      protected void done()
      {
        // done() runs on the event thread after the worker, so the Swing components are updated
        // here and not in the parser thread.
        if (parser.isLoaded()) {
          setupPlaylistCB();
          numTracks = data.getITracks().size();
          String statusText = i18n_statusTextNoOfItems
              .replace("$length", numTracks + "")
              .replace("$numTracks", numTracks + "");
          status.setText(statusText);
          status.setPreferredSize(status.getPreferredSize());
          // Selects the first playlist in the searcher to match the first combo entry.
          searcher.setPlaylist(0);
          mainPanel.setEnabled(true);
        }
        else {
          String errorMessage;
          // Error code 1 means the file could not be recognized. Any other failure is reported
          // as iTunes not being found.
          if (parser.getErrorCode() == LibraryParser.ERROR_UNKNOWN_FORMAT) {
            errorMessage = i18n_errorUnknownLibraryFormat;
            JOptionPane.showMessageDialog(dialog, errorMessage);
          }
          else {
            errorMessage = i18n_errorNoITunesFound;
            JOptionPane.showMessageDialog(dialog, errorMessage);
          }
        }
        mainPanel.setBusy(false);
        table.packAll();
      }

    };

    // The panel is disabled and shows the loading pane until done() switches it back.
    mainPanel.setEnabled(false);
    mainPanel.setBusy(true);
    worker.execute();
  }

  /**
   * sets the errorMessage for the case that no iTunes was found on the harddisk. *
   *
   * @param errorText
   */
  public void setI18n_errorNoITunesFound(String errorText)
  {
    this.i18n_errorNoITunesFound = errorText;
  }

  /**
   * Fills up the playlist combobox with values after the parsing is completed.
   */
  private void setupPlaylistCB()
  {
    for (IPlaylist pl : data.getIPlaylists()) {
      // Each entry shows the name and track count with a leading space, e.g. " Party (25)".
      String name = " " + pl.getName() + " (" + pl.getTracks().size() + ")";
      if (!includeEmptyPlaylists) {
        // When empty playlists are excluded, only playlists with at least one track are added.
        if (pl.getTracks().size() > 0) {
          cbPlaylistIndexes.add(data.getIPlaylists().indexOf(pl));
          cb_playlists.addItem(name);
        }
      }
      else {
        cbPlaylistIndexes.add(data.getIPlaylists().indexOf(pl));
        cb_playlists.addItem(name);
      }
    }
  }

  /**
   * Class that updates the filter if anything in the search field changes.
   */
  private class SearchFieldListener implements FocusListener, DocumentListener
  {
    public void changedUpdate(DocumentEvent e)
    {
    }

    public void insertUpdate(DocumentEvent e)
    {
      if (!searchEmpty) {
        searcher.setSearchCriteria(e, search.getText());
        postTableUpdate();
      }
    }

    public void removeUpdate(DocumentEvent e)
    {
      if (!searchEmpty) {
        searcher.setSearchCriteria(e, search.getText());
        postTableUpdate();
      }
    }

    public void focusGained(FocusEvent e)
    {
      // searchEmpty is cleared only after the label text is removed, so that removal does not
      // trigger a search.
      if (searchEmpty) {
        search.setText("");
        search.setForeground(Color.BLACK);
        searchEmpty = false;
      }
    }

    public void focusLost(FocusEvent e)
    {
      if (search.getText().equals("")) {
        // searchEmpty is set before the label text is put back, so inserting the label does not
        // trigger a search.
        searchEmpty = true;
        search.setText(i18n_searchLabel);
        search.setForeground(Color.GRAY);
      }
    }
  }

  /**
   * Class that listens to the playlist combobox
   */
  private class ComboListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      int index = cbPlaylistIndexes.get(cb_playlists.getSelectedIndex());
      // The combo index is mapped to the playlist index. numTracks is read from the same position.
      searcher.setPlaylist(index); // search algorithm is only run on the selected playlist
      numTracks = data.getIPlaylists().get(index).getTracks().size(); // get the number of all tracks
      // Clearing the text resets the filter for the newly chosen playlist.
      search.setText(""); // clear input field
      search.requestFocus();
      cb_playlists.requestFocus();
      postTableUpdate();
    }
  }

  /**
   * Class that implements the actions for the open- and cancel button
   */
  private class ButtonListener implements ActionListener
  {
    private String title = "Invalid File";
    private String radioStreamMessage = "The file appears to be a radio stream.\nPlease select a local file.";
    private String missingFileMessage = "The file appears to be missing.\nPlease select another file.";
    private String noSelectionMessage = "Please select a file.";

    public void actionPerformed(ActionEvent e)
    {
      // Any source other than the cancel button counts as Open.
      if (e.getSource() == b_cancel) {
        dialogStatus = ITunesFileChooser.CANCEL_OPTION;
        closeDialog();
      }
      else { // handle Open button
        dialogStatus = ITunesFileChooser.APPROVE_OPTION;
        closeDialog();
      }
    }
  }

  /**
   * Class who listens to the clear-button (short: X)
   */
  private class ClearListener implements MouseListener
  {
    /**
     * The icon size is read once, when the listener is created in setupDialog.
     */
    private final int iconWidth = clearImage.getIconWidth();
    private final int iconHeight = clearImage.getIconHeight();

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
      // ensure that only a click on the image is counted
      if ((e.getX() < iconWidth) && (e.getY() < iconHeight)) {
        search.setText("");
        search.requestFocus();
      }
    }
  }

}
