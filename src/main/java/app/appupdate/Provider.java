package app.appupdate;

/**
 * Supplies an object on each get; DoubleCheckProvider caches one.
 */
public interface Provider
{

    Object get();
}
