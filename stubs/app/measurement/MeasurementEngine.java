// Stand-in for the GMS measurement engine (not on Maven Central): reads its records from the store
// ("bundle:", "consent:", "app:" + package name).
package app.measurement;

import android.os.Bundle;
import android.util.Log;

public class MeasurementEngine {
    public MeasurementStore database = new MeasurementStore();
    public final Logger logger = new Logger();

    public static class AppRecord {
        public String appInstanceId;

        public String getAppInstanceId() {
            return appInstanceId;
        }
    }

    public static class Channel {
        public void log(String message) {
            Log.w("FA", message);
        }
    }

    public static class Logger {
        public final Channel warnings = new Channel();
    }

    public static void checkReady(MeasurementStore store) {
        if (store == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void prepare() {
    }

    public Bundle loadBundle(String packageName) {
        return (Bundle) database.lookup("bundle:" + packageName);
    }

    public ConsentState getConsent(String packageName) {
        return ConsentState.from(100, (String) database.lookup("consent:" + packageName));
    }

    public AppRecord getAppRecord(AppMetadata metadata) {
        return (AppRecord) database.lookup("app:" + metadata.packageName);
    }

    public Logger getLogger() {
        return logger;
    }
}
