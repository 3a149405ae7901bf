// Stand-in for Facebook InstrumentData.Type (Facebook SDK, not on Maven Central).
package U1;

public enum b_2 {
    FensaTix
}
