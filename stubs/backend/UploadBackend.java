// Stand-in for Google transport-runtime's CCT backend (not on Maven Central).
package backend;

import android.content.Context;

public final class UploadBackend {
    public final ApiService apiService;
    public final LogRequestFactory requestFactory;
    public final Context context;

    public UploadBackend(ApiService apiService, LogRequestFactory requestFactory, Context context) {
        this.apiService = apiService;
        this.requestFactory = requestFactory;
        this.context = context;
    }
}
