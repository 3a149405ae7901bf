package observers;

// The answer of a permission request: granted or denied.
public interface ResultObserver {
    void reportPermitted();

    void notifyDenied();
}
