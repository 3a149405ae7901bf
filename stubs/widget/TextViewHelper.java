// Stand-in for AndroidX EmojiTextViewHelper's internal helper (not on Maven Central): holds the text view.
package widget;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
