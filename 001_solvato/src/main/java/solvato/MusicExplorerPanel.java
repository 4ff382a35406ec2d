/*
 * Standalone window that pairs a file tree rooted at the user's home directory with a two-column
 * track table. A FileScanner serves as PlaylistReader's tag source and notifies the table model,
 * and TreeSelectionHandler passes tree selections to that model. The constructor builds and shows
 * the frame, so creating the panel opens a window that exits the JVM on close.
 */
package solvato;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

public class MusicExplorerPanel extends JPanel {

	public MusicExplorerPanel() {
		
		File userHome = new File(System.getProperty("user.home"));
		Logger.getLogger("org.jaudiotagger").setLevel(Level.OFF);
		FileScanner fileScanner = new FileScanner(new File("data\\index"));
		PlaylistReader.setTagSource(fileScanner);
		
		FileTreeModel model = new FileTreeModel(userHome);
		JTree tree = new JTree(model);
		JScrollPane treeScrollPane = new JScrollPane(tree);		
		
		TrackTableModel trackModel = new TrackTableModel(userHome);
		JTable trackTable = new JTable(trackModel);
		JScrollPane tableScrollPane = new JScrollPane(trackTable);
		// The table model listens to the scanner, so a scan event drops its cached rows and
		// redraws the table.
		fileScanner.addListener(trackModel);
		
		 //Listen for when the selection changes.
	    tree.addTreeSelectionListener(new TreeSelectionHandler(this, trackModel));
		
		setLayout(new MigLayout("", "[fill, grow][fill, grow]", "[fill, grow]"));
		add(treeScrollPane);
		add(tableScrollPane);
		
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);			
		frame.setSize(800, 400);
		frame.setTitle("Music Explorer");
		frame.add(this);
        frame.setVisible(true);
	}
	
	public static void main(String args[]) {
		new MusicExplorerPanel();
	}
}
