// Stand-in for the GMS measurement engine (not on Maven Central).
package app.measurement;

import android.os.Bundle;

public class MeasurementEngine {
    public MeasurementStore database;

    public static class AppRecord {
        public String getAppInstanceId() {
            return null;
        }
    }

    public static class Channel {
        public void log(String message) {
        }
    }

    public static class Logger {
        public Channel warnings;
    }

    public static void checkReady(MeasurementStore store) {
    }

    public void prepare() {
    }

    public Bundle loadBundle(String packageName) {
        return null;
    }

    public ConsentState getConsent(String packageName) {
        return null;
    }

    public AppRecord getAppRecord(AppMetadata metadata) {
        return null;
    }

    public Logger getLogger() {
        return null;
    }
}
