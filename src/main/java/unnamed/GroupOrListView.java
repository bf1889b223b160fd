/*
 * Presents one of two sources as a list, and the constructor used sets kind to choose which. Kind
 * 0 holds a CompositeHolder whose value is a regex Matcher, and kind 1 holds a List. For kind 1,
 * size, get and all three iterator methods read the backing list directly. For kind 0, size and
 * elements come from the Matcher's groups, and iteration and searching fall to AbstractListBase.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;

public final class GroupOrListView extends AbstractListBase {

    public final byte kind;
    public final Object source;

    public GroupOrListView(CompositeHolder matcher) {
        super(0);
        kind = 0;
        source = matcher;
    }

    public GroupOrListView(List options) {
        super(0);
        kind = 1;
        // getClass throws NullPointerException on a null list, so a null list is rejected at
        // construction rather than on first use.
        options.getClass();
        source = options;
    }

    @Override
    public final Object get(int index) {
        // The list view maps index through reverseElementIndex before reading the backing list.
        if (kind!=0) return ((List) source).get(CollectionIndexes.reverseElementIndex(index, this));

        // Groups that did not take part in the match come back as null and are returned as empty
        // strings.
        String group = ((Matcher) ((CompositeHolder) source).value).group(index);
        return group != null ? group : "";
    }

    @Override
    public final ListIterator listIterator() {
        if (kind!=0) return new ListViewIterator(this, 0);
        return super.listIterator();
    }

    @Override
    public final Iterator iterator() {
        if (kind!=0) return new ListViewIterator(this, 0);
        return super.iterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        if (kind!=0) return new ListViewIterator(this, index);
        return super.listIterator(index);
    }

    @Override
    public final int getSize() {
        if (kind!=0) return ((List) source).size();
        // Adds one for group 0, the whole match; for example, a pattern with two capture groups
        // gives a size of 3.
        return ((Matcher) ((CompositeHolder) source).value).groupCount() + 1;
    }

    @Override
    public final boolean contains(Object string) {
        if (kind!=0) return super.contains(string);
        // Only Strings can be elements in kind 0, so other types return early before the base
        // search runs.
        if (!(string instanceof String)) return false;
        return super.contains((String) string);
    }

    @Override
    public final int indexOf(Object string) {
        if (kind!=0) return super.indexOf(string);
        if (!(string instanceof String)) return -1;
        return super.indexOf((String) string);
    }

    @Override
    public final int lastIndexOf(Object string) {
        if (kind!=0) return super.lastIndexOf(string);
        if (!(string instanceof String)) return -1;
        return super.lastIndexOf((String) string);
    }
}
