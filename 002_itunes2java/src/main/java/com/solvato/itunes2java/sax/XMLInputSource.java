package com.solvato.itunes2java.sax;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Diese Klasse entfernt die zweite Zeile aus dem Header der iTunes.xml, so dass vom Header nur die erste Zeile 
 * übrig bleibt. Ein Header sieht z.B. so aus:
 * <?xml version="1.0" encoding="UTF-8"?>
 * <!DOCTYPE plist PUBLIC "-//Apple Inc.//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
 *
 */

public class XMLInputSource extends FilterReader {

  /**
   * Counts newlines seen: 0 on the first line, 1 while dropping the second, 2 or more for
   * pass-through.
   */
  private int line;

  public XMLInputSource(Reader reader) {
    super(reader);
    line = 0;
  }

  public int read() throws IOException {
    int ch = super.read();
    if (line > 1)
      return ch;
    if (line < 1) {
      if (ch == '\n')
        line++;
      return ch;
    }

    // Skips the rest of the second line, including its newline, and returns the first character of
    // the third (or -1 when the stream ends first).
    while (ch != -1 && (char) ch != '\n')
      ch = super.read();

    line++;
    return super.read();
  }

  public int read(char[] cbuf) throws IOException {
    return read(cbuf, 0, cbuf.length);
  }

  public int read(char[] cbuf, int off, int len) throws IOException {
    if (line > 1)
      return super.read(cbuf, off, len);

    // The buffer has the same length as cbuf so that indices off to off+len line up.
    char[] tempBuf = new char[cbuf.length];
    int i = 0;
    int x = off;
    int read = super.read(tempBuf, off, len);
    if (read == -1)
      return -1;

    for (int j = off; j < off + read; j++) {
      if (line < 1) {
        cbuf[x++] = tempBuf[j];
        i++;
        if (tempBuf[j] == '\n')
          line++;
      }
      else if (line > 1) {
        cbuf[x++] = tempBuf[j];
        i++;
      }
      else {
        if (tempBuf[j] == '\n')
          line++;
      }
    }

    // Dropped second-line characters are not counted, so the result can be less than the number
    // of characters read.
    return i;
  }
}
