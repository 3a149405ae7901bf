// Stand-in for AndroidX FontProvider's ContentQueryWrapper (not on Maven Central): queries a content provider.
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    Cursor queryProvider(Uri url, String[] columns, String[] queryArgs);

    void close();
}
