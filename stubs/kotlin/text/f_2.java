// Stand-in for the Kotlin stdlib's MatcherMatchResult.groups (stdlib-internal).
package kotlin.text;

import java.util.Iterator;

import app.UploadHolder;
import kotlin.collections.AbstractCollection;

/**
 * Ignores the match: size is 0, and iterator and get give null.
 */
public final class f_2 extends AbstractCollection<MatchGroup> implements MatchGroupCollection {
    public f_2(UploadHolder match) {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        return null;
    }

    @Override
    public MatchGroup get(int index) {
        return null;
    }
}
