package unnamed;

import java.util.Iterator;

// An iterator whose values are put in one at a time by its nextStep.
public final class GeneratorIterator implements Iterator {
    public MapKeyGenerator nextStep;
    private Object pending;
    private boolean ready;

    @Override
    public boolean hasNext() {
        if (!ready) {
            nextStep.step();
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            IteratorErrors.noSuchElement();
        }
        ready = false;
        return pending;
    }

    public void put(final Object value) {
        pending = value;
        ready = true;
    }
}
