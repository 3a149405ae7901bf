package app.extractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Extractor output stream. Parses the entries of the data written to it, which may arrive in
 * arbitrary chunks, with an {@link EntryReader}.
 *
 * <p>An entry either holds a file that is written into the output directory, or data (such as a
 * patch) that is handed to the configured {@link ExtractionSink}.
 */
public final class ExtractorOutputStream extends OutputStream {

  public final File outputDir;
  // A reader that can read entries across separate writes
  public final EntryReader buffer = new EntryReader();
  public final ExtractionSink sink;
  public long remainingBytes; // bytes of the current entry still to be written
  public long writtenBytes; // offset reached in the sink while writing a patch
  public FileOutputStream currentStream;
  public ExtractedEntry currentEntry;

  public ExtractorOutputStream(File outputDir, ExtractionSink sink) {
    this.outputDir = outputDir;
    this.sink = sink;
  }

  private File resolveEntryFile(String name) throws IOException {
    File file = new File(outputDir, name);
    String basePath = new File(outputDir, ".").getCanonicalPath();
    if (!basePath.endsWith(File.separator)) {
      basePath += File.separator;
    }
    if (!file.getCanonicalPath().startsWith(basePath)) {
      throw new IOException("Entry is outside of the output directory: " + name);
    }
    return file;
  }

  @Override
  public void close() throws IOException {
    if (currentStream != null) {
      currentStream.close();
    }
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] { (byte) b }, 0, 1);
  }

  @Override
  public void write(byte[] b) throws IOException {
    write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int offset, int length) throws IOException {
    // Process all the bytes written so that the entries can be extracted one by
    // one. This is necessary because the EntryReader reads the entries across different reads.
    while (length > 0) {
      // If there are no remaining bytes to write for the current entry we must read a new entry
      if (remainingBytes == 0 && writtenBytes == 0) {

        int read = buffer.read(offset, length, b);

        if (read == -1) {
          // Not enough bytes yet to parse the header of the next entry; wait for the next write
          return;
        }

        offset += read;
        length -= read;

        currentEntry = buffer.take();

        // A patch entry goes to the sink; a file entry gets a stream to the file it will be
        // written to, any other entry goes to the sink
        if (currentEntry.patch) {
          remainingBytes = 0;
          sink.writeEntry(currentEntry.header, currentEntry.header.length);
          writtenBytes = currentEntry.header.length;
        } else {
          if (currentEntry.kind == 0 && (currentEntry.name == null || !currentEntry.name.endsWith("/"))) {
            sink.openEntry(currentEntry.header);
            File outputFile = resolveEntryFile(currentEntry.name);
            outputFile.getParentFile().mkdirs();
            remainingBytes = currentEntry.length;
            currentStream = new FileOutputStream(outputFile);
          } else {
            sink.writeEntry(currentEntry.header, currentEntry.header.length);
            remainingBytes = currentEntry.length;
          }
        }

      }

      // Directory entries have no data to write
      if (currentEntry.name == null || !currentEntry.name.endsWith("/")) {
        // Patch data and other non-file data go to the sink, file data goes straight to the file.
        if (currentEntry.patch) {
          sink.writeChunk(writtenBytes, b, offset, length);
          writtenBytes += length;
          offset += length;
          length = 0;
        } else if (currentEntry.kind == 0) {
          int toWriteInt = (int) Math.min(length, remainingBytes);
          currentStream.write(b, offset, toWriteInt);
          offset += toWriteInt;
          length -= toWriteInt;
          remainingBytes -= toWriteInt;

          if (remainingBytes == 0) {
            currentStream.close();
          }
        } else {
          int bytesToWrite = (int) Math.min((long) length, remainingBytes);
          long offset2 = (currentEntry.length + (long) currentEntry.header.length) - remainingBytes;
          sink.writeChunk(offset2, b, offset, bytesToWrite);
          offset += bytesToWrite;
          length -= bytesToWrite;
          remainingBytes -= bytesToWrite;
        }

      }

    }
  }
}
