// Stand-in for an AndroidX source listener interface (not on Maven Central).
package support;

public interface SourceListener {
    void setSource(int source);

    void drain();
}
