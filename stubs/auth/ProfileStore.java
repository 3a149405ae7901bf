// Stand-in for the Facebook SDK ProfileManager (not on Maven Central).
package auth;

/**
 * Keeps the profile in memory only; the save flag is ignored.
 */
public class ProfileStore {
    public static final Holder holder = new Holder();

    public static class Holder {
        private ProfileStore instance;

        public synchronized ProfileStore getInstance() {
            if (instance == null) {
                instance = new ProfileStore();
            }
            return instance;
        }
    }

    public Object currentProfile;

    public void setCurrentProfile(Object profile, boolean save) {
        currentProfile = profile;
    }
}
