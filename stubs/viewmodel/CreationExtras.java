// Stand-in for AndroidX lifecycle CreationExtras (not on Maven Central).
package viewmodel;

public abstract class CreationExtras {
}
