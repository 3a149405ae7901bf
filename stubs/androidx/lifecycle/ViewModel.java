// Stand-in for AndroidX ViewModel (not on Maven Central).
package androidx.lifecycle;

public abstract class ViewModel {
    public final void b() {
    }
}
