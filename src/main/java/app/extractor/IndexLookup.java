/*
 * Declares a lookup from a pack id and a name to an integer index.
 */
package app.extractor;

public interface IndexLookup {
    int findIndex(int packId, String name);
}
