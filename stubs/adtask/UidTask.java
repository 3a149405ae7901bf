// Stand-in for the ad SDK's set-user-id call (not on Maven Central): prints and keeps the id.
package adtask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Sets the ad user id: kind 0 = mtype 101.
public class UidTask implements Runnable {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public final String uid;
    public final int kind;

    public UidTask(String uid, int kind) {
        this.uid = uid;
        this.kind = kind;
    }

    @Override
    public void run() {
        String event = "ad user id " + uid;
        events.add(event);
        System.out.println("Ad: " + event);
    }
}
