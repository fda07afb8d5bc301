/*
 * hasNext only asks the current iterator. This works because next never leaves an exhausted
 * iterator current while outer iterators remain on the stack.
 */
package view;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Depth-first iterator: after each element, descends into the iterator the transform
 * returns for it, and resumes the outer iterators once the inner ones are exhausted.
 */
public final class RecursiveIterator<T> implements Iterator<T>, KMappedMarker {
    public final Function1<T, Iterator<T>> transform;
    public Iterator<? extends T> iterator;
    /**
     * Suspended outer iterators, innermost last; the current iterator is pushed only when
     * switching to a non-empty child.
     */
    public final ArrayList stack;

    public RecursiveIterator(Iterator<? extends T> base, Function1<T, Iterator<T>> transform) {
        this.transform = transform;
        this.stack = new ArrayList();
        this.iterator = (Iterator<? extends T>) base;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public T next() {
        T result = this.iterator.next();
        Iterator<T> possibleNextIterator = (Iterator<T>)this.transform.invoke(result);
        // Base [A, B] with transform(A) = [a1] and others empty: next gives A and pushes the base;
        // next gives a1 and pops the base; next gives B, then hasNext is false.
        if (possibleNextIterator != null && possibleNextIterator.hasNext()) {
            stack.add(this.iterator);
            this.iterator = possibleNextIterator;
        } else {
            // Several pops may be needed, since the popped parents can be exhausted too.
            while (!this.iterator.hasNext() && !stack.isEmpty()) {
                this.iterator = (Iterator<? extends T>)CollectionsKt.last(stack);
                CollectionsKt.removeLast(stack);
            }
        }

        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
