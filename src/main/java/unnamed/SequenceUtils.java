/*
 * Static helpers that build ItemSequence values from iterators, seeds or tasks, and consume
 * sequences into lists or single elements. Builders wrap their sources in MappedSequence,
 * GeneratedSequence, OnceSequence or FlatSequence. Consumers walk the sequence's iterator once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public abstract class SequenceUtils extends SequenceBase {
    /**
     * The mapped sequence is wrapped in a PagedIterable built with false and a SequenceFunctions
     * predicate.
     */
    public static PagedIterable mapNotNull(ItemSequence sequence, StateListener transform) {
        MappedSequence mapped = new MappedSequence(sequence, transform);
        SequenceFunctions predicate = new SequenceFunctions((byte) 13);
        return new PagedIterable(mapped, false, predicate);
    }

    /**
     * Zero elements give EmptyList.INSTANCE and one gives listOf; only two or more allocate an
     * ArrayList.
     */
    public static List toList(ItemSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object element = it.next();
        if (!it.hasNext()) {
            return CollectionsKt.listOf(element);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(element);
        do {
            arrayList.add(it.next());
        } while (it.hasNext());
        return arrayList;
    }

    public static ItemSequence asSequence(Iterator itr) {
        IteratorSequence source = new IteratorSequence(itr, (byte) 3);
        return new OnceSequence(source);
    }


    public static ItemSequence generateFromSupplier(Task task) {
        GeneratedSequence generated = new GeneratedSequence(task, new SupplierFunction(task, (byte) 1));
        return new OnceSequence(generated);
    }

    public static ItemSequence generateSequence(Object seed, StateListener nextFunction) {
        // A null seed returns EmptySource.INSTANCE without ever calling nextFunction.
        if(seed == null) {
            return EmptySource.INSTANCE;
        } else {
            return new GeneratedSequence(new MultiTask(seed, (byte) 22), nextFunction);
        }
    }

    /**
     * Returns null both for an empty iterable and for one whose first element is null.
     */
    public static Object firstOrNull(PagedIterable pagedIterable) {
        PagedIterator iterator = new PagedIterator(pagedIterable);
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static final FlatSequence flatten(ItemSequence sequence) {
        SequenceFunctions iteratorOf = new SequenceFunctions((byte) 11);
        // A MappedSequence is unwrapped into its own source and transformer, so flattening adds no
        // second mapping layer.
        if (sequence instanceof MappedSequence) {
            MappedSequence mapped = (MappedSequence) sequence;
            return new FlatSequence(mapped.source, mapped.transformer, iteratorOf);
        }
        return new FlatSequence(sequence, new SequenceFunctions((byte) 12), iteratorOf);
    }
    
    public static Object last(ItemSequence sequence) {
        Iterator it = sequence.iterator();

        // An empty sequence is handed to ErrorHelper with "Sequence is empty.".
        if (!it.hasNext()) {
            ErrorHelper.throwNoSuchElement("Sequence is empty.");
            return null;
        }

        Object last = null;
        // Walks to the end, keeping each element; for a, b, c it returns c.
        do {
            last = it.next();

        } while (it.hasNext());

        return last;

    }
}
