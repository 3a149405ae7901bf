// Stand-in for the GMS measurement flags (not on Maven Central).
package measurement;

public class Flags {
    public static final Flag backoffResponseCodes = new Flag("403,429,500,502,503,504");

    public static class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
