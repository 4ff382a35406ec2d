package com.solvato.itunes2java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import solvato.ITunesTestLibrary;

class ITunesManagerTest {
  @TempDir
  File dir;

  @Test
  void loadsALibraryAndServesPlaylistsAndTracks() throws Exception {
    ITunesManager manager = ITunesManager.getInstance();
    assertTrue(manager.loadITunesLibraryXML(ITunesTestLibrary.write(dir, "Library:101,102,103", "Party:103,101")));
    assertEquals("Party", manager.getPlayList(202).getName());
    assertEquals(3, manager.getTracks().size());
    assertEquals("Delta", manager.getPlayListTracks(202).get(0).getTitle());
    assertEquals(new File(dir, "a.mp3"), manager.getPlayListTracks(202).get(1).getFile());
  }
}
