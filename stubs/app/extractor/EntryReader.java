// Stand-in for Play Core's extraction-stream entry reader (not on Maven Central).
package app.extractor;

public final class EntryReader {
    public int read(int offset, int length, byte[] b) {
        return -1;
    }

    public ExtractedEntry take() {
        return null;
    }
}
