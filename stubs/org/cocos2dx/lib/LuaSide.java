// Stand-in for the game's Lua scripts (run by the Cocos2d-x engine, not part of this project): records each message Java sends to Lua and answers with `reply`.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LuaSide {
    public static final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    public static String reply = "";

    public static synchronized String receive(int id, String json) {
        received.add(id + " " + json);
        System.out.println("Lua <- " + id + " " + json);
        return reply;
    }
}
