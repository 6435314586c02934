package unnamed;

// A future together with the completer that completes it: itself.
public class CompleterFuture extends ResultFuture {
    public final ResultCompleter completer = this;
}
