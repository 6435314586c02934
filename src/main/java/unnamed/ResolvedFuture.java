/*
 * Passes its value to the AbstractResultFuture constructor and adds nothing else.
 */
package unnamed;

public final class ResolvedFuture extends AbstractResultFuture {
    public ResolvedFuture(final Object value) {
        super(value);
    }
}
