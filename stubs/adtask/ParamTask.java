// Stand-in for the ad SDK's event call with parameters (not on Maven Central): prints and keeps each event.
package adtask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// An ad event with parameters: kind 0..3 = mtype 2, 4, 5, 6.
public class ParamTask implements Runnable {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public final Map params;
    public final int kind;

    public ParamTask(Map params, int kind) {
        this.params = params;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        String event = "ad event " + kind + " " + new TreeMap(params);
        events.add(event);
        System.out.println("Ad: " + event);
    }
}
