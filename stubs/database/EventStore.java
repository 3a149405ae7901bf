// Stand-in for Facebook AppEventsLogger (Facebook SDK, not on Maven Central): holds the event log.
package database;

import android.content.Context;

import events.EventLog;

public final class EventStore {
    public EventLog events;

    public EventStore(Context context, String appId) {
    }
}
