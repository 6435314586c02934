package unnamed;

// Completes with the outcome of its input future (DispatchRunnable kind 1 copies it over once the input is done).
public final class ChainedFuture extends CompleterFuture {
    public volatile ObservableFuture pendingInput;

    public ChainedFuture(final ObservableFuture input) {
        this.pendingInput = input;
    }
}
