// Stand-in for kotlinx.coroutines' NULL symbol (kotlinx-coroutines internals).
package markers;

public final class Symbols {
    public static Object NULL;
}
