// Stand-in for Play Billing's ProductDetailsParams.Builder (not on Maven Central): first = product details, second = offer token.
package app.util;

public final class ResultCallbackWrapper {
    public Object first;
    public Object second;

    public ResultCallbackWrapper(int kind) {
    }
}
