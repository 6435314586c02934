/*
 * Walks a byte array from front to back, one byte for each nextByte call.
 */
package unnamed;

public final class LeafByteIterator extends ByteIteratorBase {
    private final byte[] bytes;
    private int position;

    public LeafByteIterator(final byte[] bytes) {
        super(0);
        this.bytes = bytes;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.length;
    }

    @Override
    public byte nextByte() {
        if (!hasNext()) {
            IteratorErrors.noSuchElement();
        }
        // Position starts at 0 and only grows, so for an empty array hasNext is false at once.
        return bytes[position++];
    }
}
