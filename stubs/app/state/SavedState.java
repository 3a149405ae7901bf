// Stand-in for AndroidX AbsSavedState (not on Maven Central): the empty saved state.
package app.state;

public class SavedState {
    public static SavedState EMPTY_STATE;
}
