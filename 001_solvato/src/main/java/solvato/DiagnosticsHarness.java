/*
 * Console checks that are run by hand. main prints the library file that ITunesLibrary locates,
 * buildFileTree dumps the file system roots, and runFormatsDemo round-trips mixdown formats
 * through XML.
 */
package solvato;

import com.solvato.model.pn.mixdownformat.MixdownFormat;
import com.solvato.model.pn.mixdownformat.MixdownFormats;

import java.io.File;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import model.PlayerNative;

public class DiagnosticsHarness {

	
    public static void main (String[] args) {

		System.out.println("ITunesManager.getInstance().getDefaultITunesLibraryXMLFile() = " + ITunesLibrary.getInstance().locateLibraryFile());
    }
	/**
	 * Prints each root that FileSystemView reports, with its children and their type descriptions,
	 * then prints whether C:/ counts as a file system. The returned model holds only the home
	 * directory as its root node.
	 */
	private TreeModel buildFileTree() {
		FileTreeNode root = new FileTreeNode(FileSystemView.getFileSystemView().getHomeDirectory());

		for (final File dir : FileSystemView.getFileSystemView().getRoots()) {
			System.out.println("dir = " + dir);
			for (File f :  FileSystemView.getFileSystemView().getFiles(dir, false)) {
				System.out.println("f = " + f);
				String name = FileSystemView.getFileSystemView().getSystemTypeDescription(f);
				System.out.println("name = " + name);
			}
		}

		boolean fileSystem = FileSystemView.getFileSystemView().isFileSystem(new File("C:/"));
		System.out.println("isFileSystem = " + fileSystem);

		return new DefaultTreeModel(root);

	}

	public static void runFormatsDemo () {
		MixdownFormat format = new MixdownFormat(PlayerNative.WAV_FORMAT_ID, "wav", new Integer[]{}, -1);
		String formatXML = XmlSerializer.toXml(format);

		MixdownFormat format2 = new MixdownFormat(PlayerNative.MP3_FORMAT_ID, "mp3",
		        new Integer[]{32, 64, 128, 160, 192, 320}, 128);

		MixdownFormats formats = new MixdownFormats();
		formats.setMixdownFormats(new MixdownFormat[] {format, format2});
		String formatsXML = XmlSerializer.toXml(formats);
		System.out.println("formatsXML = " + formatsXML);

		// Reading back the XML just written gives a fresh MixdownFormats object, which Dump
		// prints. If the two printouts differ, the round trip through XmlSerializer lost or
		// changed data.
		MixdownFormats formatsFromJNI = (MixdownFormats) XmlSerializer.fromXml(formatsXML);

		System.out.println("formatsFromJNI = " + formatsFromJNI);

		Dump.print("formats", formatsFromJNI.getMixdownFormats());
	}
}
