// Stand-in for Google transport-runtime's context provider module (not on Maven Central).
package backend;

public final class ContextProvider {
    public Holder contextHolder;

    public static final class Holder {
        public Object context;
    }
}
