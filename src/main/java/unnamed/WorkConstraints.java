/*
 * Compares by its set of required names alone, so instances with equal sets are equal and share a
 * hash, and NONE equals any instance built with no names.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

// The conditions (e.g. "network", "charging") a piece of work waits for.
public final class WorkConstraints {
    public static final WorkConstraints NONE = new WorkConstraints();
    public final Set<String> required;

    /**
     * Copying into a set drops order and duplicates: ("a", "a", "b") equals ("b", "a").
     */
    public WorkConstraints(final String... required) {
        this.required = new HashSet<>(Arrays.asList(required));
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof WorkConstraints && required.equals(((WorkConstraints) other).required);
    }

    @Override
    public int hashCode() {
        return required.hashCode();
    }
}
