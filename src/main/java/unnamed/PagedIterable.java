/*
 * Wraps a Pages source with a boolean and a StateListener. Each iterator() call passes this object
 * to a new PagedIterator, which reads those three fields.
 */
package unnamed;

import java.util.Iterator;

public final class PagedIterable implements Pages {
    public final Pages source;
    public final boolean sendWhen;
    public final StateListener predicate;

    public PagedIterable(Pages source, boolean sendWhen, StateListener predicate) {
        this.source = source;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new PagedIterator(this);
    }
}
