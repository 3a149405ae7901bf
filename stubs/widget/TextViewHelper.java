// Stand-in for AndroidX EmojiTextViewHelper's internal helper (not on Maven Central).
package widget;

import android.widget.TextView;

public final class TextViewHelper {
    public TextViewHelper(TextView textView) {
    }
}
