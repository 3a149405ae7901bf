package facebook;

import android.util.Log;

import java.util.Locale;

// Two roles: the singleton's text is the pending deep-link data (getUrlActionParam);
// new TextHolder(tag) is a Play Core logger whose text is the tag.
public class TextHolder {
    private static TextHolder instance;

    public String text;

    public TextHolder(String tag) {
        text = tag;
    }

    public static synchronized TextHolder getInstance() {
        if (instance == null) {
            instance = new TextHolder(null);
        }
        return instance;
    }

    public static void logError(String tag, String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public void log(String format, Object... args) {
        Log.i("PlayCore", text + " : " + String.format(Locale.US, format, args));
    }
}
