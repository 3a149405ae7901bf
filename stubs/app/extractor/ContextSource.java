// Stand-in for Play Core's asset-pack context module (not on Maven Central).
package app.extractor;

import android.content.Context;

public final class ContextSource implements d3.Provider {
    public Context getContext() {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
