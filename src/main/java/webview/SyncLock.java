package webview;

// The lock the web page's JS thread waits on for Lua's reply.
public class SyncLock {
    public static final Object lock = new Object();
}
