package config;

// Paths BaseActivity fills at start, and the QR screen's request code.
public class PathConfig {
    public static String packageName;
    // the cache folder, ending in a separator
    public static String cachePath;

    public static int getRequestCode() {
        return 1001;
    }
}
