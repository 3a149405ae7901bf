// Stand-in for AndroidX lifecycle MutableCreationExtras (not on Maven Central).
package viewmodel;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initial) {
    }

    public void set(Object key, Object value) {
    }
}
