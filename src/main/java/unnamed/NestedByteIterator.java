/*
 * Flattens the pieces of a RopeBytes into one byte stream. A PieceIterator walks the pieces and a
 * LeafByteIterator reads each one, and current becomes null once no piece is left.
 */
package unnamed;

public final class NestedByteIterator extends ByteIteratorBase {
    public ByteIteratorBase current;
    public final PieceIterator outer;
    
    public NestedByteIterator(final RopeBytes source) {
        super(4);
        this.outer = new PieceIterator(source);
        this.current = this.advanceSegment();
    }
    
    @Override
    public final byte nextByte() {
        final ByteIteratorBase current = this.current;
        if (current != null) {
            final byte value = current.nextByte();
            // Moving to the next piece right after the last byte of the current one keeps hasNext
            // a plain null test.
            if (!this.current.hasNext()) {
                this.current = this.advanceSegment();
            }
            return value;
        }
        IteratorErrors.noSuchElement();
        return 0;
    }
    
    @Override
    public final boolean hasNext() {
        return this.current != null;
    }
    
    public final LeafByteIterator advanceSegment() {
        if (this.outer.hasNext()) {
            return new LeafByteIterator(this.outer.next());
        }
        return null;
    }
}
