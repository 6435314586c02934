package unnamed;

// Bytes held as nested pieces: each piece is a byte[] or another RopeBytes.
public final class RopeBytes {
    public final Object[] pieces;

    public RopeBytes(final Object... pieces) {
        this.pieces = pieces;
    }
}
