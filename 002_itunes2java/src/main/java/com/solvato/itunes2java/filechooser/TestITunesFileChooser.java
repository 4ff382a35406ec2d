/*
 * Runs the iTunes file chooser as a manual test. It sets the German dialog texts, includes empty
 * playlists and renames the table headers, then prints each chosen file with whether it exists and
 * shows how many were chosen in a message box.
 */
package com.solvato.itunes2java.filechooser;

import com.solvato.itunes2java.ITunesFileChooser;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TestITunesFileChooser extends JFrame {

  public static void main(String[] args) {
    ITunesFileChooser ifc = new ITunesFileChooser();
    
    ifc.setI18n_dialogTitle("ITunes Musik hinzufügen...");
    ifc.setI18nButtonOpenLabel("Hinzufügen...");
    ifc.seti18nButtonCancelLabel("Abbrechen");
    ifc.setI18nStatusTextNoOfItems("$length von $numTracks Titeln");
    ifc.setI18n_iTunesLibrary("iTunes Bibliothek");
    ifc.setI18n_searchLabel("Suche");
    ifc.setI18n_errorNoITunesFound("Es konnte leider kein iTunes auf Ihrem System gefunden werden.");
    ifc.setI18n_errorUnknownLibraryFormat("Das Format der iTunes-Musikibliothek konnte leider nicht erkannt werden.");
    
    ifc.setIncludeEmptyPlaylists(true);
    
    // The table model reads header names from Columns, so they must be changed before the dialog
    // builds its table. ARTIST is set to the value it already has, and GENRE is not touched.
    Columns.TITLE.name = "Titel";
    Columns.ARTIST.name = "Artist";
    Columns.LENGTH.name = "Länge";
    int result = ifc.showOpenDialog(new JFrame());
    if (result == ITunesFileChooser.APPROVE_OPTION) {
      ArrayList<File> selectedFiles = ifc.getSelectedFiles();
      System.out.println("result = "+selectedFiles.size());
      for (File f : selectedFiles) {
        System.out.println("(Exists:"+f.exists()+") f = "+f);
      }
      JOptionPane.showMessageDialog(new JFrame(), "add "+selectedFiles.size()+" files","Result",JOptionPane.INFORMATION_MESSAGE);
    }
    
    
  }
  
}
