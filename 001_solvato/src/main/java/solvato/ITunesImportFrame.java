/*
 * Runs the import dialog on its own with German texts. If the user adds tracks, it prints each
 * selected file with whether it exists and shows the file count in a message box.
 */
package solvato;

import com.solvato.itunes2java.filechooser.Columns;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ITunesImportFrame extends JFrame 
{
    
    public static void main(String[] args)
    {
        final ITunesImportDialog dialog = new ITunesImportDialog();
        dialog.setDialogTitle("ITunes Musik hinzufügen...");
        dialog.setAddText("Hinzufügen...");
        dialog.setCancelText("Abbrechen");
        dialog.setCountFormat("$length von $numTracks Titeln");
        dialog.setITunesLabel("iTunes Bibliothek");
        dialog.setSearchHint("Suche");
        dialog.setNoItunesMessage("Es konnte leider kein iTunes auf Ihrem System gefunden werden.");
        dialog.setBadFormatMessage("Das Format der iTunes-Musikibliothek konnte leider nicht erkannt werden.");
        dialog.setVisible(true);
        // The table model reads its column titles from these Columns names.
        Columns.TITLE.name = "Titel";
        Columns.ARTIST.name = "Artist";
        Columns.LENGTH.name = "Länge";
        // showDialog gets a new, never-shown JFrame as its parent; any result other than OK_RESULT
        // ends main without output.
        int result = dialog.showDialog(new JFrame());
        // Only OK_RESULT (the add button) lists the selected files and reports their count.
        if( result == ITunesImportDialog.OK_RESULT )
        {
            ArrayList<File> files = dialog.getSelectedFiles();
            System.out.println("result = "+files.size());
            for (File f : files)
            {
                // exists() checks the disk at this moment, so a selected track whose file was
                // moved or deleted prints false.
                System.out.println("(Exists:"+f.exists()+") f = "+f);
            }
            JOptionPane.showMessageDialog(new JFrame(),
                "add "+files.size()+" files",
                "Result",
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

}
