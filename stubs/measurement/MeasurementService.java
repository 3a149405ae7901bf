// Stand-in for the GMS measurement service (not on Maven Central): preferences, log, events, service client.
package measurement;

import android.os.Bundle;

/**
 * Every non-void method in these nested helpers returns false or null, every void one does
 * nothing, and all fields start null.
 */
public class MeasurementService {
    public Prefs prefs;
    public Logger log;
    public Logger logger;
    public Events events;

    public static class BooleanPref {
        public boolean get() {
            return false;
        }

        public void set(boolean value) {
        }
    }

    public static class LongPref {
        public void set(long value) {
        }
    }

    public static class StringPref {
        public String get() {
            return null;
        }
    }

    public static class Prefs {
        public BooleanPref newSession;
        public LongPref lastActiveTime;
        public LongPref sessionId;
        public StringPref featureRollouts;

        public boolean isSessionExpired(long time) {
            return false;
        }
    }

    public static class Channel {
        public void log(String message) {
        }

        public void logWithArg(Object arg, String message) {
        }

        public void logWithValue(Object value, String message) {
        }

        public void logWithValues(Object value1, Object value2, String message) {
        }

        public void logFormatted(String message, Object arg1, Object arg2, Object arg3) {
        }
    }

    public static class Logger {
        public Channel debugLog;
        public Channel verbose;
        public Channel warn;

        public String getTag() {
            return null;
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
        }
    }

    public static void requirePrefs(Object prefs) {
    }

    public static void requireLog(Object log) {
    }

    public static void requireEvents(Object events) {
    }

    public static void ensureInitialized(Object component) {
    }

    public SessionHandler getSessionHandler() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public ServiceClient getServiceClient() {
        return null;
    }
}
