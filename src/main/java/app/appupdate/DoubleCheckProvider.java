/*
 * Lazily creates and caches one instance from a wrapped provider using double-checked locking. The
 * first get calls the delegate once under the object's lock, stores the result in the volatile
 * field and drops the delegate. Later calls return the cached value without locking.
 */
package app.appupdate;

public final class DoubleCheckProvider
    implements Provider
{

    public static Provider wrap(Provider provider)
    {
        // An already-wrapped provider is returned as is, so wrapping twice adds no second cache.
        if ((provider instanceof DoubleCheckProvider)) {
            return provider;
        }
        DoubleCheckProvider doubleCheckProvider = new DoubleCheckProvider();
        doubleCheckProvider.instance = UNINITIALIZED;
        doubleCheckProvider.delegate = provider;
        return doubleCheckProvider;
    }

    @Override
    public final Object get()
    {
        Object result = instance;
        Object result1 = UNINITIALIZED;
        if (result == result1)
        {
            synchronized (this)
            {
                result = instance;
                if (result == result1)
                {
                    result = delegate.get();
                    Object result2 = instance;
                    // A recursive get during delegate.get() may already have stored a value. It is
                    // accepted only if it is the identical object; a different result is rejected
                    // as circular.
                    if ((result2 == result1) || (result2 == result))
                    {
                        instance = result;
                        delegate = null;
                    }else {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + result2 + " & " + result + ". This is likely due to a circular dependency.");
                }
                }
            }
        }
        return result;
    }

    public volatile Object instance;
    public volatile Provider delegate;

    static
    {
        UNINITIALIZED =new Object();
    }

    public static final Object UNINITIALIZED;
}
