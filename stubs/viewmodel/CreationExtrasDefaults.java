// Stand-in for AndroidX lifecycle CreationExtras.Empty (not on Maven Central).
package viewmodel;

public final class CreationExtrasDefaults extends CreationExtras {
    public static CreationExtrasDefaults EMPTY;
}
