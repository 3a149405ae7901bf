package phonestate;

import observers.ResultObserver;

// Waits for READ_PHONE_STATE; the job passes no callback id, so neither answer reaches Lua.
public class ReadPhoneStateCallback implements ResultObserver {
    public final int kind;

    public ReadPhoneStateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void reportPermitted() {
    }

    @Override
    public void notifyDenied() {
    }
}
