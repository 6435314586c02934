/*
 * Reads a work specification's id; a null spec throws NullPointerException.
 */
package unnamed;

public final class WorkIds {
    public static String idOf(final WorkSpecification spec) {
        return spec.id;
    }
}
