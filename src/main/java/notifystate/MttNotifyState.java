package notifystate;

// 1 when the app was opened from a tournament alarm; getMttNotifyData reads and clears it.
public class MttNotifyState {
    public static int result;
}
