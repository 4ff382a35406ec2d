/*
 * Main window content that stacks the logo header, the shared file explorer and the status bar in
 * one column, and serves as the hub that menus and listeners call into. A convert request from the
 * file table starts a MixdownConverter directly. A convert on a tree folder first runs a
 * FolderScanWorker, whose ScanCompleteListener then starts the conversion. Both paths save the
 * status bar's output format first. The panel also opens the product and vendor sites, reveals and
 * deletes files, and renames files through a static helper.
 */
package solvato;

import com.solvato.mediatypeconverter.preferences.SystemPreferences;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

public class MainPanel extends JPanel {
	private MainPanel2 statusBar;
	private LogoPanel logoPanel;
	Logger logger = Logger.getLogger(this.getClass().getName());

	ExplorerPanel explorer;
	public MainPanel () {
		initUi();
	}
	
	public void initUi() {
		SplashScreen.getInstance().setProgress(70,"Loading Ressources...");
		SplashScreen.getInstance().setProgress(80,"Creating User Interface Components...");

		logoPanel = new LogoPanel(this);
		// Both settings are made on the class before the shared explorer instance is fetched and
		// initialized.
		ExplorerPanel.setPreferencesClass(SystemPreferences.class);
		ExplorerPanel.setIndexerEnabled(false);
		
		explorer = ExplorerPanel.getInstance();
		explorer.initialize();
		// The popup menus are singletons created here with this panel, and PlaylistPopupMenu's
		// constructor reads getExplorer(), so explorer must be assigned first.
		explorer.setFileListPopupMenu(ExplorerPopupMenu.getInstance(this));
		explorer.setTreePopupMenu(PlaylistPopupMenu.getInstance(this));
		
		explorer.setFileFilter(new MediaFileFilter(false,false));		
		
		statusBar = new MainPanel2(this);

		// A single column stretched to full width; the middle row, which holds the explorer, takes
		// all the extra height.
		this.setLayout (new MigLayout("ins 0, flowy, gap 0","[grow,fill]","[][grow,fill][]"));
		this.add (logoPanel,"");
		this.add (explorer,"grow");

		this.add (statusBar,"");
	}
	
	/**
	 * Opens the preferences part of the status bar; convertSelected calls this to ask for a
	 * destination.
	 */
	public void showProgress () {
		this.getStatusBar().showPreferences(true);
	
	}

	public MainPanel2 getStatusBar() {
		return statusBar;
	}

	public ExplorerPanel getExplorer () {
		return explorer;
	}
	
	public void stopPlayback() {
		explorer.expandSelectedNode();
	}
	
	/**
	 * Scans the folder selected in the tree; when the worker is done, ScanCompleteListener takes
	 * the files it found and starts the conversion.
	 */
	public void scanFile () {
		File file = explorer.getSelectedItem().getTag().getFile();
		
		FolderScanWorker task = new FolderScanWorker (MainFrame2.getInstance(),file,true,false);
		task.addPropertyChangeListener(new ScanCompleteListener(this,task));
		task.execute();			
	}
	
	
	public void convertSelected() {
		getStatusBar().saveOutputFormat();
		// Row indexes are taken before the worker starts so that ConvertDoneListener can select
		// the same rows again when it finishes.
		int rows[] = explorer.getSelectedRowIndexes();
		
		ArrayList selectedItems = explorer.getSelectedItems();
		
		// A null or empty selection does nothing.
		if (selectedItems!=null&&selectedItems.size()>0) {
			File outputFolder = null;
			// The folder found here decides whether the conversion may start. With the special
			// directory option it is the configured folder; otherwise it is the parent of the
			// first selected file, so /music/a/x.wav gives /music/a.
			if (SystemPreferences.getInstance().getOutputLocation().equals(OutputLocation.SPECIAL_DIRECTORY)) {
				outputFolder = SystemPreferences.getInstance().getOutputDirectoryFile();
			}
			else {
			//preset to the folder of the first selected
				TrackEntry first = (TrackEntry)selectedItems.get(0);
				if (first !=null&&first.getTag()!=null&& first.getTag().hasFile()) {
					outputFolder = first.getTag().getFile().getParentFile();
				}
				
			}
			System.out.println("outputFolder = "+outputFolder);

			// A missing or unwritable folder stops the conversion, shows a message and opens the
			// preferences so a destination can be chosen.
			if (outputFolder  == null || !outputFolder.canWrite()) {
				DialogUtils.showMessage(CommonUtils.getMainWindow(),"Please choose a destination directory", "Destination?");
				this.showProgress();
				return;
			}
			MixdownConverter task = new MixdownConverter(this,selectedItems);
			task.addPropertyChangeListener(new ConvertDoneListener(this,rows));
			task.execute();		
		}
		
	}
	public void onShow () {
		
	}

