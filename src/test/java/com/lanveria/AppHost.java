package com.lanveria;

import com.lanveria.start.Start;
import com.lanveria.texas.poker.login.PokerActivity;

import org.cocos2dx.lib.LuaSide;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the host does; tests call jobs as the engine does and read what reaches Lua. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected PokerActivity activity;

    @Before
    public void startApp() throws Exception {
        LuaSide.reply = "";
        activity = Robolectric.buildActivity(PokerActivity.class).setup().get();
        Start.settle();
        LuaSide.received.clear();
    }

    /** Calls a job and returns the last json that reached Lua on that id (null when none). */
    protected static String call(String method, int id, String json) throws Exception {
        Start.callJava(method, id, json);
        Start.settle();
        return lua(id);
    }

    protected static String lua(int id) {
        String answer = null;
        synchronized (LuaSide.received) {
            for (String message : LuaSide.received) {
                if (message.startsWith(id + " ")) {
                    answer = message.substring(message.indexOf(' ') + 1);
                }
            }
        }
        return answer;
    }
}
