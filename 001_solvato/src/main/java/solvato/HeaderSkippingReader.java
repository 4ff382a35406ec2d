package solvato;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Drops the second line of the stream, including its newline, and passes everything else. For
 * example, A\nB\nC reads as A\nC.
 */
public class HeaderSkippingReader extends FilterReader {

    /**
     * 0 while in the first line, 1 while in the skipped second line, 2 afterwards.
     */
    private int lineState;

    /**
     * Create a filtered char stream based around a normal
     * <tt>Reader</tt>.

     * @param in <tt>Reader</tt> to act as the basis for
     *        header filtering.
     */
    public HeaderSkippingReader(Reader in) {
        super(in);
        this.lineState = 0;
    }

    /**
     * Reads a single character. This method will block until a
     * character is available, an I/O error occurs, or the end of
     * the stream is reached.
     *
     * @return The character read, or -1 if the end of the stream
     *         has been reached
     *
     * @exception  IOException  If an I/O error occurs
     */

    @Override
    public int read() throws IOException {
        
        int temp = super.read();

        // We are already outside the header, a call
        // to super() is fine.
        if( lineState > 1 )
            return temp;

        // We have not seen an \n yet, advance
        if( lineState < 1 ) {
            if( temp == '\n' )
                lineState++;
            return temp;
        }

        // If we get here, we are on boundary
        // between first and second line. Advance
        // to next line and return first character
        while( temp != -1 && (char)temp != '\n' )
            temp = super.read();

        // The character read above starts the second line. The loop consumed up to its newline or
        // the end of the stream, so the character after it is returned.
        lineState++;
        return super.read();
        
    }
        
    /**
     * Reads characters into an array. This method will block
     * until some input is available, an I/O error occurs, or the
     * end of the stream is reached.
     *
     * @param      cbuf  Destination buffer
     *
     * @return     The number of characters read, or -1
     *             if the end of the stream has been reached
     *
     * @exception  IOException  If an I/O error occurs
     */
    @Override
    public int read(char cbuf[]) throws IOException {
        // Routes through the filtering read so array reads skip the same line.
        return read(cbuf, 0, cbuf.length);
    }

    /**
     * Reads characters into a portion of an array. This method
     * will block until some input is available, an I/O error
     * occurs, or the end of the stream is reached.
     *
     * @param      cbuf  Destination buffer
     * @param      off   Offset at which to start storing characters
     * @param      len   Maximum number of characters to read
     *
     * @return     The number of characters read, or -1 if
     *             the end of the stream has been reached
     *
     * @exception  IOException  If an I/O error occurs
     */
    @Override
    public int read(char cbuf[], int off, int len) throws IOException {
        // We are already outside the header, a call
        // to super() is fine.
        if( lineState > 1 ) {
            return super.read(cbuf, off, len);
        }

        // Something ugly here.
        // First we read a char array, the same size as
        // the array to buffer into. Then read from the
        // correct posn in that array to place the data
        // back into the correct posn in the argument array
        char[] temp = new char[cbuf.length];
        // temp mirrors cbuf's size and offset so the indices line up. Kept characters are packed
        // from off, so count can be smaller than read.
        int ourIndex = off;
        int count = 0;
        int read = super.read(temp, off, len);
        if( read == -1 )
            return -1;

        // We have not yet passed the first line
        for( int i = off; i < off+read; i++ ) {
           if( lineState < 1 ) {
            // Copy everything up to and including
            // the end of the first line
               cbuf[ourIndex++] = temp[i];
               count++;
            // The first line's newline is copied; only then does the state move to the skipped
            // line.
            if( temp[i] == '\n' )
               lineState++;   
        } 
        // we are past the second line
            else if( lineState > 1 ) {
            cbuf[ourIndex++] = temp[i];
            count++;
        }
            // If we are here, we are on the second line.
        // Skip the character
        else if( temp[i] == '\n' )
            lineState++;
    }
    return count;
    }
}