	public void deleteSelected () {
		explorer.deleteSelectedFiles();
	}
	
	public TrackEntry getCurrentTrack () {
		return explorer.getSelectedItem();
	}
	
	/**
	 * Failures to open the browser or to build the URL are only logged, so the user sees nothing.
	 */
	public void openMediaTypeConverterSite () {
		try {
			Desktop.browse(new URL("http://www.product-site.example"));
		} catch (DesktopException e1) {
			logger.log(Level.WARNING,"",e1);
		} catch (MalformedURLException e1) {
			logger.log(Level.WARNING,"",e1);
		}	
	}
	public void openVendorSite () {
		try {
			Desktop.browse(new URL("http://www.vendor-site.example"));
		} catch (DesktopException e1) {
			logger.log(Level.WARNING,"",e1);
		} catch (MalformedURLException e1) {
			logger.log(Level.WARNING,"",e1);
		}	
	}
	
	
	public void revealInFinder () {
		System.out.println("open");
		explorer.revealSelectedFile();
	}
	
	/**
	 * Counterpart of refreshAfterChange: reloads the explorer views, calls the logo hook and
	 * restores the output format saved there.
	 */
	public void refreshAll () {		
		explorer.reloadViews();
		logoPanel.onShow();
		this.statusBar.restoreOutputFormat();
	}

	public void onClose () {
		
	}
	
	
	/**
	 * Renames a file inside its own parent folder, so /music/a.wav with newName b.wav becomes
	 * /music/b.wav. If the new path equals the old one, the disk is not touched and true is
	 * returned. If the rename fails and showError is set, a localized dialog appears with $1
	 * replaced by the old path. Returns whether the rename succeeded.
	 */
	public  static boolean renameFile(File file, String newName, boolean showError) 
	{
		boolean success = true;

	    // File (or directory) with new name
		String newBase =file.getAbsoluteFile().getParent().concat(File.separator).concat(newName);
		
		String oldBase = file.getAbsolutePath();
		if (!oldBase.equals(newBase)) {

		    File newFile = new File(newBase);

	    // Rename file (or directory)
	    success &= file.getAbsoluteFile().renameTo(newFile);

	    if (!success&&showError) {

	    	String title =	ComponentStyler.getInstance().getText("errors/jdialog[@id='file_renaming_failed']/title");
	    	String message =	ComponentStyler.getInstance().getText("errors/jdialog[@id='file_renaming_failed']/message");
	    	message = message.replace("$1", oldBase);
	    	DialogUtils.showMessage(MainFrame2.getInstance(),message, title);
	    	
	    }
		}

	    return success;
	}

	/**
	 * Saves the explorer layout and the output format before a change, so that refreshAll can
	 * bring them back.
	 */
	public void refreshAfterChange () {
		this.explorer.savePanelLayout();
		this.logoPanel.onHide();
		statusBar.saveOutputFormat();
	}

	public void selectAll() {
		explorer.refreshFileList();
		
	}
	
}
