/*
 * Iterator over an ArrayList that creates the list's own iterator on the first call to any method
 * and then delegates every call to it. Because creation is deferred, changes made to the list
 * before that first call are seen.
 */
package iterators;

import java.util.ArrayList;
import java.util.Iterator;

public final class IteratorWrapper implements Iterator {

    public final ArrayList list;
    public Iterator delegate;

    public IteratorWrapper(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final boolean hasNext() {
        if (this.delegate == null) {
            this.delegate = this.list.iterator();
        }
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        if (this.delegate == null) {
            this.delegate = this.list.iterator();
        }
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        // As with ArrayList's iterator, remove throws IllegalStateException unless next has been
        // called since the last remove.
        if (this.delegate == null) {
            this.delegate = this.list.iterator();
        }
        this.delegate.remove();
    }
}
