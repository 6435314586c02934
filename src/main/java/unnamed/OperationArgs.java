/*
 * Holds positional arguments; getObject returns the one at index and throws
 * ArrayIndexOutOfBoundsException when out of range.
 */
package unnamed;

public final class OperationArgs {
    private final Object[] objects;

    public OperationArgs(final Object... objects) {
        this.objects = objects;
    }

    public Object getObject(final int index) {
        return objects[index];
    }
}
