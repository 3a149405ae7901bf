package network;

// The network state code (0 none, 1 Wi-Fi, 2 mobile); a Number, so org.json writes it as the code.
public class NetworkState extends Number {
    public final int code;

    public NetworkState(int code) {
        this.code = code;
    }

    @Override
    public int intValue() {
        return code;
    }

    @Override
    public long longValue() {
        return code;
    }

    @Override
    public float floatValue() {
        return code;
    }

    @Override
    public double doubleValue() {
        return code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
