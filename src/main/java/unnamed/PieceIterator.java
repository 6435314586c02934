/*
 * Walks a RopeBytes tree with an explicit stack and finds the next leaf ahead of time, so hasNext
 * only checks it and next hands it over before searching again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

// The non-empty byte[] leaves of a RopeBytes, depth first, in order.
public final class PieceIterator implements Iterator<byte[]> {
    private final ArrayDeque<Object> stack = new ArrayDeque<>();
    private byte[] next;

    public PieceIterator(final RopeBytes source) {
        stack.push(source);
        advance();
    }

    private void advance() {
        next = null;
        while (next == null && !stack.isEmpty()) {
            final Object piece = stack.pop();
            if (piece instanceof RopeBytes) {
                final Object[] pieces = ((RopeBytes) piece).pieces;
                // Pushed in reverse so the first piece is popped first, keeping left-to-right
                // order.
                for (int i = pieces.length - 1; i >= 0; i--) {
                    stack.push(pieces[i]);
                }
            } else if (((byte[]) piece).length > 0) {
                next = (byte[]) piece;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public byte[] next() {
        final byte[] piece = next;
        if (piece == null) {
            IteratorErrors.noSuchElement();
        }
        advance();
        return piece;
    }
}
