package unnamed;

import java.util.Iterator;

public final class PagedIterable implements Pages {
    public final Pages source;
    public final boolean descending;
    public final StateListener handler;

    public PagedIterable(Pages iterable, boolean descending, StateListener handler) {
        this.source = iterable;
        this.descending = descending;
        this.handler = handler;
    }

    @Override
    public Iterator iterator() {
        // Each call creates a new PagedIterator that reads this wrapper's fields.
        return new PagedIterator(this);
    }
}
