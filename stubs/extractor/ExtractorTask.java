// Stand-in for a Play Core extractor task (not on Maven Central).
package extractor;

public interface ExtractorTask {
    void finish();
}
