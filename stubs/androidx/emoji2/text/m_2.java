// Stand-in for AndroidX EmojiCompat's EmojiProcessCallback (not on Maven Central).
package androidx.emoji2.text;

public interface m_2 {
    boolean f(CharSequence text, int start, int end, t_2 result);

    Object c();
}
