package translate;

// The latest Lua ids of detectLanguage (callbackId) and googleTranslate (requestId).
public class TranslateState {
    public static TranslateState instance;

    public final int kind;
    public int callbackId;
    public int requestId;

    public TranslateState(int kind) {
        this.kind = kind;
    }
}
