package com.solvato.itunes2java;

import com.solvato.itunes2java.filechooser.iTunesSearcher;

/**
 * The thread is used to load the iTunes lib.
 */
class ParserThread implements Runnable
{
  final ITunesFileChooser chooser;

  ParserThread(ITunesFileChooser chooser) {this.chooser = chooser;}

  @Override
  public void run()
  {
    // to avoid repeating this operation we check before parsing. The searcher is built only after
    // parsing, so it sees the filled ITunesData.
    if (!chooser.parser.isLoaded()) chooser.parser.parse();
    chooser.searcher = new iTunesSearcher(chooser.data);
  }
}
