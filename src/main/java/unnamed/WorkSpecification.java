/*
 * Immutable pairing of a work id, which WorkProcessor uses as its map key, with its constraints.
 */
package unnamed;

public final class WorkSpecification {
    public final String id;
    public final WorkConstraints constraints;

    public WorkSpecification(final String id, final WorkConstraints constraints) {
        this.id = id;
        this.constraints = constraints;
    }
}
