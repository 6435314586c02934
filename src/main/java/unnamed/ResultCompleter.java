package unnamed;

// Completes a future.
public interface ResultCompleter {
    boolean set(Object value);

    boolean setException(Throwable failure);
}
