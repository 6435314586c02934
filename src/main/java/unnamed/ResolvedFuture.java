package unnamed;

public final class ResolvedFuture extends AbstractResultFuture {
}
