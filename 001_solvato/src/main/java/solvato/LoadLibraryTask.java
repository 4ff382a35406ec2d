package solvato;

class LoadLibraryTask implements Runnable {
  final ITunesImportDialog owner;

  LoadLibraryTask(ITunesImportDialog owner) {
    this.owner = owner;
  }

  /**
   * Parses first and then builds the filter over the parsed model. playbackQueue stays unset until
   * parse returns.
   */
  public void run() {
    owner.libraryParser.parse();
    owner.playbackQueue = new SearchFilter(owner.libraryModel);
  }
}
