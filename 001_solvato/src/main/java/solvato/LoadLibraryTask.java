package solvato;

class LoadLibraryTask implements Runnable {
  final ITunesImportDialog owner;

  LoadLibraryTask(ITunesImportDialog owner) {
    this.owner = owner;
  }

  /**
   * Parses first, unless the library is already parsed, and then builds the filter over the parsed
   * model. searchFilter stays unset until parse returns.
   */
  public void run() {
    if (!owner.libraryParser.isLoaded()) owner.libraryParser.parse();
    owner.searchFilter = new SearchFilter(owner.libraryModel);
  }
}
