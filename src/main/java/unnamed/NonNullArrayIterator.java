/*
 * Read-only iterator over the non-null elements of the source's array, working out each element
 * lazily. hasNext advances only when nothing is buffered, and next returns the buffered element
 * and clears it. The state byte tracks whether an element is ready, the end was reached, or a step
 * failed.
 */
package unnamed;

import java.util.Iterator;

public final class NonNullArrayIterator implements Iterator<Object>, ReadOnlyIterator {
    public final ArraySource source;

    // 0 = not computed, 1 = ready, 2 = done, 3 = failed
    public byte state;

    public Object current;

    public int index;

    public NonNullArrayIterator(ArraySource source) {
        this.source = source;
        // Starting at -1 makes the first advance look at index 0.
        index = -1;
    }

    // Moves to the next non-null element of the source array.
    public final boolean advance() {
        // The state is set to failed first, so an exception while reading the source leaves the
        // iterator in the failed state.
        state = 3;
        int next;
        Object[] elements;
        do {
            next = index + 1;
            index = next;
            elements = source.elements;
        } while (next < elements.length && elements[next] == null);

        // Example: for [null, "a"], the first call skips index 0, stops at 1 and buffers "a". The
        // next call moves the index to 2, past the end, and reports done.
        if (next >= elements.length) {
            state = 2;
            return false;
        }

        current = elements[next];
        state = 1;
        return true;
    }

    @Override
    public boolean hasNext() {
        byte currentState = state;
        boolean result;
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState == 2) {
                    result = false;
                } else {
                    Check.fail("hasNext called when the iterator is in the FAILED state.");
                    result = false;
                }
            } else {
                result = true;
            }
        } else {
            result = advance();
        }

        return result;
    }

    @Override
    public Object next() {
        byte currentState = state;
        if (currentState == 1) {
            state = 0;
            return current;
        }

        if (currentState != 2 && advance()) {
            state = 0;
            return current;
        }

        Errors.throwNoSuchElement();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
