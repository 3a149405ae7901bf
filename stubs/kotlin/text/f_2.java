// Stand-in for the Kotlin stdlib's MatcherMatchResult.groups (stdlib-internal): the groups of the held matcher.
package kotlin.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import app.UploadHolder;
import kotlin.collections.AbstractCollection;
import kotlin.ranges.IntRange;

public final class f_2 extends AbstractCollection<MatchGroup> implements MatchGroupCollection {
    public final UploadHolder match;

    public f_2(UploadHolder match) {
        this.match = match;
    }

    @Override
    public int getSize() {
        return ((Matcher) match.first).groupCount() + 1;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        ArrayList<MatchGroup> groups = new ArrayList<MatchGroup>();
        for (int i = 0; i < getSize(); i++)
            groups.add(get(i));
        return groups.iterator();
    }

    @Override
    public MatchGroup get(int index) {
        Matcher matcher = (Matcher) match.first;
        String value = matcher.group(index);
        if (value == null)
            return null;
        return new MatchGroup(value, new IntRange(matcher.start(index), matcher.end(index) - 1));
    }
}
