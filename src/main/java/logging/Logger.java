package logging;

import android.net.Uri;

import com.lanveria.activity.BaseActivity;

import facebook.TextHolder;

// Keeps the deep link the activity was opened with, for getUrlActionParam.
public class Logger {
    private static Logger instance;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void refresh() {
        Uri data = BaseActivity.current.getIntent().getData();
        if (data != null) {
            TextHolder.getInstance().text = data.toString();
        }
    }
}
