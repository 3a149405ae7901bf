// Stand-in for the ad SDK's event call without parameters (not on Maven Central): prints and keeps each event.
package adtask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// An ad event without parameters: kind 0..3 = mtype 1, 3, 8, 9.
public class SimpleTask implements Runnable {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public final int kind;

    public SimpleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        String event = "ad event " + kind;
        events.add(event);
        System.out.println("Ad: " + event);
    }
}
