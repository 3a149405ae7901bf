// Stand-in for AndroidX ViewPropertyAnimatorListener (not on Maven Central).
package H;

public interface AnimatorUpdateListener {
}
