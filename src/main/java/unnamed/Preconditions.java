/*
 * Throws IllegalStateException or IllegalArgumentException with the given message; neither method
 * returns normally.
 */
package unnamed;

public final class Preconditions {
    public static void illegalState(final String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }
}
