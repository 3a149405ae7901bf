package app.extractor;

/**
 * Simple mutable flag object.
 */
public final class Flag {

  public boolean enabled;
}
