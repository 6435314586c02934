package unnamed;

// The value of a cancelled AbstractResultFuture.
public final class CancelledValue {
}
