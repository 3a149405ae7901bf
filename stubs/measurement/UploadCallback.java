// Stand-in for the GMS measurement upload callback (not on Maven Central).
package measurement;

import java.io.IOException;

public interface UploadCallback {
    void onUploadResponse(int httpCode, IOException exception, byte[] responseBody);
}
