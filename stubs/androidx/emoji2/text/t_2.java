// Stand-in for AndroidX TypefaceEmojiRasterizer (not on Maven Central): its cache flags.
package androidx.emoji2.text;

public class t_2 {
    public int c;
}
