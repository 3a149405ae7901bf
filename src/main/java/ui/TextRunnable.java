/*
 * Runnable that turns its argument into one piece of text, then, on run, either puts that text on
 * the clipboard or shows it as a short toast. It uses the Context held in the UploadHolder's
 * second slot.
 */
package ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.UploadHolder;

import org.json.JSONException;
import org.json.JSONObject;

// kind 1: copy the text to the clipboard (systemCopy); kind 2: show it as a toast (showTips).
public class TextRunnable implements Runnable {
    public final String text;
    public final int kind;

    public TextRunnable(String s, int kind) {
        String content;
        // The "content" field is used when the argument is a JSON object that has one. Any other
        // string is used as it stands: {"content":"hi"} gives "hi", and plain "hi" also gives
        // "hi".
        try {
            content = new JSONObject(s).getString("content");
        } catch (JSONException e) {
            content = s;
        }
        this.text = content;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) UploadHolder.getInstance().second;
        // Any kind other than 1 or 2 does nothing.
        if (kind == 1) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        } else if (kind == 2) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
