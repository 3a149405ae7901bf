// Stand-in for AndroidX LegacySavedStateHandleController.attachHandleIfNeeded (not on Maven Central): no-op.
package androidx.lifecycle;

public final class M_2 {
    public static void a(ViewModel viewModel, Object registry, Object lifecycle) {
    }
}
