package unnamed;

// The entry of a persistent ordered set's element: the element after it.
public final class LinkedEntry {
    public final Object next;

    public LinkedEntry(final Object next) {
        this.next = next;
    }
}
