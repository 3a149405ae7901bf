// Stand-in for Facebook AppEventsLoggerImpl (Facebook SDK, not on Maven Central): records nothing.
package events;

import android.os.Bundle;

public final class EventLog {
    public void record(String eventName, Bundle parameters) {
    }
}
