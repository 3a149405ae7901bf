package callback;

import java.io.Serializable;

// Receives a result by callback id (LuaCallbackTask's result-delivery mode).
public class ResultSink {
    public Target target;

    public interface Target {
        void deliver(int callbackId, Serializable result);
    }
}
