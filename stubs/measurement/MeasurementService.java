// Stand-in for the GMS measurement service (not on Maven Central): preferences, log, events, service client.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementService {
    public final Prefs prefs = new Prefs();
    public final Logger log = new Logger();
    public final Logger logger = log;
    public final Events events = new Events();
    private final SessionHandler sessionHandler = new SessionHandler();
    private final ServiceClient serviceClient = new ServiceClient();
    private boolean enabled = true;

    public static class BooleanPref {
        public boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        public long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        public String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    public static class Prefs {
        public final BooleanPref newSession = new BooleanPref();
        public final LongPref lastActiveTime = new LongPref();
        public final LongPref sessionId = new LongPref();
        public final StringPref featureRollouts = new StringPref();
        public long sessionTimeout = 1800000L;

        public boolean isSessionExpired(long time) {
            return time - lastActiveTime.get() > sessionTimeout;
        }
    }

    public static class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        public void logWithValue(Object value, String message) {
            log(message + ": " + value);
        }

        public void logWithValues(Object value1, Object value2, String message) {
            log(message + ": " + value1 + ", " + value2);
        }

        public void logFormatted(String message, Object arg1, Object arg2, Object arg3) {
            log(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
        }
    }

    public static class Logger {
        public final Channel debugLog = new Channel(Log.DEBUG);
        public final Channel verbose = new Channel(Log.VERBOSE);
        public final Channel warn = new Channel(Log.WARN);

        public String getTag() {
            return "FA";
        }
    }

    public static class Events {
        public void setUserProperty(long timestamp, Object value, String origin, String name) {
        }

        public void logEvent(long timestamp, Bundle params, String origin, String name) {
        }
    }

    public static class SessionHandler {
        public void onNewSession() {
        }
    }

    public static class ServiceClient {
        public void checkThread() {
        }

        public void checkActive() {
        }

        public Object buildMetadata(boolean missingOnly) {
            return null;
        }

        public void runOnService(Runnable task) {
            task.run();
        }
    }

    public static void requirePrefs(Object prefs) {
        require(prefs);
    }

    public static void requireLog(Object log) {
        require(log);
    }

    public static void requireEvents(Object events) {
        require(events);
    }

    public static void ensureInitialized(Object component) {
        require(component);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ServiceClient getServiceClient() {
        return serviceClient;
    }
}
