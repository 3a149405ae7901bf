// Stand-in for Play Core's parsed extraction-stream entry (not on Maven Central).
package app.extractor;

public final class ExtractedEntry {
    public boolean patch;
    public byte[] header;
    public int kind; // zip compression method, 0 = stored
    public String name;
    public long length;
}
