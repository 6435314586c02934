package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

// The sequence of initialValue.get(), then nextValue.next(previous) ..., up to the first null.
public final class GeneratedSequence implements Sequence {
    public final ValueSupplier initialValue;
    public final ValueStepper nextValue;

    public GeneratedSequence(final ValueSupplier initialValue, final ValueStepper nextValue) {
        this.initialValue = initialValue;
        this.nextValue = nextValue;
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(this);
    }
}
