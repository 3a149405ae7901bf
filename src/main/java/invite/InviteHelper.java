package invite;

import bridge.ResultCallback;

// Holds the state of a Facebook game-request invite.
public class InviteHelper {
    public static InviteHelper instance;

    public Object callback;
    public Object activity;
    public ResultCallback resultCallback;
}
