// Stand-in for Google transport-runtime's context provider module (not on Maven Central).
package backend;

public final class ContextProvider {
    public final ContextProvider.Holder contextHolder = new Holder();

    public static final class Holder {
        public Object context;
    }
}
