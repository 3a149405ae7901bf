// Stand-in for Google transport-runtime's CCT backend (not on Maven Central).
package backend;

import android.content.Context;

public final class UploadBackend {
    public UploadBackend(ApiService apiService, LogRequestFactory requestFactory, Context context) {
    }
}
