package unnamed;

public final class ErrorFactory {
    // The error an encoder throws for a value it can't write.
    public static UnsupportedOperationException unsupported(Object o) {
        return new UnsupportedOperationException("No encoding for " + (o == null ? "null" : o.getClass().getName()));
    }
}
