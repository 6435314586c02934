package unnamed;

// A future together with the completer that completes it.
public class CompleterFuture extends ResultFuture {
    public final ResultCompleter completer = new ResultCompleter(this);
}
