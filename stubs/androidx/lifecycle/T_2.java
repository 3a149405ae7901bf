// Stand-in for AndroidX ViewModelProvider.VIEW_MODEL_KEY (not on Maven Central).
package androidx.lifecycle;

public final class T_2 {
    public static Object e;
}
