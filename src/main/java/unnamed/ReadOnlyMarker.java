package unnamed;

// Marks an iterator or collection as read-only for Kotlin callers.
public interface ReadOnlyMarker {
}
