/*
 * Creates a fresh context-based object on each call to get, picked by kind. Kind 0 gives a new
 * AssetPackStorage, kind 1 the result of a storage directory lookup for the context, and any other
 * value a new AssetPackHelper.
 */
package app.extractor;

import android.content.Context;

public final class ServiceFactory implements d3.Provider {
    public final int kind;
    public final d3.Provider source;

    /**
     * Taking a ContextSource here is what lets every branch of get cast the source back without
     * failing.
     */
    public ServiceFactory(ContextSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                Context contextSource = ((ContextSource) this.source).getContext();
                return new AssetPackStorage(contextSource);
            }
            case 1: {
                Context context = ((ContextSource) this.source).getContext();
                return K2.StorageDirectoryProvider.getDirectory(context);
            }
            default: {
                Context contextSource = ((ContextSource) this.source).getContext();
                return new d3.AssetPackHelper(contextSource);
            }
        }
    }
}
