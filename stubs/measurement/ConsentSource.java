// Stand-in for the GMS measurement consent sources (not on Maven Central).
package measurement;

public enum ConsentSource {
    UNSET, MANIFEST, INITIALIZATION, API, TCF;

    public char code;
}
