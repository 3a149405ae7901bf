/*
 * Compares a text span with a fixed string. On an exact match it marks the result and returns
 * false; otherwise it returns true.
 */
package app.billing;

import android.text.TextUtils;

import androidx.emoji2.text.m_2;
import androidx.emoji2.text.t_2;

public final class EmojiExclusionRule implements m_2 {
    public String text;

    @Override
    public boolean f(CharSequence text, int start, int end, t_2 result) {
        if (TextUtils.equals(text.subSequence(start, end), this.text)) {
            // Keeps the low two bits and sets the 4 bit, so 1 becomes 5 and 6 stays 6.
            result.c = result.c & 3 | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object c() {
        return this;
    }
}
