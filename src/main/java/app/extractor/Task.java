package app.extractor;

/**
 * A unit of work that returns a result.
 */
public interface Task {
    Object call();
}
