// Stand-in for the GMS measurement flags (not on Maven Central).
package measurement;

public class Flags {
    public static Flag backoffResponseCodes;

    public static class Flag {
        public Object get(Object override) {
            return null;
        }
    }
}
