/*
 * Null-safe equality: two nulls are equal, a single null is unequal, and otherwise a.equals(b)
 * decides.
 */
package unnamed;

import java.util.Objects;

public final class Equality {
    public static boolean areEqual(final Object a, final Object b) {
        return Objects.equals(a, b);
    }
}
