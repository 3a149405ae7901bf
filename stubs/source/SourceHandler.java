// Stand-in for an AndroidX source handler (not on Maven Central).
package source;

public interface SourceHandler {
    void setSource(int source);

    void drain();
}
