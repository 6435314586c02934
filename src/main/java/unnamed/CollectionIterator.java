/*
 * One iterator class with three behaviours picked by kind. Kind 0 walks a GeneratedSequence by
 * calling its initial supplier and then its stepper until a null comes back. Kind 1 delegates to a
 * generator over a MutableMapView's keys and supports remove. Kind 2 follows LinkedEntry links
 * through a Map, starting from a given first key. state and value mean different things for each
 * kind, and kinds 0 and 2 reject remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;

public final class CollectionIterator implements Iterator, ReadOnlyMarker
{
    public final int kind;
    public int state;
    public final Object source;
    public Object value;

    /**
     * Kind 1: value holds a GeneratorIterator wired to a MapKeyGenerator in both directions. state
     * is the backing index that remove deletes, and -1 means there is nothing to remove.
     */
    public CollectionIterator(final MutableMapView source) {
        this.kind = 1;
        this.source = source;
        this.state = -1;
        final GeneratorIterator iterator = new GeneratorIterator();
        final MapKeyGenerator generator = new MapKeyGenerator(source, this, iterator);
        generator.sink = iterator;
        iterator.nextStep = generator;
        this.value = iterator;
    }

    /**
     * Kind 0 state values: -2 means the initial value has not been fetched yet, and -1 means the
     * next value must be stepped from value. 0 means the sequence has ended, and 1 means value is
     * ready to return.
     */
    public CollectionIterator(final GeneratedSequence source) {
        this.kind = 0;
        this.source = source;
        this.state = -2;
    }

    /**
     * Kind 2: value is the next key to return and state counts the keys already returned, so
     * iteration stops once state reaches the map's size.
     */
    public CollectionIterator(final Map source, final Object first) {
        this.kind = 2;
        this.value = first;
        this.source = source;
    }
    
    @Override
    public final boolean hasNext() {
        boolean b = true;
        switch (this.kind) {
            default: {
                if (this.state >= ((Map)this.source).size()) {
                    b = false;
                }
                return b;
            }
            case 1: {
                return ((GeneratorIterator)this.value).hasNext();
            }
            case 0: {
                // Advancing only while state is negative lets repeated hasNext calls look ahead
                // once without skipping an element.
                if (this.state < 0) {
                    this.advance();
                }
                if (this.state == 1) {
                    return b;
                }
                break;
            }
        }
        b = false;
        return b;
    }
    
    @Override
    public final Object next() {
        switch (this.kind) {
            default: {
                Object value = null;
                if (this.hasNext()) {
                    value = this.value;
                    ++this.state;
                    final Object value2 = ((Map)this.source).get(value);
                    if (value2 == null) {
                        throw new ConcurrentModificationException("Hash code of an element (" + value + ") has changed after it was added to the persistent set.");
                    }
                    this.value = ((LinkedEntry)value2).next;
                }
                else {
                    IteratorErrors.noSuchElement();
                }
                return value;
            }
            case 1: {
                return ((GeneratorIterator)this.value).next();
            }
            case 0: {
                if (this.state < 0) {
                    this.advance();
                }
                if (this.state != 0) {
                    final Object value3 = this.value;
                    // getClass acts as a null check. Resetting state to -1 makes the following
                    // call step from the value just returned.
                    value3.getClass();
                    this.state = -1;
                    return value3;
                }
                IteratorErrors.noSuchElement();
                return null;
            }
        }
    }
    
    @Override
    public final void remove() {
        switch (this.kind) {
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 1: {
                final int state = this.state;
                if (state != -1) {
                    final MutableMapView map = (MutableMapView)this.source;
                    map.backing.removeAt(state);
                    // Resetting state to -1 makes a repeated remove do nothing until state is set
                    // again.
                    this.state = -1;
                }
                return;
            }
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }
    
    public void advance() {
        final GeneratedSequence sequence = (GeneratedSequence)this.source;
        Object next;
        if (this.state == -2) {
            next = ((ValueSupplier)sequence.initialValue).get();
        }
        else {
            final Object current = this.value;
            current.getClass();
            next = ((ValueStepper)sequence.nextValue).next(current);
        }
        this.value = next;
        // Example: with an initial value of 1 and a stepper that returns x+1 below 3 and null
        // otherwise, the sequence yields 1 and 2, and then state 0 ends it.
        this.state = next == null ? 0 : 1;
    }
}
