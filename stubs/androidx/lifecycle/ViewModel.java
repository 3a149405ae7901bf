// Stand-in for AndroidX ViewModel (not on Maven Central).
package androidx.lifecycle;

public abstract class ViewModel {
    // clear(): runs onCleared()
    public final void b() {
        onCleared();
    }

    protected void onCleared() {
    }
}
