// Stand-in for Play Core's extraction-stream entry reader (not on Maven Central): reads zip local file headers across writes.
package app.extractor;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class EntryReader {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private ExtractedEntry entry;

    // Returns the bytes of b used to complete the next header, or -1 (they are kept) while it is incomplete.
    public int read(int offset, int length, byte[] b) {
        int before = pending.size();
        pending.write(b, offset, length);
        byte[] data = pending.toByteArray();
        if (data.length < 30) {
            return -1;
        }
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int nameLength = buf.getShort(26) & 0xffff;
        int headerLength = 30 + nameLength + (buf.getShort(28) & 0xffff);
        if (data.length < headerLength) {
            return -1;
        }
        ExtractedEntry e = new ExtractedEntry();
        e.patch = buf.getInt(0) != 0x04034b50;
        e.header = Arrays.copyOf(data, headerLength);
        e.kind = buf.getShort(8) & 0xffff;
        e.length = buf.getInt(18) & 0xffffffffL;
        e.name = new String(data, 30, nameLength, StandardCharsets.UTF_8);
        entry = e;
        pending.reset();
        return headerLength - before;
    }

    public ExtractedEntry take() {
        ExtractedEntry e = entry;
        entry = null;
        return e;
    }
}
