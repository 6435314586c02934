/*
 * Produces a next value from the current one; both are untyped.
 */
package unnamed;

public interface ValueStepper {
    Object next(Object current);
}
