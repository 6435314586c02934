package unnamed;

import kotlin.collections.ByteIterator;

// Kotlin's ByteIterator; the kind number given by subclasses is not read.
public abstract class ByteIteratorBase extends ByteIterator {
    protected ByteIteratorBase(final int kind) {
    }
}
