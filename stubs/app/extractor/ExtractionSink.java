// Stand-in for Play Core's extraction output sink (not on Maven Central).
package app.extractor;

import java.io.IOException;

public interface ExtractionSink {
    void writeEntry(byte[] header, int length) throws IOException;

    void openEntry(byte[] header) throws IOException;

    void writeChunk(long offset, byte[] b, int off, int len) throws IOException;
}
