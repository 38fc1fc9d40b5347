/*
 * Declares the input operations used by extractors, extending media3's DataReader with read, skip
 * and peek calls, variants that allow end of input, and position and length queries.
 */
package unnamed;

public interface ExtractorInput extends androidx.media3.common.DataReader {
    int skip(int length);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws java.io.EOFException;

    int peek(byte[] target, int offset, int length);

    long getLength();

    long getPosition();

    void resetPeekPosition();

    void advancePeekPosition(int length);

    boolean advancePeekPosition(int length, boolean allowEndOfInput);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    long getPeekPosition();

    void peekFully(byte[] target, int offset, int length);

    void skipFully(int length);
}
