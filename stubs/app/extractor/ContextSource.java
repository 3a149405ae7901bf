// Stand-in for Play Core's asset-pack context module (not on Maven Central).
package app.extractor;

import android.content.Context;

public final class ContextSource implements d3.Provider {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
