/*
 * Returns its argument unchanged, or throws NullPointerException with "null reference" for null.
 */
package unnamed;

public final class Checks {
    public static Object checkNotNull(final Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
